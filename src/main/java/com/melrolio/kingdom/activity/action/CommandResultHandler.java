/*
 * Request callback for CommandActivity, built on RequestCallback with the given message dialog and
 * progress hosts. Only a response to request id 148 is handled: the response is cast to
 * AttackResult and its data.resultCode is handed to the activity's handleAttackResult. Responses
 * to any other request id are ignored here.
 */
package com.melrolio.kingdom.activity.action;

import com.melrolio.kingdom.contributor.api.result.AttackResult;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class CommandResultHandler extends RequestCallback {

    final CommandActivity activity;

	CommandResultHandler(CommandActivity activity, MessageDialogHost host, ProgressHost progressHost) {
		super(host, progressHost);
        this.activity = activity;
	}

	@Override
	public void onResponse(int requestId, Response responseData) {
		switch (requestId) {
            case 148:
                // The cast assumes every response for request id 148 is an AttackResult; any other
                // Response subtype here throws ClassCastException.
                activity.handleAttackResult(((AttackResult) responseData).data.resultCode);
                break;
			default:
				break;
		}
	}
}
