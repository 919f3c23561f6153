/*
 * Shows one map spot and the actions the player may take on it. MapActivity passes the spot in
 * through start(), which stores it in the static selectedCity before launching, so start must be
 * called first; onCreate closes the screen if no spot is set. The spot's city type picks a button
 * group, and its camp picks which buttons in that group are visible. A click either sends a
 * network task at once with the spot's coordinates, or opens a sub-screen for a result.
 * onActivityResult then turns that result's extras into a follow-up task. Every task reports to
 * the same callback field.
 */
package com.melrolio.kingdom.activity.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.model.CityItem;
import com.melrolio.kingdom.activity.cities.CitiesDispatchActivity;
import com.melrolio.kingdom.activity.cities.CitiesTransportActivity;
import com.melrolio.kingdom.activity.letter.WriteMailActivity;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.net.task.RequestTask;
import com.melrolio.kingdom.network.task.ReinforceTask;
import com.melrolio.kingdom.network.task.TransportTask;
import com.melrolio.kingdom.task.RecruitRequestTask;
import com.melrolio.kingdom.task.action.AttackTask;
import com.melrolio.kingdom.task.action.ScoutTask;
import com.melrolio.kingdom.task.map.MarchTask;
import com.melrolio.kingdom.task.map.MoveCityTask;
import com.melrolio.kingdom.task.map.RenameCityTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class EnterCityActivity extends ActivityTemplate implements View.OnClickListener {
	private Button removeFavoriteButton;
	private Button sendTroopsButton;
	private Button transportButton;
	private Button scoutButton;
	private Button recruitButton;
	private Button mailButton;
	private Button reinforceButton;
	private Button moveButton;
	private Button abandonButton;
	private Button renameButton;
	private Button demolishButton;
	private Button attackButton;
	private Button dispatchButton;

	private TextView nameView;
	private TextView coordsView;
	private TextView typeView;
	private TextView levelView;
	private TextView ownerView;

	/**
	 * Static, so it is shared by every instance and outlives the screen. start() writes it and all
	 * the display and action code reads it.
	 */
	static MapListItem selectedCity;
	private static final String TAG = "EnterCityActivity";

	private void initViews() {
		// The confirm button is hidden because onConfirm does nothing here.
		this.getConfirmButton().setVisibility(View.INVISIBLE);

		nameView = (TextView) findViewById(R.id.cll_name);
		coordsView = (TextView) findViewById(R.id.cll_coords);
		typeView = (TextView) findViewById(R.id.cll_type);
		levelView = (TextView) findViewById(R.id.level);
		ownerView = (TextView) findViewById(R.id.owner);

		bindButtons();

		if (selectedCity != null) {
			nameView.setText(String.format(getString(R.string.map_entercity_name),
					selectedCity.getKingdomName()));
			coordsView.setText(String.format(getString(R.string.map_entercity_coords),
					selectedCity.getPositionX(), selectedCity.getPositionY()));
			typeView.setText(String.format(getString(R.string.map_entercity_type),
					selectedCity.getCityTitle()));
			levelView.setText(String.format(getString(R.string.map_entercity_level),
					selectedCity.getCityLevel()));
			ownerView.setText(String.format(getString(R.string.map_entercity_owner),
					selectedCity.getAllies()));
		}

		// Sets the title from the city type, 0 to 7. Any other value leaves the title unchanged.
		// This can read selectedCity without a check because onCreate has already returned when it
		// is null.
		switch (selectedCity.getCityType()) {
		case 0:
			setTitleText(R.string.openland_title);
			break;
		case 1:
			setTitleText(R.string.area_title);
			break;
		case 2:
			setTitleText(R.string.capital_title);
			break;
		case 3:
			setTitleText(R.string.city_own);
			break;
		case 4:
			setTitleText(R.string.wood_title);
			break;
		case 5:
			setTitleText(R.string.stone_title);
			break;
		case 6:
			setTitleText(R.string.iron_title);
			break;
		case 7:
			setTitleText(R.string.crop_title);
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.enter_city);
		// Guards against the screen being opened without start(), since every later step reads
		// selectedCity.
		if (selectedCity == null) {
			finish();
			return;
		}
		initViews();
	}

	/**
	 * Reached from the move button. It finishes this screen, so leaving the favorite-spot screen
	 * returns to the map and not here.
	 */
	private void addFavoriteSpot(int i, int j) {
		KingdomLog.logInfo(TAG, "On show favorite.");
		Intent intent = new Intent(EnterCityActivity.this, MapAddFavoriteSpot.class);
		intent.putExtra("positionx", i);
		intent.putExtra("positiony", j);
		startActivity(intent);
		finish();
	}

	/**
	 * The spot has to be stored in the static field before the launch, because the new instance
	 * reads it in onCreate. The context must be an Activity, or the cast fails. MapActivity
	 * answers request code 502 by re-centering the map.
	 */
	public static void start(Context context, MapListItem selected) {
		Intent intent = new Intent(context, EnterCityActivity.class);
		EnterCityActivity.selectedCity = selected;
		((Activity) context).startActivityForResult(intent, 502);
	}

	/**
	 * Used for city types 4 to 7. Camp 1 gets the military actions, camp 2 gets recruit and
	 * dispatch, and any other camp gets recruit and abandon.
	 */
	private void showCityButtons(int camp) {
		hideAllButtons();
		if (selectedCity.getCamp() == 1) {
			sendTroopsButton.setVisibility(View.VISIBLE);
			dispatchButton.setVisibility(View.VISIBLE);
			// 显示侦查按钮
			scoutButton.setVisibility(View.VISIBLE);
			// 显示攻打按钮
			attackButton.setVisibility(View.VISIBLE);
			moveButton.setVisibility(View.VISIBLE);

		} else if (selectedCity.getCamp() == 2) {
			recruitButton.setVisibility(View.VISIBLE);
			dispatchButton.setVisibility(View.VISIBLE);
			moveButton.setVisibility(View.VISIBLE);
		} else {
			// Dispatch is offered to the other camps only when the spot's kingdom name is empty.
			if (selectedCity.getKingdomName().equals("")) {

				dispatchButton.setVisibility(View.VISIBLE);
			}
			recruitButton.setVisibility(View.VISIBLE);
			// 显示放弃按钮
			abandonButton.setVisibility(View.VISIBLE);
			moveButton.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Used for city type 1. In camp 1 only the remove-favorite button appears.
	 */
	private void showAllyButtons(int camp) {
		hideAllButtons();
		if (selectedCity.getCamp() == 1) {
			// 显示取消关注按钮
			removeFavoriteButton.setVisibility(View.VISIBLE);
		} else if (selectedCity.getCamp() == 2) {
			recruitButton.setVisibility(View.VISIBLE);

			mailButton.setVisibility(View.VISIBLE);

			moveButton.setVisibility(View.VISIBLE);

		} else {
			KingdomLog.info("visi:"+removeFavoriteButton.getVisibility());
			// 显示招降按钮
			recruitButton.setVisibility(View.VISIBLE);

			// 显示联络国主按钮

			mailButton.setVisibility(View.VISIBLE);

			// 显示支援按钮
			reinforceButton.setVisibility(View.VISIBLE);

			moveButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Used for city type 2.
	 */
	private void showVisitButtons(int camp) {
		hideAllButtons();
		//如果是自己的城池
		if(GameState.getCurrentCity().positionX==selectedCity.getPositionX()&&GameState.getCurrentCity().positionY==selectedCity.getPositionY()){
		}else{
			if (selectedCity.getCamp() == 1) {
				// 显示取消关注按钮
				removeFavoriteButton.setVisibility(View.VISIBLE);
	
				sendTroopsButton.setVisibility(View.VISIBLE);
	
				transportButton.setVisibility(View.VISIBLE);
			} else if (selectedCity.getCamp() == 2) {
				recruitButton.setVisibility(View.VISIBLE);
	
				// 显示联络国主按钮
	
				mailButton.setVisibility(View.VISIBLE);
	
				moveButton.setVisibility(View.VISIBLE);
			} else {
				// 显示招降按钮
				recruitButton.setVisibility(View.VISIBLE);
	
				// 显示联络国主按钮
	
				mailButton.setVisibility(View.VISIBLE);
	
				// 显示支援按钮
				reinforceButton.setVisibility(View.VISIBLE);
	
				moveButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Used for city type 3.
	 */
	private void showOwnedButtons(int camp) {
		hideAllButtons();
		if (selectedCity.getCamp() == 1) {
			// 显示细作按钮
			scoutButton.setVisibility(View.VISIBLE);
			// 显示发兵按钮
			sendTroopsButton.setVisibility(View.VISIBLE);
			attackButton.setVisibility(View.VISIBLE);
			moveButton.setVisibility(View.VISIBLE);

		} else if (selectedCity.getCamp() == 2) {
			recruitButton.setVisibility(View.VISIBLE);

			moveButton.setVisibility(View.VISIBLE);
		} else {
			recruitButton.setVisibility(View.VISIBLE);

			// 显示放弃按钮
			abandonButton.setVisibility(View.VISIBLE);
			moveButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each show method calls this first, so only its own set stays visible. It needs every button
	 * field to be assigned already, or it fails on a null.
	 */
	private void hideAllButtons() {
		removeFavoriteButton.setVisibility(View.GONE);
		sendTroopsButton.setVisibility(View.GONE);
		transportButton.setVisibility(View.GONE);
		scoutButton.setVisibility(View.GONE);
		attackButton.setVisibility(View.GONE);
		recruitButton.setVisibility(View.GONE);
		mailButton.setVisibility(View.GONE);
		reinforceButton.setVisibility(View.GONE);
		moveButton.setVisibility(View.GONE);
		renameButton.setVisibility(View.GONE);
		demolishButton.setVisibility(View.GONE);
		abandonButton.setVisibility(View.GONE);
		dispatchButton.setVisibility(View.GONE);
	}

	/**
	 * All buttons must be bound before the switch below, because each branch calls hideAllButtons,
	 * which touches every field.
	 */
	private void bindButtons() {
		removeFavoriteButton = (Button) findViewById(R.id.remove_favorite);
		removeFavoriteButton.setOnClickListener(this);

		sendTroopsButton = (Button) findViewById(R.id.send_troops);
		sendTroopsButton.setOnClickListener(this);

		transportButton = (Button) findViewById(R.id.open_granary);
		transportButton.setOnClickListener(this);

		scoutButton = (Button) findViewById(R.id.scout);
		scoutButton.setOnClickListener(this);

		attackButton = (Button) findViewById(R.id.attack);
		attackButton.setOnClickListener(this);

		recruitButton = (Button) findViewById(R.id.recruit);
		recruitButton.setOnClickListener(this);

		mailButton = (Button) findViewById(R.id.mail);
		mailButton.setOnClickListener(this);

		reinforceButton = (Button) findViewById(R.id.reinforce);
		reinforceButton.setOnClickListener(this);

		moveButton = (Button) findViewById(R.id.move);
		moveButton.setOnClickListener(this);

		renameButton = (Button) findViewById(R.id.rename);
		renameButton.setOnClickListener(this);

		demolishButton = (Button) findViewById(R.id.demolish);
		demolishButton.setOnClickListener(this);

		abandonButton = (Button) findViewById(R.id.abandon);
		abandonButton.setOnClickListener(this);

		dispatchButton = (Button) findViewById(R.id.dispatch);
		dispatchButton.setOnClickListener(this);

		switch (selectedCity.getCityType()) {
		// Type 0 is the one type offering rename and demolish.
		case 0:
			hideAllButtons();
			moveButton.setVisibility(View.VISIBLE);
			renameButton.setVisibility(View.VISIBLE);
			demolishButton.setVisibility(View.VISIBLE);

			break;

		case 1:
			showAllyButtons(selectedCity.getCamp());
			break;

		case 2:
			showVisitButtons(selectedCity.getCamp());
			break;

		case 3:
			showOwnedButtons(selectedCity.getCamp());
			break;

		case 4:
		case 5:
		case 6:
		case 7:
			showCityButtons(selectedCity.getCamp());
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Looks through the player's own cities for one at the spot's coordinates. On a match it
		// selects that city by list index, sets page 7, returns result 1502 and closes.
		// MapActivity reacts to 1502 by closing as well. With no match, nothing happens and the
		// screen stays open.
		case R.id.remove_favorite:
			// Tracks the list position of the current loop item. It only advances past items that
			// do not match.
			int index = 0;
			for (CityItem cityItem : GameState.getCityInfo().getCities()) {
				if (cityItem.positionX == selectedCity.getPositionX()
						&& cityItem.positionY == selectedCity.getPositionY()) {
					GameState.selectCity(index);
					GameState.setPage(7);
					setResult(1502);
					finish();
					break;
				}
				index++;
			}
			break;
		// The activity_type extra tells CitiesDispatchActivity which mode to use: 0 here, 1 for
		// dispatch, 2 for abandon and 3 for reinforce. Each mode uses its own request code, and
		// onActivityResult routes on that code.
		case R.id.send_troops: {

			Intent intent = new Intent(EnterCityActivity.this, CitiesDispatchActivity.class);
			intent.putExtra("activity_type", 0);
			startActivityForResult(intent, CITY_INSPECT);
		}
			break;
		case R.id.open_granary:
			startActivityForResult(new Intent(EnterCityActivity.this, CitiesTransportActivity.class),
					CITY_TRANSPORT);
			break;
		case R.id.scout: {

			// Shown before the task starts. Scout and attack need no sub-screen and send only the
			// spot's coordinates.
			getProgressIndicator().show();

			new ScoutTask(callback, 145).execute(new Integer[] {
					selectedCity.getPositionX(), selectedCity.getPositionY() });
		}

			break;
		case R.id.attack: {
			getProgressIndicator().show();
			new AttackTask(callback, 146).execute(new Integer[] {
					selectedCity.getPositionX(), selectedCity.getPositionY() });
		}
			break;
		case R.id.recruit:
			startCityTask();
			break;
		// Addresses the mail to the spot's kingdom name, then closes this screen.
		case R.id.mail: {
			Intent intent = new Intent(EnterCityActivity.this, WriteMailActivity.class);
			intent.putExtra("receiver", selectedCity.getKingdomName());
			startActivity(intent);
			finish();
		}
			break;
		case R.id.reinforce: {

			Intent intent = new Intent(EnterCityActivity.this, CitiesDispatchActivity.class);
			intent.putExtra("activity_type", 3);
			startActivityForResult(intent, CITY_REINFORCE);
		}
			break;
		case R.id.move: {
			addFavoriteSpot(selectedCity.getPositionX(), selectedCity.getPositionY());
		}
			break;
		// The name comes back from CreateCityActivity under the "cityname" extra.
		case R.id.rename: {
			startActivityForResult(new Intent(EnterCityActivity.this, CreateCityActivity.class),
					CITY_RENAME);
		}

			break;
		// Sends the spot's coordinates as the destination. startMoveCity reads them back from the
		// result.
		case R.id.demolish: {
			// 迁城
			Intent intent = new Intent(this, MoveCityActivity.class);
			intent.putExtra("citytox", selectedCity.getPositionX());
			intent.putExtra("citytoy", selectedCity.getPositionY());
			startActivityForResult(intent, CITY_MOVE);
		}
			break;
		case R.id.abandon: {
			Intent intent = new Intent(EnterCityActivity.this, CitiesDispatchActivity.class);
			intent.putExtra("activity_type", 2);
			startActivityForResult(intent, CITY_DISCARD);
		}
			break;
		case R.id.dispatch: {

			Intent intent = new Intent(EnterCityActivity.this, CitiesDispatchActivity.class);
			intent.putExtra("activity_type", 1);
			startActivityForResult(intent, CITY_DEPATCH_CONFIRM);

		}
			break;

		default:
			KingdomLog.logWarn(TAG, "No such button");
			break;
		}
	}

	/**
	 * These request codes must stay distinct from one another and from the literal 5002, because
	 * onActivityResult routes on them.
	 */
	private final static int CITY_INSPECT = 5006;
	private final static int CITY_REINFORCE = 5007;
	private final static int CITY_RENAME = 5003;
	private final static int CITY_MOVE = 5004;
	private final static int CITY_DEPATCH_CONFIRM = 5005;
	private final static int CITY_DISCARD = 5009;
	private final static int CITY_TRANSPORT = 5008;
	/**
	 * One callback is shared by every task started here. It is built when the instance is created,
	 * so it exists before any click.
	 */
	public RequestCallback callback = new EnterCityCallback(this, this, this);


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results act. A cancelled sub-screen leaves nothing to send.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case CITY_INSPECT: {
				startTrainingTask(data);
			}
				break;
			case CITY_DEPATCH_CONFIRM: {
				startMarchTask(data);
			}
				break;
			// 5002 is handled the same way as CITY_INSPECT and CITY_REINFORCE. All three go to
			// startTrainingTask.
			case 5002: {
				startTrainingTask(data);
			}
				break;
			case CITY_REINFORCE: {
				startTrainingTask(data);
			}
				break;
			case CITY_DISCARD: {
				startAbandon(data);
			}
				break;
			case CITY_RENAME: {
				startRenameCity(data);
			}
				break;
			case CITY_MOVE: {
				startMoveCity(data);
			}
				break;
			case CITY_TRANSPORT: {
				startTransport(data);
			}
				break;
			default: {
				KingdomLog.logWarn(TAG, "Invalid request code.");
			}
			}
		}
	}

	private void startTransport(Intent data) {// 运输

		// A missing extra counts as 0. The array order is x, y, wood, stone, iron, crop.
		int wood = data.getIntExtra(CitiesTransportActivity.EXTRA_WOOD, 0);
		int stone = data.getIntExtra(CitiesTransportActivity.EXTRA_STONE, 0);
		int iron = data.getIntExtra(CitiesTransportActivity.EXTRA_IRON, 0);
		int crop = data.getIntExtra(CitiesTransportActivity.EXTRA_CROP, 0);

		getProgressIndicator().show();

		new TransportTask(callback, 69)
				.execute(new Integer[] { selectedCity.getPositionX(), selectedCity.getPositionY(),
						wood, stone, iron, crop });
	}

	/**
	 * The array order is x, y, infantry, cavalry, archer, catapult. Any troop count missing from
	 * the result counts as 0.
	 */
	private void startTrainingTask(Intent data) {
		int infantry_quantity = data.getIntExtra("infantry_quantity", 0);
		int cavalry_quantity = data.getIntExtra("cavalry_quantity", 0);
		int archer_quantity = data.getIntExtra("archer_quantity", 0);
		int catapult_quantity = data.getIntExtra("catapult_quantity", 0);

		getProgressIndicator().show();

		new ReinforceTask(callback, 16).execute(new Integer[] {
				selectedCity.getPositionX(), selectedCity.getPositionY(), infantry_quantity,
				cavalry_quantity, archer_quantity, catapult_quantity });

	}

	/**
	 * Reads the same four troop extras as the training and march paths, each defaulting to 0. It
	 * sends them through the general RequestTask.
	 */
	private void startAbandon(Intent data) {
		getProgressIndicator().show();
		// Withdraws the chosen troops from the spot; the spot is given up when none stay.
		new RequestTask(callback, 72).execute(new Integer[] {
				selectedCity.getPositionX(), selectedCity.getPositionY(),
				data.getIntExtra("infantry_quantity", 0), data.getIntExtra("cavalry_quantity", 0),
				data.getIntExtra("archer_quantity", 0), data.getIntExtra("catapult_quantity", 0) });
	}

	/**
	 * Uses the same array layout as startTrainingTask, but sends it through MarchTask.
	 */
	private void startMarchTask(Intent data) {
		int infantry_quantity = data.getIntExtra("infantry_quantity", 0);
		int cavalry_quantity = data.getIntExtra("cavalry_quantity", 0);
		int archer_quantity = data.getIntExtra("archer_quantity", 0);
		int catapult_quantity = data.getIntExtra("catapult_quantity", 0);
		getProgressIndicator().show();
		new MarchTask(callback, 137).execute(new Integer[] {
				selectedCity.getPositionX(), selectedCity.getPositionY(), infantry_quantity,
				cavalry_quantity, archer_quantity, catapult_quantity });

	}

	/**
	 * The move starts from the player's current city, not from selectedCity. A missing target
	 * coordinate defaults to 0.
	 */
	private void startMoveCity(Intent data) {
		int citytox = data.getIntExtra("citytox", 0);
		int citytoy = data.getIntExtra("citytoy", 0);

		getProgressIndicator().show();
		new MoveCityTask(callback, 136).execute(new Integer[] {
				GameState.getCurrentCity().positionX, GameState.getCurrentCity().positionY,
				citytox, citytoy });

	}

	private void startRenameCity(Intent data) {
		String cityname = data.getStringExtra("cityname");
		getProgressIndicator().show();

		// An Object array is used because the coordinates are mixed with the name string.
		new RenameCityTask(callback, 135).execute(new Object[] {
				selectedCity.getPositionX(), selectedCity.getPositionY(), cityname });

	}

	/**
	 * Sends only the spot's coordinates. No sub-screen is involved.
	 */
	private void startCityTask() {
		getProgressIndicator().show();
		new RecruitRequestTask(callback, 84).execute(new Integer[] {
				selectedCity.getPositionX(), selectedCity.getPositionY() });

	}

	/**
	 * Left empty. initViews hides the confirm button.
	 */
	@Override
	public void onConfirm() {

	}

}
