/*
 * Fills one city object in place from the reply to the city request, parsing the tokens strictly
 * in reply order. The city whose id matches args[0] is chosen from the kingdom's list, and the
 * current city is used when none matches. All fields are written while holding the city's lock.
 * The current resource values and their base values are set together, and GameState.lastUpdateTime
 * is stamped so later resource ticking starts from this load.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.model.BuildingInfo;
import com.melrolio.kingdom.model.CityItem;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Reply 203 (args[0] the city id): name · x · y · cityType · loyalty · happiness · food · wood ·
 * stone · iron · population · resourceLimit · populationLimit · food, wood, stone, iron
 * production/h · population growth/h · 4 factory production end times (s) · 4 troop counts · S ·
 * S × (structure id, level, name, cost, 5 needed resources, needTime s, fill, capacity,
 * nextCapacity).
 */
class CityInfoHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		// args[0] must be an Integer city id, which GameState.loadCity passes as the extra
		// argument.
		int cityId = (Integer) args[0];
		CityItem city = null;
		// With no break, a duplicated id resolves to the last matching city.
		for (CityItem c : GameState.getInstance().getCities()) {
			if (c.id == cityId) {
				city = c;
			}
		}
		if (city == null) {
			city = GameState.getCity();
		}
		// Readers that lock the same city object never see a half-read reply.
		synchronized (city) {
			city.name = it.next();
			city.positionX = KingdomInfoHandler.next(it);
			city.positionY = KingdomInfoHandler.next(it);
			city.cityType = KingdomInfoHandler.next(it);
			city.loyalty = KingdomInfoHandler.next(it);
			city.happiness = KingdomInfoHandler.next(it);
			city.food = city.baseFood = KingdomInfoHandler.next(it);
			city.wood = city.baseWood = KingdomInfoHandler.next(it);
			city.stone = city.baseStone = KingdomInfoHandler.next(it);
			city.iron = city.baseIron = KingdomInfoHandler.next(it);
			city.population = city.basePopulation = KingdomInfoHandler.next(it);
			city.resourceLimit = KingdomInfoHandler.next(it);
			city.populationLimit = KingdomInfoHandler.next(it);
			city.foodProduction = KingdomInfoHandler.next(it);
			city.woodProduction = KingdomInfoHandler.next(it);
			city.stoneProduction = KingdomInfoHandler.next(it);
			city.ironProduction = KingdomInfoHandler.next(it);
			city.populationProduction = KingdomInfoHandler.next(it);
			KingdomInfoHandler.read(it, city.produceEndTime);
			city.troop1Count = KingdomInfoHandler.next(it);
			city.troop2Count = KingdomInfoHandler.next(it);
			city.troop3Count = KingdomInfoHandler.next(it);
			city.troop4Count = KingdomInfoHandler.next(it);
			// Both totals are the sum of the four counts, for example 10 + 20 + 0 + 5 = 35.
			city.troops = city.troopCount = city.troop1Count + city.troop2Count + city.troop3Count + city.troop4Count;
			ArrayList<BuildingInfo> structures = new ArrayList<BuildingInfo>();
			// The leading count drives the loop, so a count of 0 or less yields an empty structure
			// list.
			for (int n = KingdomInfoHandler.next(it); n > 0; n--) {
				BuildingInfo b = new BuildingInfo();
				b.id = KingdomInfoHandler.next(it);
				b.level = KingdomInfoHandler.next(it);
				b.name = it.next();
				b.cost = KingdomInfoHandler.next(it);
				KingdomInfoHandler.read(it, b.needResources);
				b.needTime = Long.valueOf(it.next());
				b.fill = KingdomInfoHandler.next(it);
				b.capacity = KingdomInfoHandler.next(it);
				b.nextCapacity = KingdomInfoHandler.next(it);
				structures.add(b);
			}
			// A new list replaces the old one rather than being filled in, so holders of the
			// previous list keep its old contents.
			city.structures = structures;
			GameState.lastUpdateTime = System.currentTimeMillis();
		}
	}

	@Override
	public void describeError(Iterator<String> it, Response response, Object... args) {
		response.message = RequestHelper.buildErrorMessage(response.code);
	}
}
