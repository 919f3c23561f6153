/*
 * Handles replies for the alliance list activity. For command 50, currentPage holds the page just
 * requested and sortMode holds the last page that loaded. Success copies currentPage into
 * sortMode, fills the adapter and sets the navigation buttons, while a failed or missing reply
 * rolls currentPage back to sortMode. Command 51 only shows the reply's message.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.net.response.ArmyResponse;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.ItemPosition;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class AllianceListHandler extends RequestCallback {
	final AllianceListActivity activity;
	
	AllianceListHandler(AllianceListActivity activity, MessageDialogHost messageHost, ProgressHost progressHost) {
		super(messageHost, progressHost);
		this.activity = activity;
	}
	
	@Override
	public void onResponse(int command, Response response) {
		switch(command) {
		case 50: // list alliances
			if (response != null) {
				if (response.code == 0) {
					ArmyResponse armyResp = (ArmyResponse)response;
					activity.adapter.setItems(armyResp.alliances);
					activity.adapter.notifyDataSetChanged();
					activity.sortMode = activity.currentPage; // update sortMode
					// A page at or below zero is clamped to 0 and always shown as the first page,
					// even when short: a successful request for page -1 ends at page 0 with
					// AT_FIRST.
					if (activity.sortMode <= 0) {
						activity.currentPage = 0;
						activity.sortMode = 0;
						activity.updateNavButtons(ItemPosition.AT_FIRST);
					} else if (armyResp.alliances.size() < 25) { // a short page is the last
						activity.updateNavButtons(ItemPosition.AT_LAST);
					} else {
						activity.updateNavButtons(ItemPosition.NORMAL);
					}

				} else {
					activity.currentPage = activity.sortMode; // return to origin page
					KingdomLog.info("Request page faild.");
				}
			} else {
				activity.currentPage = activity.sortMode; // return to origin page
				KingdomLog.info("Request page faild.");
			}
			break;
			
		case 51:
			activity.showMessage(response.message);
			break;
			
		default:
			break;
		}
	}


}
