/*
 * Carries the kingdom task list in one final list that starts empty and is filled in place.
 */
package com.melrolio.kingdom.contributor.net.response;

import java.util.ArrayList;

import com.melrolio.kingdom.model.KingdomTaskItem;

/**
 * The kingdom task list (940, 941).
 */
public class TaskListResponse extends Response {
	public final ArrayList<KingdomTaskItem> tasks = new ArrayList<KingdomTaskItem>();
}
