/*
 * List row that shows one action slot. It has a title and an action button chosen from the slot
 * type, a route or war description, four amount fields with icons, and an optional countdown. The
 * constructor inflates the row layout and wires the button. bind fills every field for a slot at a
 * list position and hands the countdown display to the ItemBinder. It also tells the binder to
 * stop updating whichever position this view showed before. Slots of type 99 take their text,
 * amounts and timing from their war info rather than from the slot's own fields.
 */
package com.melrolio.kingdom.activity.action;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.data.Slot;
import com.melrolio.kingdom.views.ItemBinder;

public class ActionListItemView extends LinearLayout {
	private TextView titleText; // action/slot title

	private TextView routeText;

	private TextView firstAmountView;
	private TextView secondAmountView;
	private TextView thirdAmountView;
	private TextView fourthAmountView;
	public TextView countdownView;

	private Button actionButton; // button for action item

	Slot action = null; // slot info binded with this view
	Context context; // context for this view
	ActionResultCallback listener; // activity listener

	private ItemBinder callback;

	/**
	 * Position whose countdown this view currently shows, or -1 when it shows none; bind hands the
	 * old value to hideItem before replacing it.
	 */
	private int currentId = -1;

	public ActionListItemView(Context context, ActionResultCallback listener,
			ItemBinder callback) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with attachToRoot true puts the layout's children directly under this
		// LinearLayout, so findViewById on this view finds them.
		inflater.inflate(R.layout.action_item, this, true);
		this.listener = listener;

		titleText = (TextView) findViewById(R.id.action_title_text);

		actionButton = (Button) this.findViewById(R.id.callbackbtn);
		this.callback = callback;
		actionButton.setOnClickListener(new ActionItemClickListener(this));
	}

	/**
	 * Chooses the four amount icons. The value 9 gets the soldier, digestor, claw and bone set,
	 * and every other value gets the corp, stone, horse and money set. bind passes the slot type,
	 * or the war type for war slots. The amount views are only looked up in bind, so this needs an
	 * earlier bind.
	 */
	private void updateIcons(int fightType) {
		int soldierIconId = getResources().getColor(2131099648);
		switch (fightType) {
		case 1:
		case 2:
		case 3:
		case 4:
			soldierIconId = getResources().getColor(2131099656);
			break;
		}
		if (fightType == 9) {
			firstAmountView.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.icon_action_soldier),
					null, null);
			secondAmountView.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.icon_item_digestor),
					null, null);
			thirdAmountView.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.icon_item_claw), null,
					null);
			fourthAmountView.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.icon_item_bone), null,
					null);
		} else {
			firstAmountView.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.icon_item_corp), null,
					null);
			secondAmountView.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.icon_item_stone),
					null, null);
			thirdAmountView.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.icon_item_horse),
					null, null);
			fourthAmountView.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.icon_item_money),
					null, null);
		}
	}

	/**
	 * Resets currentId so the next bind hands -1 to hideItem, then hides the countdown text;
	 * countdownView is only set once bind has run.
	 */
	public void hideCountdown() {
		currentId = -1;
		countdownView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Fills the row in three steps: title and button by type, then route and amounts, then the
	 * countdown. Types missing from the switch, such as 10, set no title or button, so the row
	 * keeps what an earlier bind left.
	 */
	public void bind(int position, Slot action) {
		this.action = action;

		// Types 3 and 9 hide the button. Types 2 and 4 set the button text but not its color, so
		// the color stays as it was.
		switch (action.type) {
		case 1:
			titleText.setText(2131034228);
			titleText.setTextColor(getResources()
					.getColor(2131099657));

			actionButton.setText(2131034234);
			actionButton.setTextColor(getResources().getColor(
					2131099654));
			actionButton.setVisibility(View.VISIBLE);
			break;
		case 2:
			titleText.setText(2131034226);
			titleText
					.setTextColor(getResources().getColor(2131099657));
			actionButton.setText(2131034232);
			actionButton.setVisibility(View.VISIBLE);
			break;
		case 3:
			titleText.setText(2131034230);
			titleText
					.setTextColor(getResources().getColor(2131099657));

			actionButton.setVisibility(View.INVISIBLE);
			break;
		case 4:
			titleText
					.setText(2131034231);
			titleText.setTextColor(getResources()
					.getColor(2131099657));
			actionButton.setText(2131034232);
			actionButton.setVisibility(View.VISIBLE);
			break;
		case 5:
			titleText.setText(2131034223);
			titleText.setTextColor(getResources().getColor(
					2131099648));
			actionButton.setText(2131034234);
			actionButton.setTextColor(getResources().getColor(
					2131099654));
			actionButton.setVisibility(View.VISIBLE);
			break;
		case 6:
			titleText.setText(2131034224);
			titleText.setTextColor(getResources().getColor(
					2131099648));
			actionButton.setText(2131034233);
			actionButton.setTextColor(getResources().getColor(
					2131099654));
			actionButton.setVisibility(View.VISIBLE);
			break;
		case 7:
			titleText.setText(2131034392);
			titleText.setTextColor(getResources().getColor(
					2131099657));
			actionButton.setText(2131034234);
			actionButton.setTextColor(getResources().getColor(
					2131099654));
			actionButton.setVisibility(View.VISIBLE);
			break;
		case 8:
			titleText.setText(2131034230);
			titleText
					.setTextColor(getResources().getColor(2131099657));
			actionButton.setText(2131034234);
			actionButton.setTextColor(getResources().getColor(
					2131099654));
			actionButton.setVisibility(View.VISIBLE);
			break;
		case 9:
			titleText.setText(2131034227);
			titleText
					.setTextColor(getResources().getColor(2131099648));
			actionButton.setVisibility(View.INVISIBLE);
			break;
		case 11:
			titleText.setText(2131034225);
			titleText
					.setTextColor(getResources().getColor(2131099648));
			actionButton.setText(2131034234);
			actionButton.setTextColor(getResources().getColor(
					2131099654));
			actionButton.setVisibility(View.VISIBLE);
			break;
		case 99:
			// War slots repeat the mapping for war types 1, 2, 3, 4 and 11, except that war types
			// 2 and 4 here also set the button's text color.
			switch (action.getWarInfo().getWarType()) {
			case 1:
				titleText.setText(2131034228);
				titleText.setTextColor(getResources().getColor(2131099657));

				actionButton.setText(2131034234);
				actionButton.setTextColor(getResources().getColor(
						2131099654));
				actionButton.setVisibility(View.VISIBLE);
				break;
			case 2:
				titleText.setText(2131034226);
				titleText.setTextColor(getResources().getColor(2131099657));
				actionButton.setText(2131034232);
				actionButton.setTextColor(getResources().getColor(
						2131099657));
				actionButton.setVisibility(View.VISIBLE);
				break;
			case 3:
				titleText.setText(2131034230);
				titleText.setTextColor(getResources().getColor(2131099657));
				actionButton.setVisibility(View.INVISIBLE);
				break;
			case 4:
				titleText.setText(2131034231);
				titleText.setTextColor(getResources().getColor(2131099657));
				actionButton.setText(2131034232);
				actionButton.setTextColor(getResources().getColor(
						2131099657));
				actionButton.setVisibility(View.VISIBLE);
				break;
			case 11:
				titleText.setText(2131034225);
				titleText.setTextColor(getResources().getColor(
						2131099648));
				actionButton.setText(2131034234);
				actionButton.setTextColor(getResources().getColor(
						2131099654));
				actionButton.setVisibility(View.VISIBLE);
				break;
			}
			break;
		}

		// Looked up here rather than in the constructor, so these fields stay null until the first
		// bind.
		routeText = (TextView) findViewById(R.id.routeText);
		firstAmountView = (TextView) findViewById(R.id.firstAmount);
		secondAmountView = (TextView) findViewById(R.id.secondAmount);
		thirdAmountView = (TextView) findViewById(R.id.thirdAmount);
		fourthAmountView = (TextView) findViewById(R.id.fourthAmount);
		countdownView = (TextView) findViewById(R.id.countdownView);

		// Non-war slots show "[fromX,fromY] -> [toX,toY]", e.g. from (3, 4) to (10, 2) gives
		// "[3,4] -> [10,2]". They read the first four entries of amounts, which must hold at least
		// four values.
		if (action.type != 99) {
			routeText.setText("[" + action.fromX + "," + action.fromY + "] -> "
					+ "[" + action.toX + "," + action.toY + "]");

			firstAmountView.setText("" + action.amounts[0]);
			secondAmountView.setText("" + action.amounts[1]);
			thirdAmountView.setText("" + action.amounts[2]);
			fourthAmountView.setText("" + action.amounts[3]);
			updateIcons(action.type);
		} else {
			// War types 1, 2 and 11 put the war level into the route string; other war types put
			// the target name there instead.
			if (action.getWarInfo().getWarType() == 1
					|| action.getWarInfo().getWarType() == 2
					|| action.getWarInfo().getWarType() == 11) {
				routeText.setText(String.format(
						context.getString(2131034978),
						Integer.valueOf(action.getWarInfo().getLevel())));
			} else {
				routeText.setText(String.format(
						context.getString(2131034979),
						action.getWarInfo().getTargetName()));
			}

			firstAmountView.setText(String.valueOf(action.getWarInfo()
					.getFirstAmount()));
			secondAmountView.setText(String.valueOf(action.getWarInfo()
					.getSecondAmount()));
			thirdAmountView.setText(String.valueOf(action.getWarInfo()
					.getThirdAmount()));
			fourthAmountView.setText(String.valueOf(action.getWarInfo()
					.getFourthAmount()));

			updateIcons(action.getWarInfo().getWarType());
		}

		// Turns off auto-update for the position this view showed before, then moves currentId to
		// the new position.
		callback.hideItem(currentId);
		currentId = position;
		if (action.type == 1
				|| action.type == 2
				|| action.type == 3
				|| action.type == 5
				|| action.type == 7
				|| action.type == 8
				|| action.type == 9
				|| action.type == 11) {
			// remainingSeconds is scaled to milliseconds and compared with server time, and the
			// countdown shows only while that moment is still ahead. The 1000L literal keeps the
			// product in long arithmetic: 1,700,000,000 s becomes 1,700,000,000,000 ms, which is
			// past the int range.
			if (action.remainingSeconds * 1000L > GameState.getServerTime()) {
				countdownView.setVisibility(View.VISIBLE);
				callback.showItem(position, countdownView, action.remainingSeconds * 1000L, null, 0, 0);
			}
		} else if (action.type == 6) {
			// Type 6 always shows the countdown, in mode 1, and passes as extra the milliseconds
			// since remainingSeconds. For example, server time 1,500,000 ms and remainingSeconds
			// 1,000 give 500,000.
			countdownView.setVisibility(View.VISIBLE);
			callback.showItem(position, countdownView, 0, null,
					1, GameState.getServerTime() - action.remainingSeconds * 1000L);
		} else if (action.type == 99
				&& (action.getWarInfo().getWarType() == 1
						|| action.getWarInfo().getWarType() == 2
						|| action.getWarInfo().getWarType() == 3
						|| action.getWarInfo().getWarType() == 11)
				&& action.getWarInfo().getEndTime() > GameState.getServerTime()) {
			// War types 1, 2, 3 and 11 use the war end time as it is, with no scaling, and only
			// while it lies ahead of server time.
			countdownView.setVisibility(View.VISIBLE);
			callback.showItem(position, countdownView, action.getWarInfo().getEndTime(), null, 0, 0);
		}
	}

}
