/*
 * Main city panel that inflates `city_layout` and keeps a list of `CityMissionItem` entries, each
 * paired with a row view in `missionContainer`. `addMission` builds the row and links it to the
 * item. `refreshMissions` updates every countdown, reports finished items to the handler given
 * through `setCountDownHandler`, and drops them together with their rows. Window visibility starts
 * and stops the one-second tick by scheduling or removing message 1.
 */
package com.melrolio.kingdom.activity.maincity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.ArrayList;
import java.util.Iterator;

public class CityLayout extends RelativeLayout {

	private Context context = null;

	/**
	 * Holds `CityMissionItem` objects in `addMission` order, which is also the order of their rows
	 * in `missionContainer`.
	 */
	private ArrayList missions = new ArrayList();

	private Handler refreshHandler = null;

	private Handler countDownHandler = null;

	private LinearLayout missionContainer = null;

	private TextView announceView = null;

	private TextView latestChatView = null;

	private CityBgLayout bgLayout = null;

	public CityLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	public void initViews(Context context, AttributeSet attrs) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService("layout_inflater");
		// The layout is attached to this view, so the `findViewById` calls below search the
		// inflated children.
		inflater.inflate(Kingdom.getResourceId("city_layout", true), this, true);

		missionContainer = ((LinearLayout) findViewById(R.id.mission_linear_layout));
		announceView = ((TextView) findViewById(R.id.announcement_view));
		latestChatView = ((TextView) findViewById(R.id.latest_chat_msg));
		bgLayout = ((CityBgLayout) findViewById(R.id.city_bg_layout));
	}

	public void setFireVisible(boolean visible) {
		bgLayout.showFire(visible);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == View.VISIBLE) {
			KingdomLog.logDebug("CityLayout", "on visible");
			// Each time the window becomes visible a fresh handler is created, and the first tick
			// arrives after 1000 ms.
			this.refreshHandler = new RefreshHandler(this);
			this.refreshHandler.sendEmptyMessageDelayed(1, 1000L);
		} else {
			KingdomLog.logDebug("CityLayout", "on gone");
			// Removing pending message 1 stops the tick while the window is hidden.
			if (this.refreshHandler != null)
				this.refreshHandler.removeMessages(1);
		}
	}

	public void addMission(CityMissionItem item) {
		CityMissionItemView view = new CityMissionItemView(context);
		missionContainer.addView(view);
		// The item must have its view before the first `updateCountdown`, which writes into that
		// view's title.
		item.setItemView(view);
		missions.add(item);
	}

	public void clearMissions() {
		Iterator iterator = missions.iterator();
		while (iterator.hasNext()) {
			CityMissionItem item = (CityMissionItem) iterator.next();
			missionContainer.removeView(item.getItemView());
			// Removing through the iterator avoids a `ConcurrentModificationException` while the
			// list is walked.
			iterator.remove();
		}
	}

	final void refreshMissions() {
		// The next tick is queued one second ahead before this pass runs, using the same message 1
		// that visibility changes schedule and cancel.
		this.refreshHandler.sendEmptyMessageDelayed(1, 1000L);
		for (Iterator it = missions.iterator(); it.hasNext();) {
			CityMissionItem item = (CityMissionItem) it.next();
			item.updateCountdown();
			// finished missions are reported and removed from the list
			if (!item.isActive()) {
				// `countDownHandler` must have been set through `setCountDownHandler` before any
				// item ends. `arg1` carries the item's `messageType`, for example 10001 for a
				// building task of type 1 to 44.
				Message msg = new Message();
				msg.what = 131073;
				msg.arg1 = item.getMessageType();
				countDownHandler.sendMessage(msg);
				missionContainer.removeView(item.getItemView());
				it.remove();
			}
		}

	}

	public void setAnnounceMsg(String str) {
		announceView.setText(str);
	}

	public void setCountDownHandler(Handler handler) {
		this.countDownHandler = handler;
	}

	public void setLatestChatMsg(String str) {
		latestChatView.setText(str);
	}
}
