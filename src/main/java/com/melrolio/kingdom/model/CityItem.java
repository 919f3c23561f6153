package com.melrolio.kingdom.model;

import java.util.ArrayList;

/**
 * One city of the kingdom. The kingdom info fills the list fields of every city; the city load
 * fills the rest for the current city. food, wood, stone, iron and population are live values:
 * ResourceTicker recomputes them each second from the base values of the last load and the
 * hourly rates.
 */
public class CityItem {
	public int id;
	public String name;
	public int positionX, positionY;
	public int cityType;
	public String location;
	public int status;
	public int food, wood, stone, iron, population;
	public int baseFood, baseWood, baseStone, baseIron, basePopulation;
	public int foodProduction, woodProduction, stoneProduction, ironProduction, populationProduction;
	public int resourceLimit, populationLimit;
	public int happiness, loyalty;
	public int troops, upkeep, production;
	public int troop1Count, troop2Count, troop3Count, troop4Count, troopCount;
	/** End time in seconds of each factory's production, indexed by StructureType ordinal. */
	public int[] produceEndTime = new int[4];
	public int[] produceEndDisplayTime = new int[4];
	public ArrayList<BuildingInfo> structures = new ArrayList<BuildingInfo>();
	public ArrayList<BuildTask> tasks = new ArrayList<BuildTask>();

	public BuildingInfo getStructure(int id) {
		for (BuildingInfo b : structures) {
			if (b.id == id) {
				return b;
			}
		}
		return null;
	}

	public BuildTask getBuildTask(int type) {
		for (BuildTask t : tasks) {
			if (t.type == type) {
				return t;
			}
		}
		return null;
	}

	public ArrayList<BuildTask> getTasksByType(int type) {
		ArrayList<BuildTask> list = new ArrayList<BuildTask>();
		for (BuildTask t : tasks) {
			if (t.type == type) {
				list.add(t);
			}
		}
		return list;
	}
}
