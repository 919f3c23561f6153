/*
 * Routes finished network requests, by request code, to updates on the city activity, and ignores
 * codes it does not list. Several codes just refresh the mission list, resource texts or the
 * secret gift, while others start follow-up chat queries or screens. Request 7 has a retry loop
 * that uses the activity's shared counter. Each failure raises the counter by one and schedules
 * message 2097154 on the count-down handler one second later. A success resets the counter to 0
 * and passes the DetailResponse to handleSignal.
 */
package com.melrolio.kingdom.activity;

import android.content.Intent;
import android.os.Message;

import com.melrolio.kingdom.activity.facebook.FaceBookConnectActivity;
import com.melrolio.kingdom.contributor.ChatService;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.remote.api.ProgressCallback;
import com.melrolio.kingdom.contributor.api.response.DetailResponse;
import com.melrolio.kingdom.contributor.model.response.ArmyInfoResponse;
import com.melrolio.kingdom.contributor.model.response.FeedPublishResult;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.chat.ChatQueryTask;
import com.melrolio.kingdom.views.ActivityStatus;
import com.melrolio.kingdom.views.ProgressHost;

class CityNetworkListener extends ProgressCallback {
	final CityActivity activity;
	Message pendingMessage = null;

	CityNetworkListener(CityActivity activity, ProgressHost progressHost) {
		super(progressHost);
		this.activity = activity;
	}

	@Override
	public void onError(int code) {
		if (code == 7) {
			KingdomLog.info("Request signal failed.Try again immediately.");
			activity.counter = activity.counter + 1;
			// Counter values 1 to 3 schedule a retry, so a fourth failure in a row stops retrying
			// until a success resets the counter.
			if (activity.counter <= 3) {
				activity.countDownHandler.sendEmptyMessageDelayed(
						2097154, 1000);
			}
		}
	}

	@Override
	public void onResult(int code, Response response) {
		switch (code) {
		case 145:
			KingdomLog.info("get facebook msg feedback");
			activity.onEvent((ArmyInfoResponse) response);
			break;
		case 146:
			KingdomLog.info("get facebook msg feedback");
			activity.onTaskCount((FeedPublishResult) response);
			activity.onProgressCount((FeedPublishResult) response);
			break;
		case 5:
			activity.refreshMissionList();
			break;
		case 100:
			// The first summary line is shown only when at least one line exists, and the
			// 60-second message 2097153 is scheduled either way.
			if (ChatService.getSummaryLines().size() > 0) {
				activity.missionLayout.setLatestChatMsg((String) ChatService
						.getSummaryLines().get(0));
			}
			activity.countDownHandler.sendEmptyMessageDelayed(
					2097153, 60000);
			break;
		case 96:
			new ChatQueryTask(activity.taskCallback, 100).execute();
			break;
		case 149:
			// The connect screen opens only when the status string is non-null and contains the
			// expected token; otherwise code 149 does nothing.
			if (GameState.facebookStatus != null
					&& GameState.facebookStatus.contains("facebookok"))
				activity.startActivity(new Intent(CityActivity.currentContext,
						FaceBookConnectActivity.class));
			break;
		case 3:
			activity.updateResourceTexts();
			break;
		case 80:
			activity.syncSecretGift();
			break;
		case 119:
			// Outside the RUN state the dialog is not shown, and pendingMaintenance is set
			// instead.
			if (activity.getStatus() == ActivityStatus.RUN)
				activity.showWelcomeDialog();
			else
				activity.pendingMaintenance = true;
			break;
		case 37:
			activity.refreshMissionList();
			break;
		case 118:
			activity.refreshMissionList();
			break;
		case 7:
			activity.counter = 0;
			final DetailResponse signalResponse = (DetailResponse) response;
			activity.handleSignal(signalResponse);
			break;
		}
	}

}
