/*
 * Asks for a jump target and returns it to the caller, either as a coordinate pair with locatetype
 * 1 or as a user name with locatetype 2. Coordinates are tried first, so a valid pair wins even
 * when a name is also typed. If neither passes, an error shows and the screen stays open. Cancel
 * returns RESULT_CANCELED with no data.
 */
package com.melrolio.kingdom.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MapLocateActivity extends ActivityTemplate
{

	private EditText xField;
	private EditText yField;
	private EditText userField;

	private String namePattern = "[a-zA-Z0-9|$|#]{1,10}";

	private void initViews()
	{
		setTitleText(R.string.map_jump);

		xField = (EditText) findViewById(R.id.locateX);
		yField = (EditText) findViewById(R.id.locateY);
		userField = (EditText) findViewById(R.id.callno);
	}

	private boolean validateCoords()
	{
		boolean result = false;
		String sX = xField.getText().toString();
		String sY = yField.getText().toString();
		boolean validInput = true;

		if (sX.equals("") || sY.toString().equals(""))
			validInput = false;
		if (sX.length() > 4 || sY.length() > 4)
			validInput = false;

		// Parsing only happens after the empty and length checks pass; text that fails to parse
		// becomes -1 and is rejected.
		if (validInput)
		{
			int x = StringUtils.parseInt(sX, -1);
			int y = StringUtils.parseInt(sY, -1);
			// Both axes accept 0 to 600 inclusive, the same range the favorite form uses.
			final int limit = 600;
			if (x < 0 || x > limit)
				validInput = false;
			else if (y < 0 || y > limit)
				validInput = false;

			if (validInput)
				result = true;
		}
		return result;
	}

	private boolean validateName()
	{
		// A name passes when it has 1 to 10 characters and StringUtils.isSafeAscii accepts every
		// one of them.
		return userField.getText().length() > 0 && userField.getText().length() <= 10
				&& StringUtils.isSafeAscii(userField.getText().toString().toCharArray());
	}

	@Override
	public void onConfirm()
	{
		if (validateCoords())
		{
			Intent intent = new Intent();
			intent.putExtra("locatetype", 1);
			// Integer.valueOf only sees text that validateCoords has already parsed into range.
			intent.putExtra("positionx",
					Integer.valueOf(xField.getText().toString()));
			intent.putExtra("positiony",
					Integer.valueOf(yField.getText().toString()));
			setResult(RESULT_OK, intent);
			finish();
		}
		else if (validateName())
		{
			Intent intent = new Intent();
			intent.putExtra("locatetype", 2);
			intent.putExtra("positionuser", userField.getText().toString());
			setResult(RESULT_OK, intent);
			finish();
		}
		else
		{
			showMessage(getString(R.string.input_error));
			KingdomLog.logInfo("MapLocateActivity", "Input error.");
		}
	}

	@Override
	public void onCancel()
	{
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onCreate(Bundle icicle)
	{
		super.setupLayout(icicle, R.layout.map_locate);
		initViews();
	}
}
