/*
 * Shows the current city's position and a target prefilled from the citytox and citytoy extras. On
 * confirm it checks the target and asks for confirmation, quoting a cost. MoveCityConfirmListener
 * then returns the target to the caller, reading toXField and toYField, which are package-visible
 * for that reason.
 */
package com.melrolio.kingdom.activity.map;

import android.os.Bundle;
import android.widget.EditText;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MoveCityActivity extends ActivityTemplate
{

	private EditText xField;
	private EditText yField;
	EditText toXField;
	EditText toYField;

	private void initViews()
	{
		setTitleText(R.string.movecity_title);
		getConfirmButton().setText(R.string.movecity_title);
		xField = (EditText) findViewById(R.id.movecity_pos_x);
		yField = (EditText) findViewById(R.id.movecity_pos_y);
		toXField = (EditText) findViewById(R.id.movecity_moveto_x);
		toYField = (EditText) findViewById(R.id.movecity_moveto_y);

		xField.setText(String.valueOf(GameState.getCity().positionX));
		yField.setText(String.valueOf(GameState.getCity().positionY));
		toXField.setText(String.valueOf(getIntent()
				.getIntExtra("citytox", 0)));
		toYField.setText(String.valueOf(getIntent()
				.getIntExtra("citytoy", 0)));
	}

	@Override
	public void onConfirm()
	{
		// Text that does not parse becomes 0, which fails the range check below.
		int toX = StringUtils.parseInt(toXField.getText().toString(), 0);
		int toY = StringUtils.parseInt(toYField.getText().toString(), 0);

		int mapSize = 600;

		// Targets run from 1 to 600 on each axis; 0 is rejected here, while the locate and
		// favorite forms accept it.
		if (toX > 0 && toX <= mapSize && toY > 0 && toY <= mapSize)
		{
			// The cost is 20, or 40 when the city's cityType is 1: for example, a type 1 city is
			// quoted 40.
			int cost = 20;
			if (GameState.getCity().cityType == 1)
			{
				cost = 40;
			}
			String message = String.format(
					getString(R.string.movecity_confirmation),
					GameState.getCity().name,
					GameState.getCity().positionX,
					GameState.getCity().positionY,
					toX,
					toY,
					cost,
					GameState.getUser().level);
			showMessageDialog(message, new MoveCityConfirmListener(this));
		}
		else if (toX <= 0 || toX > mapSize || toY <= 0 || toY > mapSize)
		{
			showMessage(String.format(
					getString(R.string.movecity_coord_invalid),
					toX,
					toY));
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.setupLayout(savedInstanceState, R.layout.movecity);
		initViews();
	}
}
