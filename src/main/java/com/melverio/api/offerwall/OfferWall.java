package com.melverio.api.offerwall;

import android.content.Context;
import android.content.Intent;

import com.melverio.api.offerwall.ad.AdRewardMulti;
import com.melverio.api.offerwall.ad.AdVersion;

public class OfferWall {

	private final Context _context;
	private static OfferWall _instance;

	private OfferWall(Context context) {
		// internal constructor
		this._context = context;
		AdVersion.getInstance(_context).getVersionPre();
	}

	public static OfferWall getInstance(Context context) {
		if (_instance == null) {
			synchronized (OfferWall.class) {
				if (_instance == null) {
					_instance = new OfferWall(context);
				}
			}
		}
		return _instance;
	}

	/**
	 * Request the ad reward for a single reward id
	 * 
	 * @param adCallback
	 *            callback receiving the reward
	 * @param rewardId
	 *            id of the reward
	 */
	public void getAdReward(RewardCallback adCallback, String rewardId) {
		if (rewardId == null || rewardId.length() == 0) {
			throw new IllegalArgumentException(
					"Method getAdReward doesn't accept null argument");
		}

		// forward
		getAdReward(adCallback, new String[] { rewardId });
	}
	
	/**
	 * Request the ad reward for several reward ids
	 * 
	 * @param adCallback
	 *            callback receiving the reward
	 * @param rewardIds
	 *            ids of the rewards
	 */
	public void getAdReward(RewardCallback adCallback, String[] rewardIds) {
		if (rewardIds == null || rewardIds.length == 0) {
			throw new IllegalArgumentException(
					"Method getAdReward doesn't accept null argument");
		}

		AdRewardMulti.getInstance(_context, rewardIds).getRewardPre(adCallback);
	}

	/**
	 * Check if there are new Ads
	 * 
	 * @return true if there are new Ads, false otherwise
	 */
	public boolean hasNewData() {
		return AdVersion.getInstance(_context).hasNewData();
	}

	/**
	 * Display the Ad List by Activity
	 * 
	 * @param uid
	 *            unique id of the user
	 */
	public void showAdList(String uid) {
		Intent intent = new Intent();
		intent.setClass(_context, AdListActivity.class);

		if (uid == null || uid.length() == 0) {
			throw new IllegalArgumentException(
					"Method showAdList doesn't accept null argument");
		}
		intent.putExtra("uid", uid);

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		_context.startActivity(intent);
	}
}
