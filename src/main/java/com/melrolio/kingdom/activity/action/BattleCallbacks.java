/*
 * Handles BattleActivity's requests. Fetch (148) and order (149) replies both redraw from the
 * shared AttackService data rather than from the response. A withdraw (150) stops the countdown
 * and shows the server message with a close action.
 */
package com.melrolio.kingdom.activity.action;

import com.melrolio.kingdom.contributor.AttackService;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class BattleCallbacks extends RequestCallback {
	final BattleActivity activity;

	BattleCallbacks(BattleActivity activity, MessageDialogHost messageHost,
			ProgressHost progressHost) {
		super(messageHost, progressHost);
		this.activity = activity;
	}

	@Override
	public void onResponse(int requestId, Response data) {
		switch (requestId) {						
		case 148:
			BattleActivity.dispatchUpdate(activity, AttackService.getAttackData());			
			break;
		case 149:
			BattleActivity.dispatchUpdate(activity, AttackService.getAttackData());
			break;
		case 150:
			activity.cancelTimers();
			activity.showMessageDialog(data.message,
					new HostCloseClickListener(this));
			break;
		}
	}

	@Override
	public void onFailure(int requestId, Response data) {
		// Only a failed withdraw shows a dialog in this override; other failures get no response
		// here.
		if (requestId == 150)
			activity.showMessageDialog(data.message,
					new HostCloseButtonListener(this));
	}
}
