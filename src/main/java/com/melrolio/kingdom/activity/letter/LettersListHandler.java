/*
 * Refreshes the letters list screen when a letter request completes: for id 64 it reloads the
 * adapter from LetterService, and for id 256 it only redraws.
 */
package com.melrolio.kingdom.activity.letter;

import android.view.View;

import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.LetterService;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class LettersListHandler extends RequestCallback {

	final LettersListActivity activity;

	LettersListHandler(LettersListActivity activity,
			MessageDialogHost messageHost, ProgressHost progressHost) {
		super(messageHost, progressHost);
		this.activity = activity;
	}

	@Override
	public void onResponse(int id, Response response) {
		switch (id) {
		case 64:
			// The list stays hidden while the adapter gets its new data and the context menu is
			// registered, then is shown again.
			activity.listView.setVisibility( View.GONE );
			activity.adapter.setLetters( LetterService.getLetters());
			activity.adapter.notifyDataSetChanged();
			activity.registerForContextMenu(activity.listView);
			activity.listView.setVisibility( View.VISIBLE );
			// Clears CityActivity's announcement flag once the letters have been loaded.
			CityActivity.hasAnnouncement = false;
			break;
		case 256:
			activity.adapter.notifyDataSetChanged();
			
			break;
		}
	}
	
}
