/*
 * Screen listing the player's action slots. Request 133 loads the list on creation and loads it
 * again on each onValueChanged, and countdowns holds one countdown per list position. Rows report
 * clicks through onActionClick, which picks by slot type. It opens a callback confirmation dialog,
 * starts a harvest request or opens the battle screen. Rows ask for countdowns through showItem
 * and pause them through hideItem. A battle result of 2101 sets pending action 7 and closes this
 * screen.
 */
package com.melrolio.kingdom.activity.action;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.TaskCountDown;
import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.data.Slot;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.VoidQueryTask;
import com.melrolio.kingdom.task.query.StringQueryTask;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.ItemBinder;
import com.melrolio.kingdom.views.ValueListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ActionsListActivity extends ActivityTemplate implements ActionResultCallback,
		ValueListener, ItemBinder {
	private ListView listView;
	private ActionsListAdapter adapter;
	/**
	 * Countdowns keyed by list position. They survive a row being bound again and are dropped only
	 * when showList installs a new list.
	 */
	private HashMap<Integer, TaskCountDown> countdowns = new HashMap<Integer, TaskCountDown>();

	public RequestCallback actionCallback = new ActionsListCallbacks(this, this, this);

	/**
	 * The dialog shows a limit and a current count. War slots get 20 against the alliance player
	 * count, and other slots get 2 against the current city's troop count. Both numbers fill the
	 * callback_info format.
	 */
	private void showCallbackDialog(final Slot slot) {
		KingdomLog.info("on callback btn click");
		int maxCount;
		int actualCount;
		if (slot.type == 99) {
			maxCount = 20;
			actualCount = AllianceService.getCache().playerCount;
		} else {
			maxCount = 2;
			actualCount = GameState.getCurrentCity().troopCount;
		}
		showMessageDialog(String.format(getString(R.string.callback_info),
				maxCount, actualCount), new ActionClickListener(this, slot));
	}

	/**
	 * Shows progress and sends request 147 with the slot's fightId; the reply comes back through
	 * actionCallback.
	 */
	private void harvest(Slot slot) {
		getProgressIndicator().show();
		new StringQueryTask(this.actionCallback, 147)
		.execute(slot.fightId);
	}

	private void openBattle(Slot slot) {
		Intent i = new Intent(this, BattleActivity.class);
		// War slots send their war fight id and war type plus alliance_war_type 1; request code
		// 2100 is matched in onActivityResult.
		if (slot.type != 99) {
			i.putExtra("fightid", slot.fightId);
			i.putExtra("fighttype", slot.type);
		} else {
			i.putExtra("fightid", slot.getWarInfo().getFightId());
			i.putExtra("fighttype", slot.getWarInfo().getWarType());
			i.putExtra("alliance_war_type", 1);
		}
		startActivityForResult(i, 2100);
	}

	private void initView() {
		getConfirmButton().setVisibility(View.INVISIBLE);
		setTitleText(getString(R.string.slot_list_title));

		adapter = new ActionsListAdapter(this, this, this, this);

		listView = (ListView) findViewById(R.id.listView);
		listView.setItemsCanFocus(true);
		listView.setAdapter(adapter);
		getProgressIndicator().show();
		new VoidQueryTask(actionCallback, 133)
		.execute(new Void[0]);
	}

	@Override
	public void onConfirm() {

	}

	@Override
	public void onValueChanged(int value) {
		getProgressIndicator().show();
		new VoidQueryTask(actionCallback, 133)
		.execute(new Void[0]);
	}

	@Override
	public void showItem(int position, TextView textView, long time, String prefix, int type, long extra) {
		KingdomLog.logInfo("ActionsListActivity", "Required count down");
		TaskCountDown countDown;
		// An existing countdown for the position is kept and only pointed at the new TextView, so
		// time, prefix, type and extra count only when it is first created. Either way,
		// auto-update is turned back on.
		if (countdowns.containsKey(position) == true) {
			countDown = countdowns.get(position);
			countDown.setTextView(textView);
			KingdomLog.logInfo("ActionsListActivity",
					"already has count down");
		} else {
			countDown = startCountDown(this, position, textView, time, prefix,
					type, extra);
			countdowns.put(position, countDown);
			countDown.start();
			KingdomLog
					.logInfo("ActionsListActivity", "construct a new one,ID:"
							+ position);
		}
		countDown.setAutoUpdate(true);
	}

	@Override
	public void onActionClick(Slot action) {
		KingdomLog.logInfo("Eric", "Click on onActionClick");
		// Any type not listed, such as 3, or war type 3, reaches no branch and does nothing.
		if (action.type == 1
				|| action.type == 5
				|| action.type == 7
				|| action.type == 8
				|| action.type == 9
				|| action.type == 11) {
			showCallbackDialog(action);
			KingdomLog.logInfo("ActionsListActivity", "On callback");
		} else if (action.type == 6) {
			harvest(action);
			KingdomLog.logInfo("ActionsListActivity", "On harvest");
		} else if (action.type == 2
				|| action.type == 4) {
			openBattle(action);
			KingdomLog.logInfo("ActionsListActivity", "On command");
		} else if (action.type == 99) {
			if (action.getWarInfo().getWarType() == 1
					|| action.getWarInfo().getWarType() == 11) {
				showCallbackDialog(action);
			} else if (action.getWarInfo().getWarType() == 2
					|| action.getWarInfo().getWarType() == 4) {
				openBattle(action);
			}
		}
	}

	/**
	 * Drops every stored countdown, after cancelTimers runs, so each position builds a fresh one
	 * from the new slots the next time a row asks.
	 */
	protected void showList(ArrayList<Slot> newItems) {
		cancelTimers();
		countdowns.clear();
		adapter.refreshItems();
		adapter.setItems(newItems);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void hideItem(int position) {
		if (countdowns.containsKey(position) == true) {
			KingdomLog.info("stop update the count down.lastID:" + position);
			countdowns.get(position).setAutoUpdate(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2101 from the battle screen (request 2100) has an effect; any other
		// result leaves this screen open.
		if (resultCode == 2101) {
			switch (requestCode) {
			case 2100:
				GameState.setPendingAction(7);
				finish();
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout has to be set before initView, which looks up the list view inside it.
		super.setupLayoutFlag(savedInstanceState, R.layout.action_list, false);
		initView();
	}
}
