/*
 * Handles the server reply for an alliance event page. Command 48 commits the requested page as
 * current, classifies its position from the entry count, and hands the entries to the activity's
 * adapter; other commands are ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.net.response.ArrayResponse;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;
import com.melrolio.kingdom.views.ItemPosition;

import java.util.ArrayList;

class AllianceEventListHandler extends RequestCallback {
	final AllianceEventListActivity activity;
	
	AllianceEventListHandler(AllianceEventListActivity activity, MessageDialogHost messageHost, ProgressHost progressHost) {
		super(messageHost, progressHost);
		this.activity = activity;
	}
	
	public void handleEventList(int command, ArrayResponse response) {
		switch(command) {
		case 48:
			activity.currentPage = activity.queryPage; // move to returned page
			ArrayList events = response.getList();
			if (activity.currentPage == 1) {
				// 25 entries count as a full page, so a shorter one ends the listing: page 1 with
				// 10 events is ONE_PAGE, page 3 with 25 is NORMAL, page 3 with 7 is AT_LAST.
				if (events.size() < 25) {
					activity.pageStatus = ItemPosition.ONE_PAGE;
				} else {
					activity.pageStatus = ItemPosition.AT_FIRST;
				}
				
			} else if (events.size() < 25)
				activity.pageStatus = ItemPosition.AT_LAST;
			else
				activity.pageStatus = ItemPosition.NORMAL;
			
			activity.adapter.setItems(events);
			activity.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResponse(int command, Response response) {
		// Every reply is cast to ArrayResponse, whatever its command.
		handleEventList(command, (ArrayResponse)response);
	}
}
