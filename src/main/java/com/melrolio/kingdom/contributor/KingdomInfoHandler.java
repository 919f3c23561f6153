package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.FortifiedItem;
import com.melrolio.kingdom.data.OasisItem;
import com.melrolio.kingdom.model.CityItem;
import com.melrolio.kingdom.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Reply 202: id · name · serverId · title · status · level · rank · experience · experienceMax ·
 * prestige · coins · gold · coupons · money (double) · capacity · storage · vipExpireTime ·
 * vipFlashTime · attack · attackCap · defense · defenseCap · strategy · strategyCap · logistics ·
 * logisticsCap · unassigned · specialPoints · resetCost · 5 levels · 5 bonuses · 5 skill treasures
 * · allianceId · allianceName · chatLevel · admin · moderator · supervisor (0/1) · maxCount ·
 * armyCount · mageCount · weaponCount · speedBonus · titleRank · allianceRank · achievementRank ·
 * prestigeRank · money · money/h · prestige (what the city bar's ticker shows) · settingVersion ·
 * server time (ms) · T · T × (treasure id, count) · C · C × (city id, name, x, y, cityType, status, location,
 * population, wood, stone, iron, food, troops, upkeep, production) · O · O × (type, x, y, level,
 * output, bonus, 4 resources) · F · F × (x, y, level, owner, 4 values). The city stocks restart
 * ResourceTicker from now; a city not known before owes its own load (reload bit 2).
 */
class KingdomInfoHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		GameState k = GameState.getKingdom();
		synchronized (k) {
			k.id = it.next();
			k.name = it.next();
			k.serverId = next(it);
			k.title = it.next();
			k.status = it.next();
			k.level = next(it);
			k.rank = next(it);
			k.experience = next(it);
			k.experienceMax = next(it);
			k.prestige = next(it);
			k.coins = next(it);
			k.gold = next(it);
			k.coupons = next(it);
			k.displayTotalMoney = Double.valueOf(it.next());
			k.capacity = next(it);
			k.storage = next(it);
			k.vipExpireTime = next(it);
			k.vipFlashTime = next(it);
			k.attack = next(it);
			k.attackCap = next(it);
			k.defense = next(it);
			k.defenseCap = next(it);
			k.strategy = next(it);
			k.strategyCap = next(it);
			k.logistics = next(it);
			k.logisticsCap = next(it);
			k.unassigned = next(it);
			k.specialPoints = next(it);
			k.resetCost = next(it);
			read(it, k.levels);
			read(it, k.bonuses);
			read(it, k.skillTreasureIds);
			k.allianceId = it.next();
			k.allianceName = it.next();
			k.chatLevel = next(it);
			k.isAdmin = next(it) == 1;
			k.isModerator = next(it) == 1;
			k.isSupervisor = next(it) == 1;
			k.maxCount = next(it);
			k.armyCount = next(it);
			k.mageCount = next(it);
			k.weaponCount = next(it);
			k.speedBonus = next(it);
			k.titleRank = next(it);
			k.allianceRank = next(it);
			k.achievementRank = next(it);
			k.prestigeRank = next(it);
			k.basePop = k.currentPop = next(it);
			k.popRate = next(it);
			k.popCap = next(it);
			GameState.setSettingVersion(next(it));
			GameState.setServerTime(Long.valueOf(it.next()));
			Arrays.fill(k.treasureIds, -1);
			Arrays.fill(k.treasureCounts, 0);
			k.totalTreasure = next(it);
			for (int i = 0; i < k.totalTreasure; i++) {
				k.treasureIds[i] = next(it);
				k.treasureCounts[i] = next(it);
			}
			readCities(it, k.getCities());
			k.cityCount = k.getCities().size();
			readOases(it, k.getOases());
			readFortifieds(it, k.getFortifieds());
			GameState.defaultKingdomId = StringUtils.parseInt(k.id, 0);
			CityItem city = GameState.getCity();
			if (city != null) {
				GameState.defaultCityId = city.id;
			}
		}
	}

	/** Cities already known keep their object (and what the city load filled), matched by id. */
	private static void readCities(Iterator<String> it, ArrayList<CityItem> cities) {
		ArrayList<CityItem> list = new ArrayList<CityItem>();
		for (int n = next(it); n > 0; n--) {
			int id = next(it);
			CityItem c = null;
			for (CityItem old : cities) {
				if (old.id == id) {
					c = old;
				}
			}
			if (c == null) {
				c = new CityItem();
				c.id = id;
				GameState.setFlag(2);
			}
			c.name = it.next();
			c.positionX = next(it);
			c.positionY = next(it);
			c.cityType = next(it);
			c.status = next(it);
			c.location = it.next();
			c.population = c.basePopulation = next(it);
			c.wood = c.baseWood = next(it);
			c.stone = c.baseStone = next(it);
			c.iron = c.baseIron = next(it);
			c.food = c.baseFood = next(it);
			c.troops = next(it);
			c.upkeep = next(it);
			c.production = next(it);
			list.add(c);
		}
		synchronized (cities) {
			cities.clear();
			cities.addAll(list);
		}
		GameState.lastUpdateTime = System.currentTimeMillis();
	}

	private static void readOases(Iterator<String> it, ArrayList<OasisItem> oases) {
		ArrayList<OasisItem> list = new ArrayList<OasisItem>();
		for (int n = next(it); n > 0; n--) {
			OasisItem o = new OasisItem();
			o.type = next(it);
			o.x = next(it);
			o.y = next(it);
			o.level = next(it);
			o.output = next(it);
			o.bonus = next(it);
			read(it, o.resources);
			list.add(o);
		}
		synchronized (oases) {
			oases.clear();
			oases.addAll(list);
		}
	}

	private static void readFortifieds(Iterator<String> it, ArrayList<FortifiedItem> fortifieds) {
		ArrayList<FortifiedItem> list = new ArrayList<FortifiedItem>();
		for (int n = next(it); n > 0; n--) {
			FortifiedItem f = new FortifiedItem();
			f.x = next(it);
			f.y = next(it);
			f.level = next(it);
			f.owner = it.next();
			read(it, f.values);
			list.add(f);
		}
		synchronized (fortifieds) {
			fortifieds.clear();
			fortifieds.addAll(list);
		}
	}

	static int next(Iterator<String> it) {
		return Integer.valueOf(it.next());
	}

	static void read(Iterator<String> it, int[] values) {
		for (int i = 0; i < values.length; i++) {
			values[i] = next(it);
		}
	}

	@Override
	public void describeError(Iterator<String> it, Response response, Object... args) {
		response.message = RequestHelper.buildErrorMessage(response.code);
	}
}
