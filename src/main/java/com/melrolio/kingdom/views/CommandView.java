/*
 * Shows one of four troop commands for one side of a battle. setInfo picks the slot (0 to 3) and
 * the side, and sets the type icon. bind then reads that slot from an AttackData and shows the
 * troop count with direction and target icons, or hides everything when the count is not positive.
 * The icon tables are static, so all instances share them and each construction reloads them.
 * copyOf gives each ImageView its own Drawable.
 */
package com.melrolio.kingdom.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.model.AttackData;
import com.melrolio.kingdom.log.KingdomLog;

public class CommandView extends LinearLayout {
	private ImageView typeIcon;
	private TextView valueText;
	private ImageView directionImage;
	private ImageView targetImage;
	Side side;

	/**
	 * Indexed by direction minus 1, for directions 1 to 3.
	 */
	private static Drawable[] directionIcons = new Drawable[3];
	/**
	 * Holds the same icons as directionIcons in reverse order and is used for the SELF side. For
	 * example, direction 1 shows r_icon for SELF and l_icon for the opponent.
	 */
	private static Drawable[] reversedDirectionIcons = new Drawable[3];
	/**
	 * Indexed 0 to 3, both by a command's target in bind and by the slot index in setInfo.
	 */
	private static Drawable[] targetIcons = new Drawable[4];

	/**
	 * Stays -1 until setInfo is called, and bind ignores a unit while index is outside 0
	 * to 3.
	 */
	int index = -1;

	Context context;

	public CommandView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		initViews();
	}

	public CommandView(Context context) {
		super(context);

		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.battle_command, this);

		typeIcon = (ImageView) findViewById(R.id.type_icon);
		valueText = (TextView) findViewById(R.id.value_txt);
		directionImage = (ImageView) findViewById(R.id.d_icon);
		targetImage = (ImageView) findViewById(R.id.t_icon);

		directionIcons[0] = getResources().getDrawable(R.drawable.l_icon);
		directionIcons[1] = getResources().getDrawable(R.drawable.m_icon);
		directionIcons[2] = getResources().getDrawable(R.drawable.r_icon);

		reversedDirectionIcons[2] = directionIcons[0];
		reversedDirectionIcons[1] = directionIcons[1];
		reversedDirectionIcons[0] = directionIcons[2];

		targetIcons[0] = getResources().getDrawable(R.drawable.target_icon0);
		targetIcons[1] = getResources().getDrawable(R.drawable.target_icon1);
		targetIcons[2] = getResources().getDrawable(R.drawable.target_icon2);
		targetIcons[3] = getResources().getDrawable(R.drawable.target_icon3);

	}

	private void hideViews() {
		typeIcon.setVisibility(View.INVISIBLE);
		valueText.setVisibility(View.INVISIBLE);
		directionImage.setVisibility(View.INVISIBLE);
		targetImage.setVisibility(View.INVISIBLE);
	}

	private void showViews() {
		typeIcon.setVisibility(View.VISIBLE);
		valueText.setVisibility(View.VISIBLE);
		directionImage.setVisibility(View.VISIBLE);
		targetImage.setVisibility(View.VISIBLE);
	}

	public void bind(AttackData unit) {
		int direction = -1;
		int target = -1;

		if (unit == null) {
			KingdomLog.logWarn("CommandView", "battle unit could not be null");
			return;
		}

		if (index < 0 || index >= 4) {
			KingdomLog.error("Attack type of battle unit was not correct.");
			return;
		}

		// Any side other than SELF, including null, reads the opponent counts here.
		int value = (side == Side.SELF) ? unit.selfTroopCounts[index] : unit.opponentTroopCounts[index];
		if (value <= 0) {
			hideViews();
			return;
		}

		showViews();
		KingdomLog.logInfo("CommandView", "self direction:" + unit.directions[index]);
		if (side == Side.SELF) {
			valueText.setText(String.valueOf(unit.selfTroopCounts[index]));
			direction = unit.directions[index];
			target = unit.targets[index];
		} else if (side == Side.OPPONENT) {
			valueText.setText(String.valueOf(unit.opponentTroopCounts[index]));
			direction = unit.opponentDirections[index];
			target = unit.opponentTargets[index];
		} else {
			// A side that is neither SELF nor OPPONENT reaches the error log below with both
			// values at -1.
			direction = -1;
			target = -1;
		}

		// Direction must be 1 to 3 and target 0 to 3. Otherwise only an error is logged, and the
		// icons keep whatever an earlier bind set.
		if (direction > 0 && direction < 4 && target >= 0 && target < 4) {
			if (side == Side.SELF) {
				directionImage
						.setImageDrawable(copyOf(reversedDirectionIcons[direction - 1]));
			} else {
				directionImage.setImageDrawable(copyOf(directionIcons[direction - 1]));
			}
			directionImage.setAdjustViewBounds(true);

			targetImage.setImageDrawable(copyOf(targetIcons[target]));
			targetImage.setAdjustViewBounds(true);

		} else {
			KingdomLog
					.logErrorIfEnabled(
							"CommandView",
							String
									.format(
											"direction or target error.direction:%1$d,target:%2$d",
											direction, target));
		}
	}

	public void setInfo(int index, Side side) {
		this.index = index;
		this.side = side;
		if (this.index >= 0 && this.index < 4) {
			typeIcon.setImageDrawable(copyOf(targetIcons[this.index]));
		}
	}

	/**
	 * Drawables loaded from one resource share state. newDrawable makes a separate instance so one
	 * view's bounds or level cannot change another's. A drawable without constant state is
	 * returned as it is.
	 */
	private Drawable copyOf(Drawable drawable) {
		Drawable.ConstantState state = drawable.getConstantState();
		return state != null ? state.newDrawable(getResources()) : drawable;
	}
}
