/*
 * Result handler for one chat tab's requests. Friend and block results are only logged, and a mute
 * result is shown to the user. A successful send (97) starts a full fetch, whose response goes to
 * the host's callback as type 98, and that callback broadcasts the refresh.
 */
package com.melrolio.kingdom.activity.chat;

import android.widget.ListView;

import com.melrolio.kingdom.contributor.remote.api.ProgressCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.remote.task.GetAllMsgTask;
import com.melrolio.kingdom.views.ProgressHost;

class ChatSubCallback extends ProgressCallback {
	final ChatSubAcvitityTemplate template;

	ChatSubCallback(final ChatSubAcvitityTemplate t, ProgressHost ph) {
		super(ph);
		template = t;
	}

	@Override
	public void onResult(int type, Response res) {
		switch (type) {
		case 101:
			KingdomLog.info("query friend success.");
			break;
		case 102:
			KingdomLog.info("add to friend success.");
			break;
		case 103:
			KingdomLog.info("remove from friend success.");
			break;
		case 104:
			KingdomLog.info("query block success.");
			break;
		case 105:
			KingdomLog.info("add to block success.");
			break;
		case 112:
			KingdomLog.info("remove from block success.");
			break;
		case 261:
			KingdomLog.info("Mute someone successful.");
			template.showMessage(res.message);
			break;
		case 97:
			KingdomLog.info("Send message success.");
			// getParent is the hosting ChatMainActivity because each tab runs inside its TabHost,
			// and the cast relies on that.
			GetAllMsgTask t = new GetAllMsgTask(
					((ChatMainActivity) (template.getParent())).callback, 98);
			t.execute();
			break;
		default:
			break;
		}
		super.onResult(type, res);

	}

	@Override
	public void onTaskEnd(int type) {
		super.onTaskEnd(type);
		// Undoes sendMessage's setValid(false) and puts the focus back in the input.
		if (type == 97) {
			template.sendButton.setValid(true);
			template.messageInput.requestFocus();
			template.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		}
	}

}
