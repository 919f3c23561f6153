package com.melrolio.kingdom.contributor;

import android.content.Context;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.building.news.NewsItem;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.log.KingdomLog;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The news center's list: fetchNews (291) keeps the news the server lists now, applyData merges
 * them into the stored list (a news item already there keeps its read flag) and save stores the
 * list, so read flags outlive the process.
 */
public class NewsCache {

	private static final String PREFS = "kingdom_news";
	private static ArrayList<NewsItem> data = new ArrayList<NewsItem>();
	private static ArrayList<NewsItem> newsList;
	private static final ResponseHandler newsHandler = new NewsHandler();

	/** Request 291: the news of the given page (0 is the first). */
	public static Response fetchNews(int page) {
		Iterator<String> it = RequestHelper.postToServer(RequestHelper.buildRequestBody(291,
				LoginManager.getUsername(), page));
		Response response = new Response();
		RequestHelper.parseResponse(response, it, newsHandler);
		return response;
	}

	public static ArrayList<NewsItem> getData() {
		return data;
	}

	static void setData(ArrayList<NewsItem> fetched) {
		data = fetched;
	}

	public static synchronized void applyData(ArrayList<NewsItem> fetched) {
		ArrayList<NewsItem> merged = new ArrayList<NewsItem>();
		for (NewsItem item : fetched) {
			for (NewsItem old : getNewsList()) {
				if (old.isSameNews(item)) {
					item.setReadFlag(old.getReadFlag());
				}
			}
			merged.add(item);
		}
		newsList = merged;
	}

	public static synchronized ArrayList<NewsItem> getNewsList() {
		if (newsList == null) {
			newsList = new ArrayList<NewsItem>();
			String stored = Kingdom.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("news", "[]");
			try {
				JSONArray array = new JSONArray(stored);
				for (int i = 0; i < array.length(); i++) {
					NewsItem item = new NewsItem();
					item.fromJson(array.getJSONObject(i));
					newsList.add(item);
				}
			} catch (JSONException e) {
				KingdomLog.error("stored news unreadable: " + e);
			}
		}
		return newsList;
	}

	public static synchronized void save(Context context) {
		JSONArray array = new JSONArray();
		for (NewsItem item : getNewsList()) {
			array.put(item.toJson());
		}
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("news", array.toString()).commit();
	}
}
