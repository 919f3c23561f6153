/*
 * Reads an alliance-info reply from a token iterator into the shared AllianceService.cache and
 * copies the alliance id to GameState. Every field is taken by position with it.next(), so this
 * reader and the sender must agree exactly on the order. The order is eight header tokens, always
 * read, then a long block of detail tokens that is read only for a non-zero level.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Iterator;

class AllianceInfoParser implements ResponseHandler {

	@Override
	public void describeError(Iterator it, Response resp, Object... objects) {
		// Code 2570 is the only code with a dedicated string here; every other code gets the
		// generic message built from its number.
		if (resp.code == 2570) {
			resp.message = Kingdom.instance.getString(2131035283);
		} else {
			resp.message = RequestHelper.buildErrorMessage(resp.code);
		}
	}

	@Override
	public void fillData(Iterator it, Response resp, Object... objects) {

		KingdomLog.info("start parsing alliance info.");

		// The whole update runs while holding the cache object's monitor, so code that also
		// synchronizes on AllianceService.cache cannot see some of these fields written and others
		// still old.
		synchronized (AllianceService.cache) {
			// Integer.valueOf throws NumberFormatException on a non-numeric token, whereas role
			// and level go through StringUtils.parseInt with a default of 0. Too few tokens in any
			// read ends in NoSuchElementException from the iterator.
			AllianceService.cache.qualifiedCount = Integer.valueOf((String) it.next());
			AllianceService.cache.memberCount = Integer.valueOf((String) it.next());
			AllianceService.cache.role = StringUtils.parseInt((String) it.next(), 0);
			AllianceService.cache.averageMemberLevel = Integer.valueOf((String) it.next());
			AllianceService.cache.name = (String) it.next();
			AllianceService.cache.level = StringUtils.parseInt((String) it.next(), 0);
			AllianceService.cache.leader = (String) it.next();
			AllianceService.cache.id = (String) it.next();
			
			// This is copied to global state even when the level is 0: an empty id means no alliance.
			GameState.getInstance().allianceId = AllianceService.cache.id;
			// the detailed fields follow only when the alliance level is non-zero
			if (AllianceService.cache.level != 0) {
				AllianceService.cache.hourlyRate = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.capacity = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.donation = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.stat1 = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.stat2 = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.stat3 = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.stat4 = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.coin = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.viceLeader = (String) it.next();
				AllianceService.cache.trap = StringUtils.parseInt((String) it
						.next(), 0);
				// seconds to milliseconds
				AllianceService.cache.refreshTimeMillis = StringUtils.parseInt((String) it
						.next(), 0) * 1000;
				AllianceService.cache.rank = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.honor = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.turret = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.power = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.population = StringUtils.parseInt((String) it
						.next(), 0);
				{
					// One token feeds two fields, so exactly one it.next() is consumed here. An
					// extra or missing read would shift every field after it.
					int food = StringUtils.parseInt((String) it.next(), 0);
					AllianceService.cache.grain = food;
					AllianceService.cache.baseAmount = food;
					KingdomLog.info("alliance util food: " + food);
				}

				AllianceService.cache.wood = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.stone = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.iron = StringUtils.parseInt((String) it
						.next(), 0);
				// The unit counts, upgrade costs, mine values and barracks level keep the same
				// positional order. Inserting or removing a read anywhere here misaligns all later
				// fields.
				AllianceService.cache.infantryCount = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.cavalryCount = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.archerCount = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.siegeCount = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.infantryUpgradeCost = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.cavalryUpgradeCost = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.archerUpgradeCost = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.mineInfantry = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.mineCavalry = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.mineArcher = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.mineCatapult = StringUtils.parseInt((String) it
						.next(), 0);
				AllianceService.cache.barracksLevel = StringUtils.parseInt((String) it
						.next(), 0);

				// The timestamp is set only inside this branch, so a reply with level 0 keeps the
				// previous lastUpdateTime.
				AllianceService.cache.lastUpdateTime = System.currentTimeMillis();
			}
		}	
		// The dump is taken after the synchronized block has been left.
		KingdomLog.info(AllianceService.cache.toString());
	}
}
