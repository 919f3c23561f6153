/*
 * Hosts the world, alliance and private chat tabs and drives background polling of messages. On
 * creation it adds the tabs and starts either login or the index load, and ChatMainCallback
 * carries the chain on until it sets loaded. While the activity is started, a timer ticks every
 * second and ChatPollTask asks handler to fetch messages. lastLoadTime and firstLoad are shared
 * between the handler and the poll task.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.TabHost;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.ChatService;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.remote.task.GetScoreTask;
import com.melrolio.kingdom.remote.task.LoginTask;
import com.melrolio.kingdom.views.TabActivityTemplate;

import java.util.Timer;

public class ChatMainActivity extends TabActivityTemplate {

	/**
	 * Set by ChatLoopHandler when a fetch starts; the initial 0 lets the first poll after loaded
	 * fire at once.
	 */
	long lastLoadTime = 0;
	/**
	 * Set true by ChatMainCallback once request 96 answers; until then every poll tick does
	 * nothing.
	 */
	boolean loaded = false;
	/**
	 * Cleared after the first poll-driven fetch, so the progress indicator shows only for that
	 * one.
	 */
	boolean firstLoad = true;
	private Timer pollTimer = null;

	private void initTabs() {
		// Last message indexes load only once a session exists. Without one, login (request 6)
		// runs first and its callback starts the index load (96).
		TabHost tabHost = getTabHost();

		tabHost.addTab(tabHost
				.newTabSpec("world")
				.setIndicator(
						LayoutInflater.from(this).inflate(
								R.layout.custom_tab_indicator_world, null))
				.setContent(new Intent(this, WorldChatActivity.class)));

		tabHost.addTab(tabHost
				.newTabSpec("alliance")
				.setIndicator(
						LayoutInflater.from(this).inflate(
								R.layout.custom_tab_indicator_ally, null))
				.setContent(new Intent(this, AllienceChatActivity.class)));

		tabHost.addTab(tabHost
				.newTabSpec("private")
				.setIndicator(
						LayoutInflater.from(this).inflate(
								R.layout.custom_tab_indicator_private, null))
				.setContent(new Intent(this, PrivateChatActivity.class)));

		if (!ChatService.isSessionActive()) {
			getProgressIndicator().show();
			LoginTask lt = new LoginTask(callback, 6);
			lt.execute();
		} else {
			getProgressIndicator().show();
			GetScoreTask t = new GetScoreTask(callback, 96);
			t.execute();

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.chat_main);

		initTabs();

	}

	public RequestCallback callback = new ChatMainCallback(this, this, this);

	public Handler handler = new ChatLoopHandler(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		KingdomLog.info("chat main onStart");
		// A new Timer is made on each start because onStop cancels the old one, and a cancelled
		// Timer takes no new tasks.
		pollTimer = new Timer();
		pollTimer.schedule(new ChatPollTask(this), 0, 1 * 1000);
	}

	@Override
	public void onStop() {
		super.onStop();
		pollTimer.cancel();
	}

}
