/*
 * Carries one ranking page; the item list is created once and is final, so callers fill it through
 * the list getItems returns.
 */
package com.melrolio.kingdom.contributor.net.protocol;

import java.util.ArrayList;

import com.melrolio.kingdom.activity.rank.RankScoreItem;
import com.melrolio.kingdom.contributor.net.response.Response;

/**
 * One page of a ranking.
 */
public class RankListResponse extends Response {
	private final ArrayList<RankScoreItem> items = new ArrayList<RankScoreItem>();

	public ArrayList<RankScoreItem> getItems() {
		return items;
	}
}
