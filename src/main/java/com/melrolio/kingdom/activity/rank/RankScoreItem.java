/*
 * Holder for one ranking row: position, user name, score and extra message, plus selectedIndex and
 * state fields starting at -1 and 0.
 */
package com.melrolio.kingdom.activity.rank;

public class RankScoreItem {
	public int rank;
	public String username;
	public int score;
	public String extraMsg;

	public int selectedIndex = -1;
	public int state = 0;

	public RankScoreItem(int rank, String username, int score, String msg) {
		this.rank = rank;
		this.username = username;
		this.score = score;
		this.extraMsg = msg;

	}

	@Override
	public String toString() {
		return "RankScoreItem :rank" + rank + "  " + "username" + "  "
				+ username + "  " + "score" + " " + score + "AdditionalMsg: "
				+ extraMsg;
	}
}
