/*
 * Offers two resets: a full reset of the four stats, or a reset of the five levels, and each one
 * goes through a cost check. The full reset is refused when attack, defense, strategy and
 * logistics already equal 20, 0, 20 and 20. The level reset is refused when all five levels are
 * zero. Otherwise, the cost message with kingdom.resetCost appended becomes a confirmation dialog
 * when resetCost is 20 or more, and a plain message when it is below 20.
 */
package com.melrolio.kingdom.activity.general;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.views.ActivityTemplate;

public class ResetPointsActivity extends ActivityTemplate implements
		View.OnClickListener {
	/**
	 * Built with this screen acting as both its dialog host and its progress host.
	 */
	public RequestCallback resetHandler = new ResetPointsCallback(this, this,
			this);

	private void setupButtons() {
		((Button) findViewById(R.id.reset_points_full)).setOnClickListener(this);
		((Button) findViewById(R.id.reset_points_partial)).setOnClickListener(this);
	}

	@Override
	public void onClick(final View view) {
		super.onClick(view);

		switch (view.getId()) {
		case R.id.reset_points_full: {
			if (GameState.getKingdom().attack == 20
					&& GameState.getKingdom().defense == 0
					&& GameState.getKingdom().strategy == 20
					&& GameState.getKingdom().logistics == 20) {
				showMessage(getString(R.string.KingNoNeedReset));
			} else {
				// String.format is given only the pattern here, and the cost is then added after a
				// space. For example, a cost of 25 ends the text with " 25" and opens the dialog.
				String message = String
						.format(getString(R.string.KingResetPointsCost));
				String messageCost=message+ " " + GameState.getKingdom().resetCost;				
				if (GameState.getKingdom().resetCost >= 20)
					showMessageDialog(messageCost, new ResetPointsFullListener(
						this));
				else
					showMessage(messageCost);
			}
			break;
		}
		case R.id.reset_points_partial: {						
			if (GameState.getKingdom().levels[0] == 0 &&
					GameState.getKingdom().levels[1] == 0 &&
					GameState.getKingdom().levels[2] == 0 &&
					GameState.getKingdom().levels[3] == 0 &&
					GameState.getKingdom().levels[4] == 0){
				showMessage(getString(R.string.KingNoNeedResetNoTechnology));
			}else {
				// The pattern receives resetCost as a format argument, and the cost is also
				// appended after a space. A cost of 12 ends the text with " 12" and is shown only
				// as a message.
				String messageInit=String.format(getString(R.string.KingResetTechPointsCost),GameState.getKingdom().resetCost);
				String messageCost=messageInit+" " + GameState.getKingdom().resetCost;
				if (GameState.getKingdom().resetCost >= 20)
					showMessageDialog(messageCost, new ResetPointsPartialListener(
						this));
				else
					showMessage(messageCost);
			}
			break;
		}
		}
	}

	@Override
	public void onConfirm() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.activity_reset_points);
		// The template's confirm button is hidden on this screen, and onConfirm does nothing.
		getConfirmButton().setVisibility(View.INVISIBLE);
		setTitleText(R.string.reset_points_title);
		setupButtons();
	}

}
