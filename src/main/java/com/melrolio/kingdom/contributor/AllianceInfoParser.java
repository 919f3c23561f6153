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
			ContributorApi3.cache.totalMember = Integer.valueOf((String) it.next());
			ContributorApi3.cache.memberCount = Integer.valueOf((String) it.next());
			ContributorApi3.cache.myLevel = StringUtils.parseInt((String) it.next(), 0);
			ContributorApi3.cache.averageMemberLevel = Integer.valueOf((String) it.next());
			ContributorApi3.cache.name = (String) it.next();
			ContributorApi3.cache.level = StringUtils.parseInt((String) it.next(), 0);
			ContributorApi3.cache.leader = (String) it.next();
			ContributorApi3.cache.leaderId = (String) it.next();
			
			// This is copied to global state even when the level is 0.
			GameState.getInstance().allianceLeaderId = ContributorApi3.cache.leaderId;
			// the detailed fields follow only when the alliance level is non-zero
			if (ContributorApi3.cache.level != 0) {
				// Further down, refreshTimeMillis is int arithmetic: 3600 seconds gives 3,600,000,
				// but anything above 2,147,483 seconds wraps.
				ContributorApi3.cache.dailyContributeFood = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.foodCap = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.dailyExperience = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.expUp = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.skillUpVigour = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.outmaneuver = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.skillPoints = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.skillPointCap = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.background = (String) it.next();
				ContributorApi3.cache.backgroundId = StringUtils.parseInt((String) it
						.next(), 0);
				// seconds to milliseconds
				ContributorApi3.cache.refreshTimeMillis = StringUtils.parseInt((String) it
						.next(), 0) * 1000;
				ContributorApi3.cache.rank = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.honor = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.prestige = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.power = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.fame = StringUtils.parseInt((String) it
						.next(), 0);
				{
					// One token seeds both fields, so the remaining amount restarts at the full
					// value on every refresh.
					int food = StringUtils.parseInt((String) it.next(), 0);
					ContributorApi3.cache.utilFood = food;
					ContributorApi3.cache.remainingUtilFood = food;
					KingdomLog.info("alliance util food: " + food);
				}

				ContributorApi3.cache.skillSpace = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.strengthExperience = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.regularExperience = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.siegeExperience = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.talentExperience = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.battleExperience = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.biDoorExperience = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.killExperience = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.loyalExperience = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.reputeExperience = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.totalExperience = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.dailyActivity = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.dailyDuty = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.biDoorActivityLimit = StringUtils.parseInt((String) it
						.next(), 0);
				ContributorApi3.cache.immediateDailyActivity = StringUtils.parseInt((String) it
						.next(), 0);

				// The timestamp is set only inside this branch, so a reply with level 0 keeps the
				// previous cacheTime.
				ContributorApi3.cache.cacheTime = System.currentTimeMillis();
			}
		}	
		KingdomLog.info(ContributorApi3.cache.toString());
	}
}
