/*
 * Map screen. On start it asks the server for the area around the player's current city.
 * KingdomMapView reports taps to onSelect, which fills the info panel including a travel time. It
 * reports swipes to onDirection, which shifts the centre by 3 cells within 1 to 600 and asks
 * again. The locate and favorite-list screens both return through request 501 with a locate type,
 * either coordinates or a user name. The enter-city button opens EnterCityActivity with request
 * 502. All location requests report to requestListener. centreItem, which onDirection and the 502
 * case read, is not assigned in this class.
 */
package com.melrolio.kingdom.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.protocol.response.ResponseHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.map.LocateCoordsTask;
import com.melrolio.kingdom.task.map.LocateNameTask;
import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.Direction;
import com.melrolio.kingdom.views.DirectionListener;
import com.melrolio.kingdom.views.KingdomMapView;
import com.melrolio.kingdom.views.MapSelectionListener;

public class MapActivity extends KingdomActivty implements View.OnClickListener, DirectionListener,
		MapSelectionListener {
	KingdomMapView mapView;
	private Button collapseButton;
	private Button expandButton;
	private LinearLayout mainPanel;
	private LinearLayout sidePanel;
	private TextView nameView;
	private TextView coordsView;
	private TextView typeView;
	private TextView levelView;
	private TextView ownerView;
	private TextView distanceView;

	/**
	 * Public and not read in this class.
	 */
	public int scrollX = 0;
	public int scrollY = 0;
	MapListItem centreItem;
	// 选中的item
	private MapListItem selectedItem;

	/**
	 * The origin is captured once in initViews from the current city, and travel times are
	 * measured from it.
	 */
	private int originX = 0;
	private int originY = 0;

	public ResponseHandler requestListener = new MapMessageHandler(this);

	private String travelTime(MapListItem item) {

		// Squared differences stay small because coordinates are clamped to 1 to 600 elsewhere in
		// this class.
		double distance = Math.sqrt((item.getPositionX() - originX) * (item.getPositionX() - originX)
				+ (item.getPositionY() - originY) * (item.getPositionY() - originY));
		// The "+ 0" and "0 * 0.03f" terms add nothing, so the divisor is 1 + speedBonus / 100.
		double timeInHour = distance * 30 / (float) (1f + (GameState.getCityInfo().speedBonus + 0) / 100f + 0
				* 0.03f);
		// The cast binds before the multiplication, so the value is truncated first. For example,
		// an item at a distance of 5 with speedBonus 50 gives 5 * 30 / 1.5 = 100, which becomes
		// 100000 and is passed to formatDuration as milliseconds.
		long timeInMil = (long) timeInHour * 1000;
		return StringUtils.formatDuration(timeInMil);
	}

	private void initViews() {
		mapView = (KingdomMapView) this.findViewById(R.id.map_view);
		mapView.setOnSelectFieldListener(this);
		mapView.setOnMoveMapListener(this);

		((Button) findViewById(R.id.query_coord)).setOnClickListener(this);
		((Button) findViewById(R.id.favorite_list)).setOnClickListener(this);
		((Button) findViewById(R.id.enter_city)).setOnClickListener(this);
		((Button) findViewById(R.id.back)).setOnClickListener(this);

		collapseButton = (Button) findViewById(R.id.collapse_panel);
		collapseButton.setOnClickListener(this);
		expandButton = (Button) findViewById(R.id.expand_panel);
		expandButton.setOnClickListener(this);

		nameView = (TextView) findViewById(R.id.cll_name);
		coordsView = (TextView) findViewById(R.id.cll_coords);
		typeView = (TextView) findViewById(R.id.cll_type);
		levelView = (TextView) findViewById(R.id.level);
		ownerView = (TextView) findViewById(R.id.owner);
		distanceView = (TextView) findViewById(R.id.duration);

		mainPanel = (LinearLayout) findViewById(R.id.main_panel);
		sidePanel = (LinearLayout) findViewById(R.id.side_panel);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		KingdomLog.info("dm.density:" + dm.densityDpi + " DisplayMetrics.DENSITY_MEDIUM:"
				+ DisplayMetrics.DENSITY_MEDIUM);
		// On screens at medium density or higher, both panels show and the toggle buttons are
		// hidden. On lower densities only the main panel shows, and collapse/expand swap the two
		// panels.
		if (dm.densityDpi >= DisplayMetrics.DENSITY_MEDIUM) {
			collapseButton.setVisibility(View.GONE);
			expandButton.setVisibility(View.GONE);
			mainPanel.setVisibility(View.VISIBLE);
			sidePanel.setVisibility(View.VISIBLE);
		} else {
			collapseButton.setVisibility(View.VISIBLE);
			expandButton.setVisibility(View.VISIBLE);
			mainPanel.setVisibility(View.VISIBLE);
			sidePanel.setVisibility(View.GONE);
		}

		originX = GameState.getCurrentCity().positionX;
		originY = GameState.getCurrentCity().positionY;

		// The first request centres on the current city.
		getProgressIndicator().show();
		new LocateCoordsTask(requestListener, 17).execute(new Integer[] {
				GameState.getCurrentCity().positionX, GameState.getCurrentCity().positionY });

	}

	/**
	 * Shares request code 501 with the favorite list. onActivityResult tells them apart by the
	 * "locatetype" extra, not by the code.
	 */
	private void startLocate() {
		Intent intent = new Intent(this, MapLocateActivity.class);
		startActivityForResult(intent, 501);
	}

	private void startFavoriteList() {
		Intent intent = new Intent(this, MapFavoriteListActivity.class);
		startActivityForResult(intent, 501);
	}

	private void openCity() {
		if (selectedItem != null) {
			EnterCityActivity.start(this, selectedItem);
		} else {
			Toast.makeText(this, "Map fectch error", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Every re-centering goes through here. It shows the progress indicator, then sends the
	 * request to requestListener.
	 */
	public void centerOn(int x, int y) {
		getProgressIndicator().show();
		new LocateCoordsTask(requestListener, 17).execute(new Integer[] { x, y });
	}

	@Override
	public void onSelect(MapListItem item) {
		// A null selection keeps the previous selection and panel text.
		if (item != null) {
			this.selectedItem = item;
			nameView.setText(String.format(getString(R.string.map_name),
					this.selectedItem.getKingdomName()));
			coordsView.setText(String.format(getString(R.string.map_coords),
					this.selectedItem.getPositionX(), this.selectedItem.getPositionY()));
			typeView.setText(String.format(getString(R.string.map_type),
					this.selectedItem.getCityTitle()));
			// Types 1 and 2 use the king-level wording. Every other type uses the city-level
			// wording.
			if (this.selectedItem.getCityType() == 1
					|| this.selectedItem.getCityType() == 2) {
				levelView.setText(String.format(getString(R.string.map_level_king),
						this.selectedItem.getCityLevel()));
			} else {
				levelView.setText(String.format(getString(R.string.map_level_city),
						this.selectedItem.getCityLevel()));
			}

			ownerView.setText(String.format(getString(R.string.map_owner),
					this.selectedItem.getAllies()));
			distanceView.setText(String.format(getString(R.string.map_distance), travelTime(selectedItem)));

		} else {
			KingdomLog.info("Selected item was null.");
		}
	}

	@Override
	public void onDirection(Direction dir) {
		// UP adds 3 to Y and LEFT adds 3 to X, so a swipe moves the centre the opposite way on the
		// X axis. For example, a centre at (599, 10) with LEFT gives 602, which is clamped to 600.
		int deltaX = 0;
		int deltaY = 0;
		switch (dir) {
		case UP:
			deltaX = 0;
			deltaY = 3;
			break;
		case DOWN:
			deltaX = 0;
			deltaY = -3;
			break;
		case LEFT:
			deltaX = 3;
			deltaY = 0;
			break;
		case RIGHT:
			deltaX = -3;
			deltaY = 0;
			break;
		}
		// Without a centre item the swipe is only logged.
		if (centreItem != null) {

			int finalX = centreItem.getPositionX() + deltaX;
			int finalY = centreItem.getPositionY() + deltaY;
			if (finalX < 1) {
				finalX = 1;
			}
			if (finalY < 1) {
				finalY = 1;
			}
			if (finalX > 600) {
				finalX = 600;
			}
			if (finalY > 600) {
				finalY = 600;
			}
			centerOn(finalX, finalY);
		} else {
			KingdomLog.error("mCentreItem is null.");
		}
	}

	/**
	 * An empty name is ignored. Unlike centerOn, this path does not show the progress indicator.
	 */
	public void locateByUser(String username) {
		if (!username.equals("")) {
			new LocateNameTask(requestListener, 17)
					.execute(new String[] { username });
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 501:
				// A missing extra gives -1, which falls through to the error log.
				int locateType = data.getIntExtra("locatetype", -1);
				if (locateType == 1) {
					centerOn(data.getIntExtra("positionx", -1),
							data.getIntExtra("positiony", -1));
				} else if (locateType == 2) {
					KingdomLog.logInfo("KingdomActivty", "LOCATE_BY_USER");
					locateByUser(data.getCharSequenceExtra("positionuser")
							.toString());
				} else {
					KingdomLog.logErrorIfEnabled("KingdomActivty",
							"Return value of MapLocateActivity contains errors.");
				}
				break;
			case 502:
				// This re-requests the current centre after EnterCityActivity reports RESULT_OK.
				centerOn(centreItem.getPositionX(), centreItem.getPositionY());
				break;
			default:
				break;
			}
		} else if (resultCode == 1502) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.query_coord:
			startLocate();
			break;
		case R.id.favorite_list:
			startFavoriteList();
			break;
		case R.id.enter_city:
			openCity();
			break;
		case R.id.back:
			finish();
			break;
		case R.id.collapse_panel:
			mainPanel.setVisibility(View.GONE);
			sidePanel.setVisibility(View.VISIBLE);
			break;
		case R.id.expand_panel:
			sidePanel.setVisibility(View.GONE);
			mainPanel.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);
		initViews();
		Bundle b = getIntent().getExtras();
		// This runs after initViews has already asked for the current city, so a scout lookup
		// sends a second centering request to the given position.
		if (b != null && b.get("SCOUT_FIND_ON_MAP") != null
				&& b.getInt("SCOUT_FIND_ON_MAP") == 503) {
			centerOn(b.getInt("positionx", -1),
					b.getInt("positiony", -1));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The view is recycled before the field is cleared.
		mapView.recycle2();
		mapView = null;
	}

}
