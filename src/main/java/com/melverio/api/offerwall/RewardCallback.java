package com.melverio.api.offerwall;

import java.util.List;

/**
 * Callback interface for receiving the rewards a user has earned.
 */
public interface RewardCallback {

	/**
	 * Called when the rewards have been fetched.
	 * @param rewards the earned rewards
	 */
	public void getRewardFinished(List rewards);
}
