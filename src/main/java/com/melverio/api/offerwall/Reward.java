package com.melverio.api.offerwall;

/**
 * This object stores a reward that a user earned for downloading or rating an offer.
 */
public class Reward {

    /**
     * Indicates that a user has gained a reward for downloading an application.
     */
    public final static int ACTION_DOWNLOAD=1;
    
    /**
     * Indicates that a user has gained a reward for rating an application.
     */
    public final static int ACTION_RATE=2;
    
	private int count;
	private int action;
	private String game;
	/**
	 * Defaults to an empty string, so the three-argument constructor leaves getUid non-null.
	 */
	private String uid="";
	
	public Reward(int count, int action, String game) {
		// count is kept as any int, including zero or negative.
		this.count=count;
		// action is stored as given; nothing limits it to ACTION_DOWNLOAD or ACTION_RATE.
		this.action=action;
		this.game=game;
	}
	
	public Reward(int count, int action, String game, String uid) {
		this.count=count;
		this.action=action;
		this.game=game;
		this.uid=uid;
	}

	/**
	 * @return the amount of coins earned in this reward.
	 */
	public int getRewardCoin() {
		return count;
	}

	/**
	 * @return the ID string for the game that triggered this reward.
	 */
	public String getRewardGame() {
		return game;
	}

	/**
     * Indicates the cause for this reward.  The constants
     * for this field are <b>ACTION_DOWNLOAD</b> and <b>ACTION_RATE</b>.
     * @return The cause of the reward
	 */
	public int getRewardReason() {
		return action;
	}
	
	public String getUid() {
		return uid;
	}
}
