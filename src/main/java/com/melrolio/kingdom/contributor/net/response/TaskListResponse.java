package com.melrolio.kingdom.contributor.net.response;

import java.util.ArrayList;
import java.util.List;

import com.melrolio.kingdom.model.KingdomTaskItem;

/**
 * The kingdom task list (940, 941).
 */
public class TaskListResponse extends Response {
	public final List<KingdomTaskItem> tasks = new ArrayList<KingdomTaskItem>();
}
