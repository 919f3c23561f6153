/*
 * A TabActivity base that tracks whether it is in the foreground: RUN after onCreate and onResume,
 * STOP after onPause, onStop and onDestroy. That status gates showDialog and, through the
 * ProgressDialogHelper it creates lazily with itself as both context and provider, the progress
 * dialog too. Dialogs it shows are kept in a list and dismissed on destroy, and the
 * TaskCountDownTimer list is cancelled at the same time.
 */
package com.melrolio.kingdom.views;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.melrolio.kingdom.dialog.DialogFactory;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.ArrayList;

public abstract class TabActivityTemplate extends TabActivity implements ActivityStatusProvider,
		ProgressHost, MessageDialogHost {

	private ProgressDialogHelper progressIndicator = null;
	private ActivityStatus status = ActivityStatus.STOP;

	private ArrayList<TaskCountDownTimer> tasks = new ArrayList<TaskCountDownTimer>();

	private ArrayList<Dialog> dialogs = new ArrayList<Dialog>();

	/**
	 * Dismisses every recorded dialog, including ones already closed, then empties the list;
	 * removeAll on the list itself clears every entry.
	 */
	public final void dismissDialogs() {
		for (Dialog dlg : dialogs) {
			dlg.dismiss();
		}
		dialogs.removeAll(dialogs);
	}

	/**
	 * Shows and records nothing unless the status is RUN. The given context, not necessarily this
	 * activity, is passed to DialogFactory.
	 */
	public void showDialog(final Context context, final String message,
			final View.OnClickListener onClick) {
		if (getStatus() == ActivityStatus.RUN) {
			Dialog dlg = DialogFactory.createDialog(context, message, onClick);
			dialogs.add(dlg);
			dlg.show();
		}
	}

	public void setStatus(ActivityStatus status) {
		KingdomLog.info("set status:"+status);
		this.status = status;
	}

	public void showMessageDialog(String message,
			View.OnClickListener onClick) {
		showDialog(this, message, onClick);
	}

	public final void cancelTasks() {
		for (TaskCountDownTimer task : tasks) {
			task.cancel();
		}
		tasks.removeAll(tasks);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatus(ActivityStatus.RUN);
	}

	protected void onDestroy() {
		super.onDestroy();
		setStatus(ActivityStatus.STOP);
		cancelTasks();
		dismissDialogs();
	}

	protected void onPause() {
		super.onPause();
		setStatus(ActivityStatus.STOP);
	}

	protected void onResume() {
		super.onResume();
		setStatus(ActivityStatus.RUN);

	}

	protected void onStop() {
		super.onStop();
		setStatus(ActivityStatus.STOP);
	}

	public final ProgressDialogHelper getProgressIndicator() {
		if (progressIndicator == null) {
			progressIndicator = new ProgressDialogHelper(this, this);
		}
		return progressIndicator;
	}

	/**
	 * Logs on every read, which includes each ProgressDialogHelper.show.
	 */
	public ActivityStatus getStatus() {
		KingdomLog.info("current status:"+status);
		return status;
	}
}
