/*
 * Handles the send-letter response (id 117) by showing the server's message in a dialog whose
 * button closes the compose screen.
 */
package com.melrolio.kingdom.activity.letter;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class WriteMailHandler extends RequestCallback {

	final WriteMailActivity activity;

	WriteMailHandler(WriteMailActivity activity,
			MessageDialogHost messageHost, ProgressHost progressHost) {
		super(messageHost, progressHost);
		this.activity = activity;
	}

	@Override
	public void onResponse(int id, Response response) {
		// Responses with any other id cause no action in this method.
		switch( id ){
		case 117:
			activity.showMessageDialog( response.message, new WriteMailFinishListener(this) );
			break;
		}        
	}
	
}
