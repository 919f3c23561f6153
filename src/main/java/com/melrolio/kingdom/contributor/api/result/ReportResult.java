/*
 * Carries the achievement reply: a score and a queue list that getQueue and getData both return,
 * so the two getters always give the same list object.
 */
package com.melrolio.kingdom.contributor.api.result;

import java.util.ArrayList;
import java.util.List;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.model.AchievementQueueInfo;

/**
 * The achievement reply (283): the score and the queue of achievements.
 */
public class ReportResult extends Response {
	private List<AchievementQueueInfo> queue = new ArrayList<AchievementQueueInfo>();
	private int score;

	public List<AchievementQueueInfo> getQueue() {
		return queue;
	}

	/**
	 * Replaces the reference, so a list got earlier stays the old one.
	 */
	public void setQueue(List<AchievementQueueInfo> queue) {
		this.queue = queue;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public List<AchievementQueueInfo> getData() {
		return queue;
	}
}
