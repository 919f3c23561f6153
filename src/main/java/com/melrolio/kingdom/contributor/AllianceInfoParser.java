package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Iterator;

class AllianceInfoParser implements ResponseHandler {

	@Override
	public void describeError(Iterator it, Response resp, Object... objects) {
		// Only code 2570 has its own string.
		if (resp.code == 2570) {
			resp.message = Kingdom.instance.getString(2131035283);
		} else {
			resp.message = RequestHelper.buildErrorMessage(resp.code);
		}
	}

	@Override
	public void fillData(Iterator it, Response resp, Object... objects) {

		KingdomLog.info("start parsing alliance info.");

		// Holding the cache lock for the whole read means code that also locks the cache never
		// sees half of one reply.
		synchronized (ContributorApi3.cache) {
			// Tokens must be read in the exact field order of the reply, because skipping or
			// adding one shifts every later field. The Integer.valueOf reads throw on non-numeric
			// text, while the parseInt reads pass 0 as the default.
			ContributorApi3.cache.qualifiedCount = Integer.valueOf((String) it.next());
			ContributorApi3.cache.memberCount = Integer.valueOf((String) it.next());
			ContributorApi3.cache.role = StringUtils.parseInt((String) it.next(), 0);
			ContributorApi3.cache.averageMemberLevel = Integer.valueOf((String) it.next());
			ContributorApi3.cache.name = (String) it.next();
			ContributorApi3.cache.level = StringUtils.parseInt((String) it.next(), 0);
			ContributorApi3.cache.leader = (String) it.next();
			ContributorApi3.cache.id = (String) it.next();
			
			// This is copied to global state even when the level is 0: an empty id means no alliance.
			GameState.getInstance().allianceId = ContributorApi3.cache.id;
			// the detailed fields follow only when the alliance level is non-zero
			if (ContributorApi3.cache.level != 0) {
				// Further down, refreshTimeMillis is int arithmetic: 3600 seconds gives 3,600,000,
				// but anything above 2,147,483 seconds wraps.
				ContributorApi3.cache.hourlyRate = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.capacity = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.donation = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.stat1 = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.stat2 = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.stat3 = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.stat4 = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.coin = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.viceLeader = (String) it.next();
				ContributorApi3.cache.trap = StringUtils.parseInt((String) it
						.next(), 0);
				// seconds to milliseconds
				ContributorApi3.cache.refreshTimeMillis = StringUtils.parseInt((String) it
						.next(), 0) * 1000;
				ContributorApi3.cache.rank = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.honor = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.turret = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.power = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.population = StringUtils.parseInt((String) it
						.next(), 0);
				{
					// One token seeds both fields, so the remaining amount restarts at the full
					// value on every refresh.
					int food = StringUtils.parseInt((String) it.next(), 0);
					ContributorApi3.cache.grain = food;
					ContributorApi3.cache.baseAmount = food;
					KingdomLog.info("alliance util food: " + food);
				}

				ContributorApi3.cache.wood = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.stone = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.iron = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.infantryCount = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.cavalryCount = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.archerCount = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.siegeCount = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.infantryUpgradeCost = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.cavalryUpgradeCost = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.archerUpgradeCost = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.mineInfantry = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.mineCavalry = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.mineArcher = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.mineCatapult = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.barracksLevel = StringUtils.parseInt((String) it
						.next(), 0);

				// The timestamp is set only inside this branch, so a reply with level 0 keeps the
				// previous lastUpdateTime.
				ContributorApi3.cache.lastUpdateTime = System.currentTimeMillis();
			}
		}	
		KingdomLog.info(ContributorApi3.cache.toString());
	}
}
