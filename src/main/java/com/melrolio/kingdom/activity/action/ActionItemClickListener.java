/*
 * Forwards a tap on a list row to that row's listener, passing the row's current action.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

class ActionItemClickListener implements View.OnClickListener {
	final ActionListItemView activityView;

	ActionItemClickListener(ActionListItemView view) {
		activityView = view;
	}

	@Override
	public void onClick(View v) {
		activityView.listener.onActionClick(activityView.action);
	}

}
