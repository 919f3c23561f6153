/*
 * Reads reply 291 into a new list of NewsItem, taking thirteen string tokens per item in the order
 * of the class comment. The list is handed to NewsCache.setData, which replaces the whole data
 * list. The stored list that applyData merges is not touched. On error, the generic message for
 * the code is set.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.activity.building.news.NewsItem;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Reply 291: N · N × (version, start s, end s, title, description, content, token, button text,
 * news type, headline 0/1, param1, param2 (ad URL), param3).
 */
class NewsHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		ArrayList<NewsItem> news = new ArrayList<NewsItem>();
		// The count comes first. Zero or a negative count yields an empty list, which still
		// replaces the data.
		for (int n = KingdomInfoHandler.next(it); n > 0; n--) {
			NewsItem item = new NewsItem();
			item.setVer(it.next());
			item.setStartTime(it.next());
			item.setEndTime(it.next());
			item.setTitle(it.next());
			item.setDescription(it.next());
			item.setContent(it.next());
			item.setToken(it.next());
			item.setButtonText(it.next());
			item.setNewsType(it.next());
			item.setHeadLine(it.next());
			item.setParam1(it.next());
			item.setParam2(it.next());
			item.setParam3(it.next());
			news.add(item);
		}
		NewsCache.setData(news);
	}

	@Override
	public void describeError(Iterator<String> it, Response response, Object... args) {
		response.message = RequestHelper.buildErrorMessage(response.code);
	}
}
