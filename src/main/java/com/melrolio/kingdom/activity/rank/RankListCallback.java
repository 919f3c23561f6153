package com.melrolio.kingdom.activity.rank;

import com.melrolio.kingdom.contributor.net.protocol.RankListResponse;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;
import com.melrolio.kingdom.views.ItemPosition;

import java.util.ArrayList;

class RankListCallback extends RequestCallback {
	final RankListActivity activity;
	RankListCallback(RankListActivity activity, MessageDialogHost host, ProgressHost progressHost){
		super(host, progressHost);
		this.activity = activity;
	}

	@Override
	public void onResponse(int queryType, Response response) {
		switch (queryType) {
		// Only query 55 is handled; other results are ignored.
		case 55:
			// The requested page becomes current only once its data has arrived.
			activity.currentPage = activity.queryPage;
			ArrayList<RankScoreItem> rankList = ((RankListResponse) response).getItems();
			// A full page means more pages may follow.
			if (activity.currentPage == 0) {
				// Example: 18 rows on page 0 gives ONE_PAGE, and 25 gives AT_FIRST. A later page
				// is AT_LAST when it is not full, else NORMAL.
				if (rankList.size() < 25)
					activity.pageStatus = ItemPosition.ONE_PAGE;
				else
					activity.pageStatus = ItemPosition.AT_FIRST;
			} else if (rankList.size() < 25) {
				activity.pageStatus = ItemPosition.AT_LAST;
			} else {
				activity.pageStatus = ItemPosition.NORMAL;
			}
			// The adapter keeps this list itself rather than a copy.
			activity.adapter.setItems(rankList);
			activity.adapter.notifyDataSetChanged();
			activity.updatePageButtons(activity.pageStatus);
			break;
		}
	}
	
	
}
