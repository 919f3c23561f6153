/*
 * Collects x, y and a description for a new favorite spot, with the coordinates prefilled from the
 * launching intent. On confirm it validates the fields and asks the provider whether a spot with
 * the same coordinates exists. It inserts the spot only when none exists, and closes the screen
 * once the insert succeeds.
 */
package com.melrolio.kingdom.activity.map;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.widget.EditText;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.provider.FavoriteSpot;
import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.ActivityTemplate;

/**
 * Form for saving a map coordinate with a description as a favorite spot. Saving or cancelling
 * returns to the screen that opened it.
 */
public class MapAddFavoriteSpot extends ActivityTemplate
{

	private EditText positionXField;
	private EditText positionYField;
	private EditText descriptionField;

	private static final String[] projection = new String[] {
			BaseColumns._ID,
			"positionx",
			"positiony", };

	private void initViews()
	{
		setTitleText(R.string.map_add_favorite);
		positionXField = (EditText) findViewById(R.id.textX);
		positionYField = (EditText) findViewById(R.id.textY);
		descriptionField = (EditText) findViewById(R.id.textDescription);

		Intent intent = getIntent();
		// Missing extras default to 0, so the fields show 0 when the form is opened without
		// coordinates.
		int x = intent.getIntExtra("positionx", 0);
		int y = intent.getIntExtra("positiony", 0);
		positionXField.setText(String.valueOf(x));
		positionYField.setText(String.valueOf(y));
	}

	private boolean validateInput()
	{
		boolean result = false;
		String sX = positionXField.getText().toString();
		String sY = positionYField.getText().toString();
		boolean validInput = true;

		// Text that is empty or longer than four characters fails. The range check below still
		// runs, and text that does not parse becomes -1 and fails it too.
		if (sX.equals("") || sY.toString().equals(""))
			validInput = false;
		if (sX.length() > 4 || sY.length() > 4)
			validInput = false;

		int x = StringUtils.parseInt(sX, -1);
		int y = StringUtils.parseInt(sY, -1);
		// Both axes accept 0 to 600 inclusive: for example, x=600 passes and x=601 fails.
		int mapSize = 600;
		if (y < 0 || y > mapSize)
			validInput = false;
		else if (x < 0 || x > mapSize)
			validInput = false;

		// Coordinate errors are reported ahead of an empty description, so only one message shows.
		if (!validInput)
			showMessage(getString(R.string.input_error));
		else if (descriptionField.getText().toString().equals(""))
			showMessage(getString(R.string.map_empty_description));
		else
			result = true;
		return result;
	}

	@Override
	public void onConfirm()
	{
		if (!validateInput())
			return;

		// This is reached only after validateInput accepted both texts, so each parses to a value
		// from 0 to 600.
		int x = Integer.valueOf(positionXField.getText().toString());
		int y = Integer.valueOf(positionYField.getText().toString());

		// For x=12 and y=34 this builds "positionx=12 and positiony=34"; %d means only digits
		// enter the selection.
		String where = String.format(
				"%1$s=%2$d and %3$s=%4$d",
				"positionx",
				x,
				"positiony",
				y);

		FavoriteSpot spot = new FavoriteSpot(x, y,
				descriptionField.getText().toString());

		// check whether the spot is already saved
		Cursor cursor = getContentResolver().query(FavoriteSpot.CONTENT_URI,
				projection,
				where,
				null,
				"_ID ASC");

		// The cursor is closed right after counting because only the count is used.
		int queryCount = cursor.getCount();
		cursor.close();
		KingdomLog.logInfo("MapAddFavoriteSpot", "queryCount:" + queryCount);
		// A spot already stored at the same x and y stops the save: a message shows, nothing is
		// inserted and the form stays open.
		if (queryCount != 0)
		{
			showMessage(getString(R.string.map_spot_updated));
			return;
		}

		// insert returns null when the provider rejects the row; the form then stays open and
		// shows an error.
		if (getContentResolver().insert(FavoriteSpot.CONTENT_URI,
				spot.toContentValues()) == null)
			showMessage(getString(R.string.add_favorite_failed));
		else
			finish();
	}

	@Override
	public void onCreate(Bundle icicle)
	{
		super.setupLayout(icicle, R.layout.map_addfavorite);
		initViews();
	}
}
