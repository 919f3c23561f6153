/*
 * Keeps a list of strings as one JSON array string under the key "messages" in a private
 * preferences file. load parses it back into a list, save overwrites it with the given list, and
 * clear removes the key.
 */
package com.melrolio.kingdom.contributor;

import android.content.Context;

import com.melrolio.kingdom.Kingdom;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Messages kept on the device until the city screen takes them: a list of strings in the app's
 * preferences.
 */
public class PendingMessageStore {

	private static final String PREFS = "kingdom_pending";

	public static ArrayList load() {
		ArrayList<String> messages = new ArrayList<String>();
		try {
			JSONArray array = new JSONArray(Kingdom.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
					.getString("messages", "[]"));
			for (int i = 0; i < array.length(); i++) {
				messages.add(array.getString(i));
			}
		} catch (JSONException e) {
			// Unreadable JSON gives an empty list, not the strings read before the failure.
			messages.clear();
		}
		return messages;
	}

	public static void save(ArrayList messages) {
		Kingdom.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("messages", new JSONArray(messages).toString()).commit();
	}

	public static void clear(Context context) {
		// clear writes through the given context, while load and save use Kingdom.instance.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove("messages").commit();
	}
}
