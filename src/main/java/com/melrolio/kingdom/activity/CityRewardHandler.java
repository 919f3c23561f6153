package com.melrolio.kingdom.activity;

import android.os.Handler;
import android.os.Message;

import com.melverio.api.offerwall.OfferWall;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;

/**
 * On the city's thread: 1 asks the offer wall for the rewards earned since; 2 tells of coins
 * earned (arg1), which the kingdom info then shows.
 */
class CityRewardHandler extends Handler {
	final CityActivity activity;

	CityRewardHandler(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			OfferWall.getInstance(activity).getAdReward(activity, GameState.getKingdom().id);
			break;
		case 2:
			GameState.setFlag(1);
			activity.loadFlagged();
			activity.showMessage(String.format(activity.getString(R.string.hub_offer_reward), msg.arg1));
			break;
		}
	}
}
