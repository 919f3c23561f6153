package com.melrolio.kingdom.contributor;

import android.content.Context;

import com.melrolio.kingdom.ClientSettings;
import com.melrolio.kingdom.activity.maincity.CityMissionItem;

/**
 * Keeps the mission the city screen adds back on a refresh: the secret gift, when one waits at
 * the time the screen is created.
 */
public class CityHelper {

	private static CityMissionItem pendingMission;

	public static void init(Context context) {
		ClientSettings settings = ContributorService.getClientSettings();
		pendingMission = settings.needGetGift() ? settings.getSecretGiftMission() : null;
	}

	public static CityMissionItem getPendingMission() {
		return pendingMission;
	}
}
