/*
 * Purchase screen for treasures: setTreasure records the chosen treasure, shows its name and icon,
 * and sets the seek bar's maximum, label and ProgressAdapter according to its type. onConfirm then
 * sends the seek bar quantity as a BuyTreasureTask request of type 35. Types accepted by
 * isSpecialSet are capped by coins times price and by free city storage, type 1005 only by coins
 * times price, and stackable types by coins divided by the per-unit price. Android runs onCreate
 * before onStart, so initViews has found every view by the time onStart preselects wood.
 */
package com.melrolio.kingdom.activity.treasure;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.DatabaseType;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.SyncManager;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.provider.Treasure;
import com.melrolio.kingdom.task.shop.BuyTreasureTask;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.KingdomSeekBar;
import com.melrolio.kingdom.views.ProgressAdapter;

public class BuyTreasureActivity extends ActivityTemplate implements
		View.OnClickListener {

	private TextView nameView = null;
	TextView amountView = null;
	private TextView totalView = null;
	private TextView unitLabel = null;
	private EditText quantityInput = null;
	private ImageView iconView = null;
	private KingdomSeekBar seekBar;
	Treasure selectedTreasure;
	private int selection = 0;
	private boolean loaded = false;
	/**
	 * Units per price step for stackable types; computeTimeMax sets it to 500 or 2000 on each
	 * call.
	 */
	int unitSize = 500;

    /**
     * Passed to every BuyTreasureTask that onConfirm starts.
     */
    public RequestCallback actionHandler = new BuyTreasureResponseHandler(this, this, this);

	/**
	 * Linear scan of the player's slots that stops at the first slot holding the id; an empty slot
	 * array gives false.
	 */
	private boolean containsTreasureId(int treasureId) {
		boolean result = false;
		int slotCount = GameState.getPlayer().treasureIds.length;
		for (int index = 0; index < slotCount; index++) {
			if (treasureId == GameState.getPlayer().treasureIds[index]) {
				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * One adapter per maximum kind; each compute method installs its own on the seek bar before
	 * calling setMax.
	 */
	private ProgressAdapter woodAdapter = new CoarseAmountSliderListener(this);
	private ProgressAdapter moneyAdapter = new MediumAmountSliderListener(this);
	private ProgressAdapter hourAdapter = new FineAmountSliderListener(this);

	/**
	 * Maximum for the resource types 1001–1004. It is coins × price, unless that exceeds the
	 * room left in building 2's capacity for the matching city stock; then it becomes that room.
	 */
	private int computeQuantityMax(Treasure treasure) {
		// The capacity of the city's structure 2 is the limit for whichever of the four resource
		// checks below applies.
		int capacity = GameState.getCity()
				.getStructure(2).capacity;
		int unit = GameState.getPlayer().coins;
		int total = unit * treasure.price;
		// Example: capacity 10000, wood 7000, coins 5, price 20000 gives total 100000 > 3000, so
		// the max is 10000 − 7000 = 3000.
		if (treasure.type == 1001
				&& total > capacity - (int) GameState.getCity().wood) {
			total = capacity - (int) GameState.getCity().wood;
		} else if (treasure.type == 1002
				&& total > capacity - (int) GameState.getCity().iron) {
			total = capacity - (int) GameState.getCity().iron;
		} else if (treasure.type == 1003
				&& total > capacity - (int) GameState.getCity().stone) {
			total = capacity - (int) GameState.getCity().stone;
		} else if (treasure.type == 1004
				&& total > capacity - (int) GameState.getCity().food) {
			total = capacity - (int) GameState.getCity().food;
		}

		// Room goes negative when stock already exceeds capacity, for example capacity 10000 and
		// food 12000 give −2000, which is clamped to a maximum of 0.
		if (total < 0) {
			total = 0;
		}

		// initViews already installed this adapter, but a money or stackable treasure chosen
		// earlier would have replaced it.
		seekBar.setAdapter(woodAdapter);
		seekBar.setMax(total);
		unitLabel.setText(String.format(getString(R.string.dialog_building_upgrade_amount_default), 1));
		return total;
	}

	private int computeMoneyMax(Treasure treasure) {
		KingdomLog.info("money price :" + treasure.price);
		// No storage cap applies here: coins 3 and price 1000 give a maximum of 3000.
		int total = GameState.getPlayer().coins * treasure.price;
		seekBar.setAdapter(moneyAdapter);
		seekBar.setMax(total);
		unitLabel.setText(String.format(getString(R.string.dialog_building_upgrade_amount_default_money), 1));
		return total;
	}

	private int computeTimeMax(Treasure treasure) {
		// Reset on each call so a 2000 left over from types 96–98 does not carry over to another
		// treasure.
		unitSize = 500;
		if (treasure.type == 96 || treasure.type == 97 || treasure.type == 98) {
			// these types are sold in larger units
			unitSize = 2000;
		}
		// Max is how many units the coins buy: price 10000 with unitSize 500 costs 20 coins per
		// unit, so 100 coins give 5.
		int total = GameState.getPlayer().coins / (treasure.price / unitSize);
		unitLabel.setText(String.format(
				getString(R.string.dialog_building_upgrade_amount_default_time), treasure.price
						/ unitSize));
		seekBar.setAdapter(hourAdapter);
		seekBar.setMax(total);
		unitLabel.setText(String.format(
				getString(R.string.dialog_building_upgrade_amount_default_time), treasure.price
						/ unitSize));
		return total;
	}

	private void initViews() {
		setTitleText(R.string.dialog_button_buy);

		nameView = (TextView) findViewById(R.id.treasure_name);
		amountView = (TextView) findViewById(R.id.treasure_amount);
		totalView = (TextView) findViewById(R.id.upgrade_total_label);
		unitLabel = (TextView) findViewById(R.id.upgrade_unit_label);
		quantityInput = (EditText) findViewById(R.id.upgrade_quantity_input);
		iconView = (ImageView) findViewById(R.id.icon);
		seekBar = (KingdomSeekBar) findViewById(R.id.progress_seek);
		// Gives the bar an adapter before setTreasure picks the one that matches the chosen type.
		seekBar.setAdapter(woodAdapter);
		seekBar.setSyncEditor(quantityInput);

		TreasureCursorAdapter treasureListAdapter = new TreasureCursorAdapter(
				this);

		ListView treasureList = (ListView) findViewById(R.id.treasure_list);
		treasureList.setAdapter(treasureListAdapter);
		treasureList.setItemsCanFocus(true);
		treasureList.setOnItemClickListener(itemClickListener);
		treasureList.requestFocusFromTouch();
	}

	protected AdapterView.OnItemClickListener itemClickListener = new TreasureItemClickListener(this);

	/**
	 * A slot value of -1 marks it empty; the result is true when no slot is -1, including when the
	 * player has no slots.
	 */
	private boolean isSlotsFull() {
		boolean result = true;
		int slotCount = GameState.getPlayer().treasureIds.length;
		for (int index = 0; index < slotCount; index++) {
			if (GameState.getPlayer().treasureIds[index] == -1) {
				result = false;
				break;
			}
		}

		return result;
	}

	@Override
	public void onConfirm() {
		if (selectedTreasure != null) {
			// Treasures other than 1001–1004 need a slot: the dialog refuses the purchase only
			// when every slot is taken and none already holds this type, so buying more of a held
			// type is allowed.
			if (selectedTreasure.type != 1001
					&& selectedTreasure.type != 1002
					&& selectedTreasure.type != 1003
					&& selectedTreasure.type != 1004
					&& isSlotsFull() && !containsTreasureId(selectedTreasure.type)) {
				showDialog(this, getString(R.string.message_treasure_no_slot),
						new NoSlotDialogListener(this));
			} else {
				// The quantity sent is the seek bar's adjusted progress; 0 or less sends nothing
				// and only logs a warning.
				int quantity = seekBar.getAdjustedProgress();
				if (quantity > 0) {
					getProgressIndicator().show();
					new BuyTreasureTask(actionHandler,
							35).execute(selectedTreasure.type, quantity);
				} else {
					KingdomLog.warn("quantity should not be 0.");
				}
			}
		}
	}

	public void setTreasure(Treasure treasure) {
		selectedTreasure = treasure;
		nameView.setText(treasure.title);
		iconView.setImageResource(TreasureHelper.getSmallIconResId(treasure.type));

		// Stays 0 for a type that matches no branch, so the total label shows 0 while the seek bar
		// keeps its previous adapter and maximum.
		int max = 0;
		// Checks run in this order, so a type accepted by isSpecialSet never reaches the 1005 or
		// stackable branches.
		if (TreasureHelper.isSpecialSet(treasure.type)) {
			max = computeQuantityMax(treasure);
		} else if (treasure.type == 1005) {
			max = computeMoneyMax(treasure);
		} else if (TreasureHelper.isStackable(treasure.type)) {
			max = computeTimeMax(treasure);
		} else {
			KingdomLog.error("No such treasure type");
		}

		totalView.setText(String.format(
				getString(R.string.dialog_building_upgrade_total), max));
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayoutFlag(savedInstanceState, R.layout.buy_treasure_dialog,
				false);
		// The treasures database sync is started before the views and the list adapter are built.
		SyncManager.sync(this, DatabaseType.TREASURES_DATABASE);
		initViews();
	};

	@Override
	public void onStart() {
		super.onStart();
		// Each start resets the selection to wood at price 20000 with four zeroed properties,
		// replacing any treasure chosen before the activity was stopped.
		setTreasure(new Treasure(1001, "Wood", 20000, 0, new int[4]));
	};
}
