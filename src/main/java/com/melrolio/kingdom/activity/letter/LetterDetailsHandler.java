/*
 * Forwards the response to a letter-details request to the owning activity, which formats and
 * shows the letter; the message and progress hosts go to RequestCallback.
 */
package com.melrolio.kingdom.activity.letter;

import com.melrolio.kingdom.contributor.api.response.ConfirmResponse;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class LetterDetailsHandler extends RequestCallback {

	final LetterDetailsActivity activity;

	LetterDetailsHandler(LetterDetailsActivity activity,
			MessageDialogHost messageHost, ProgressHost progressHost) {
		super(messageHost, progressHost);
		this.activity = activity;
	}

	@Override
	public void onResponse(int id, Response response) {
		// The cast to ConfirmResponse happens for every id, so a response of any other type throws
		// ClassCastException here.
		handleLetterMessage(id, (ConfirmResponse) response);
	}

	public void handleLetterMessage(int id, ConfirmResponse response) {
		switch( id ){
		case 64:
			/**
			 * 根据信件的类型格式化显示
			 */
			activity.showLetter( response.letter );
			break;
		}
        
	}
	
}
