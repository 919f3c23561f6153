package com.melrolio.kingdom;

import com.melrolio.kingdom.activity.maincity.CityMissionItem;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.log.KingdomLog;

/**
 * The secret gift state of the logged-in kingdom: unknown until the server's status (245) says
 * whether a gift waits (1) or not (0); a new kingdom makes it unknown again.
 */
public class ClientSettings {

	public static class Info {
		public String kingdomId;
		public String serverId;
	}

	private final Info info = new Info();
	private int status = -1;
	private CityMissionItem giftMission;

	public Info getInfo() {
		return info;
	}

	public void setKingdomInfo(String kingdomId, String serverId) {
		if (kingdomId == null || !kingdomId.equals(info.kingdomId) || !String.valueOf(serverId).equals(info.serverId)) {
			status = -1;
			giftMission = null;
		}
		info.kingdomId = kingdomId;
		info.serverId = serverId;
	}

	public void setStatus(int status) {
		KingdomLog.logInfo("SecretGiftManager", "status: " + status);
		this.status = status;
		giftMission = null;
	}

	/** True while the status is unknown or a gift waits that its mission has not taken yet. */
	public boolean needGetGift() {
		return status != 0 && (giftMission == null || giftMission.isActive());
	}

	/** True once the server has told the status. */
	public boolean isSecretGiftEnabled() {
		return status >= 0;
	}

	/** The gift's mission: it takes the gift when it ends (10006, at once), after which none is owed. */
	public CityMissionItem getSecretGiftMission() {
		if (giftMission == null) {
			giftMission = new CityMissionItem(Kingdom.context.getString(R.string.hub_secret_gift), GameState.getServerTime(), 10006);
		}
		return giftMission;
	}
}
