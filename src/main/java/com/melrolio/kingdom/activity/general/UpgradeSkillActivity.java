/*
 * Shows one general skill slot and lets the player upgrade it. The slot index from
 * GeneralActivity's skill extra chooses the title, header and hint, and onLoadDone uses it to
 * index the kingdom's levels and bonuses arrays. The upgrade button shows progress and runs
 * UpgradeSkillTask under code 131 with the slot index, and UpgradeSkillCallback receives the
 * result.
 */
package com.melrolio.kingdom.activity.general;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.request.UpgradeSkillTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class UpgradeSkillActivity extends ActivityTemplate implements
		View.OnClickListener {
	/**
	 * Stays -1 until setupViews reads the extra. A missing extra gives 0, the attack slot.
	 */
	private int skillType = -1;

	private static Spanned formatHtmlWithNumber(String pattern, int number) {
		return formatHtml(pattern, String.valueOf(number));
	}

	/**
	 * The pattern takes a single argument here: the data already wrapped in a red font tag. For
	 * example, 7 becomes <font color='#FF0000'>7</font> before HTML parsing.
	 */
	private static Spanned formatHtml(String pattern, String data) {
		return Html.fromHtml(String.format(pattern, "<font color='#FF0000'>"
				+ data + "</font>"));
	}

	private TextView skillValueText;
	private TextView skillBonusText;
	private TextView specialPointsText;
	
	private void setupViews() {
		skillType = getIntent().getIntExtra(GeneralActivity.skillExtraKey, 0);

		getConfirmButton().setVisibility(View.INVISIBLE);
		
		TextView titleText = (TextView) findViewById(R.id.skill_title);
		skillValueText = (TextView) findViewById(R.id.skill_value);
		skillBonusText = (TextView) findViewById(R.id.skill_bonus);
		specialPointsText = (TextView) findViewById(R.id.skill_special_points);
		TextView hintText = (TextView) findViewById(R.id.skill_hint);
		Button upgradeButton = (Button) findViewById(R.id.upgrade_skill);

		upgradeButton.setOnClickListener(this);
		
		// An index outside 0 to 4 matches no case, and the titles and hint keep their layout text.
		switch (skillType) {
		case 0: {
			setTitleText(R.string.skill_attack_title);
			titleText.setText(R.string.skill_attack_header);
			hintText.setText(R.string.skill_attack_hint);
		}
			break;
		case 1: {
			setTitleText(R.string.skill_defense_title);
			titleText.setText(R.string.skill_defense_header);
			hintText.setText(R.string.skill_defense_hint);
		}
			break;
		case 2: {
			setTitleText(R.string.skill_strategy_title);
			titleText.setText(R.string.skill_strategy_header);
			hintText.setText(R.string.skill_strategy_hint);
		}
			break;
		case 3: {
			setTitleText(R.string.skill_logistics_title);
			titleText.setText(R.string.skill_logistics_header);
			hintText.setText(R.string.skill_logistics_hint);
		}
			break;
		case 4: {
			setTitleText(R.string.skill_professional_title);
			titleText.setText(R.string.skill_professional_header);
			hintText.setText(R.string.skill_professional_hint);
		}
			break;
		}
		
		// The values are filled right away from the kingdom already held in GameState, with no
		// load step.
		onLoadDone();		
	}

	@Override
	public void onConfirm() {

	}

	@Override
	protected void onLoadDone() {
		// Both levels and bonuses are indexed by skillType, so each array needs an entry for every
		// slot index that can arrive in the extra.
		skillValueText.setText(getResources().getString(
				R.string.skill_individual_value)
				+ GameState.getKingdom().levels[skillType]);
		skillBonusText.setText(getResources().getString(
				R.string.skill_individual_bonus)
				+ GameState.getKingdom().bonuses[skillType]);
		
		// The point count is shown in red through formatHtml, and the same number is also logged.
		specialPointsText.setText(formatHtmlWithNumber(getResources().getString(
				R.string.title_general_special_skill_points),
				GameState.getKingdom().specialPoints));
		KingdomLog.info("KingdomUtil.getKingdom().GeneralSpecialSkillPointsRemain:"
				+ GameState.getKingdom().specialPoints);
	}
	
	/**
	 * Created during field initialization, with this screen passed as all three constructor
	 * arguments.
	 */
	public RequestCallback responseHandler = new UpgradeSkillCallback(this, this, this); 

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.upgrade_skill: {
			getProgressIndicator().show();
			// Code 131 marks this request for UpgradeSkillCallback, and the slot index is the
			// task's only argument.
			new UpgradeSkillTask(responseHandler, 131)
					.execute(skillType);
		}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.activity_general_skill);
		setupViews();
	}

}
