/*
 * Shows the kingdom's general: stats, unit levels, five skill slots and unassigned points, all
 * read from GameState.getKingdom(). Points are spent locally first, one click at a time, moving
 * from unassignedPoints into the pending counters, and each label shows the base value plus
 * pending. The assign button sends the pending counts with AssignPointsTask under code 132.
 * GeneralResponseHandler answers 132 by running BuildingsTask under code 80, and answers 80 by
 * calling onLoadDone, which redraws from the refreshed kingdom and zeroes the pending counts. The
 * reset and skill screens are opened for a result, and an OK result reloads the same way.
 */
package com.melrolio.kingdom.activity.general;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.management.ManagementActivity;
import com.melrolio.kingdom.contributor.BuildingService;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.provider.Treasure;
import com.melrolio.kingdom.task.BuildingsTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class GeneralActivity extends ActivityTemplate implements View.OnClickListener {

	/**
	 * One request code is used for every child screen started here. onActivityResult never
	 * compares it, so each result is handled the same way.
	 */
	private static int requestCode = 101;
	/**
	 * Extra key for the slot index, 0 to 4, that UpgradeSkillActivity reads.
	 */
	public static String skillExtraKey = "skill";

	// Points added locally that have not been sent yet.
	private static int pendingDefense = 0;
	/**
	 * These counters are static, so they outlive a single instance of the screen; onLoadDone sets
	 * all of them back to zero on every load.
	 */
	private static int pendingAttack = 0;
	private static int pendingStrategy = 0;
	private static int pendingLogistics = 0;

	/**
	 * Local copy of the kingdom's unassigned points, set in onLoadDone and lowered by each
	 * accepted stat click. It cannot drop below zero, because every stat click first requires it
	 * to be above zero.
	 */
	private static int unassignedPoints = 0;

	/**
	 * Indexed by the kingdom's rank, so rank must lie in 0 to 5; ranks 0 and 1 share one
	 * background. The array is only read when experience is above 15000.
	 */
	private static final int[] levelBackgrounds = { R.drawable.king_rank_bkg_4,
			R.drawable.king_rank_bkg_4, R.drawable.king_rank_bkg_3,
			R.drawable.king_rank_bkg_2, R.drawable.king_rank_bkg_1,
			R.drawable.king_rank_bkg_0 };

	private static Spanned formatHtmlWithNumber(String pattern, int number) {
		return formatHtml(pattern, String.valueOf(number));
	}

	/**
	 * The data is the two numbers joined by a plus sign; for example, base 23 and bonus 5 give
	 * "23+5".
	 */
	private static Spanned formatHtmlWithSum(String pattern, int base,
			int bonus) {
		return formatHtml(pattern,
				String.format("%1$s+%2$s", base, bonus));
	}

	/**
	 * Fills a resource pattern with three arguments in this order: the opening font tag, the
	 * closing tag, then the data. The result is then parsed as HTML, so the pattern decides which
	 * text gets the colour.
	 */
	private static Spanned formatHtml(String pattern, String data) {
		return Html.fromHtml(String.format(pattern, "<font color='#5a381d'>",
				"</font>", data));
	}

	Context context;

	private TextView statusText;

	private TextView titleText;
	private TextView experienceText;
	private TextView attackText;
	private TextView defenseText;
	private TextView strategyText;
	private TextView logisticsText;
	private TextView unassignedText;
	private TextView rankText;

	private TextView skillLevelText0;
	private TextView skillLevelText1;
	private TextView skillLevelText2;
	private TextView skillLevelText3;
	private TextView skillLevelText4;

	private ImageView skillIcon0;
	private ImageView skillIcon1;
	private ImageView skillIcon2;
	private ImageView skillIcon3;
	private ImageView skillIcon4;

	private TextView unitCountText0;
	private TextView unitCountText1;
	private TextView unitCountText2;
	private TextView unitCountText3;
	private TextView unitCountText4;

	/**
	 * A positive id whose enhanced treasure is found shows the icon fully opaque with its level in
	 * colour, and a tap opens its details. A positive id with no treasure found leaves the slot
	 * untouched. Zero or a negative id fades the icon to alpha 80, clears and hides the level, and
	 * attaches a TreasureClickListener.
	 */
	private void updateSkillSlot(ImageView imageView, TextView levelText,
			int treasureId) {
		if (treasureId > 0) {
			Treasure item = TreasureHelper.getEnhancedTreasure(treasureId);
			if (item != null) {
				imageView.setAlpha(255);
				levelText.setText(getString(R.string.treasure_level_header)
						+ item.level);
				levelText.setTextColor(TreasureHelper.getLevelColor(treasureId));
				levelText.setVisibility(View.VISIBLE);
				imageView
						.setOnClickListener(new TreasureDetailsClickListener(
								this, treasureId));
			}
		} else {
			imageView.setAlpha(80);
			levelText.setText("");
			levelText.setVisibility(View.INVISIBLE);
			imageView.setOnClickListener(new TreasureClickListener(this));
		}
	}

	/**
	 * The kingdom's name is read straight away, so GameState.getKingdom() must be set before
	 * onCreate runs. If BuildingService is already initialized, the screen fills at once.
	 * Otherwise BuildingsTask runs under code 80, and the handler calls onLoadDone when it
	 * answers.
	 */
	private void initViews() {
		setTitleText(R.string.general_title);
		setConfirmText(R.string.manage);

		TextView addressText = (TextView) findViewById(R.id.text_province_address);
		addressText.setText(formatHtml(
				getResources().getString(R.string.structure_province_address),
				GameState.getKingdom().name));

		statusText = (TextView) findViewById(R.id.text_status);

		unitCountText0 = (TextView) findViewById(R.id.general_level_0);
		unitCountText1 = (TextView) findViewById(R.id.general_level_1);
		unitCountText2 = (TextView) findViewById(R.id.general_level_2);
		unitCountText3 = (TextView) findViewById(R.id.general_level_3);
		unitCountText4 = (TextView) findViewById(R.id.general_level_4);

		titleText = (TextView) findViewById(R.id.text_title);
		experienceText = (TextView) findViewById(R.id.text_experience);
		attackText = (TextView) findViewById(R.id.text_attack);
		defenseText = (TextView) findViewById(R.id.text_defense);
		strategyText = (TextView) findViewById(R.id.text_strategy);
		logisticsText = (TextView) findViewById(R.id.text_logistics);
		unassignedText = (TextView) findViewById(R.id.text_unassigned);
		rankText = (TextView) findViewById(R.id.text_rank);
		
        ((RelativeLayout) findViewById(R.id.general_skill_slot_0)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.general_skill_slot_1)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.general_skill_slot_2)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.general_skill_slot_3)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.general_skill_slot_4)).setOnClickListener(this);
        
		((Button) findViewById(R.id.btn_reset)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_assign)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_attack)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_defense)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_strategy)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_logistics)).setOnClickListener(this);

		skillIcon0 = (ImageView) findViewById(R.id.skill_icon_0);
		skillIcon1 = (ImageView) findViewById(R.id.skill_icon_1);
		skillIcon2 = (ImageView) findViewById(R.id.skill_icon_2);
		skillIcon3 = (ImageView) findViewById(R.id.skill_icon_3);
		skillIcon4 = (ImageView) findViewById(R.id.skill_icon_4);

		skillLevelText0 = (TextView) findViewById(R.id.skill_level_0);
		skillLevelText1 = (TextView) findViewById(R.id.skill_level_1);
		skillLevelText2 = (TextView) findViewById(R.id.skill_level_2);
		skillLevelText3 = (TextView) findViewById(R.id.skill_level_3);
		skillLevelText4 = (TextView) findViewById(R.id.skill_level_4);

		if (BuildingService.isInitialized()) {
			onLoadDone();
		} else {
			getProgressIndicator().show();
			new BuildingsTask(responseHandler, 80)
					.execute(new Void[0]);
		}
	}

	/**
	 * Rewrites the four stat lines and the unassigned line. Each stat line shows the kingdom value
	 * plus its pending count, then a plus sign and the matching Cap field. It is called after
	 * every local point change, so nothing is sent until assign is pressed.
	 */
	private void updatePointLabels() {
		attackText.setText(formatHtmlWithSum(
				getResources().getString(R.string.kingdom_attack),
				GameState.getKingdom().attack + pendingAttack,
				GameState.getKingdom().attackCap));
		defenseText.setText(formatHtmlWithSum(
				getResources().getString(R.string.kingdom_defense),
				GameState.getKingdom().defense + pendingDefense,
				GameState.getKingdom().defenseCap));
		strategyText.setText(formatHtmlWithSum(
				getResources().getString(R.string.kingdom_strategy),
				GameState.getKingdom().strategy + pendingStrategy,
				GameState.getKingdom().strategyCap));
		logisticsText.setText(formatHtmlWithSum(
				getResources().getString(R.string.kingdom_logistics),
				GameState.getKingdom().logistics + pendingLogistics,
				GameState.getKingdom().logisticsCap));
		unassignedText
				.setText(formatHtmlWithNumber(
						getResources().getString(R.string.kingdom_unassigned),
						unassignedPoints));
	}

    /**
     * Shared by every task this screen starts. It is built with this screen as the activity, the
     * dialog host and the progress host.
     */
    public RequestCallback responseHandler =  new GeneralResponseHandler(this, this, this);
    
    @Override
	public void onConfirm() {
		// Opens the management screen and finishes this one, so going back does not return here.
		startActivity(new Intent(this, ManagementActivity.class));
		finish();
	}

	@Override
	protected void onLoadDone() {
		KingdomLog.info("init views");
		// Both levels and skillTreasureIds are read at indexes 0 to 4, so each needs at least five
		// entries.
		unitCountText0.setText(String.valueOf(GameState.getKingdom().levels[0]));
		unitCountText1.setText(String.valueOf(GameState.getKingdom().levels[1]));
		unitCountText2.setText(String.valueOf(GameState.getKingdom().levels[2]));
		unitCountText3.setText(String.valueOf(GameState.getKingdom().levels[3]));
		unitCountText4.setText(String.valueOf(GameState.getKingdom().levels[4]));

		// The pending counters are cleared on every load. Points added but not yet assigned are
		// therefore dropped whenever the screen redraws, including after a child screen returns.
		pendingDefense = 0;
		pendingAttack = 0;
		pendingStrategy = 0;
		pendingLogistics = 0;
		unassignedPoints = 0;

		updateSkillSlot(skillIcon0, skillLevelText0,
				GameState.getKingdom().skillTreasureIds[0]);
		updateSkillSlot(skillIcon1, skillLevelText1,
				GameState.getKingdom().skillTreasureIds[1]);
		updateSkillSlot(skillIcon2, skillLevelText2,
				GameState.getKingdom().skillTreasureIds[2]);
		updateSkillSlot(skillIcon3, skillLevelText3,
				GameState.getKingdom().skillTreasureIds[3]);
		updateSkillSlot(skillIcon4, skillLevelText4,
				GameState.getKingdom().skillTreasureIds[4]);

		statusText.setText(formatHtml(
				getResources().getString(R.string.structure_status),
				GameState.getKingdom().status));

		titleText
				.setText(formatHtml(
						getResources().getString(R.string.kingdom_title),
						GameState.getKingdom().title));
		experienceText.setText(formatHtml(
				getResources().getString(R.string.kingdom_experience),
				String.valueOf(GameState.getKingdom().experience) + "/"
						+ GameState.getKingdom().experienceMax));
		// The rank badge appears only above 15000 experience, so exactly 15000 hides it. The rank
		// number is set in both cases.
		if (GameState.getKingdom().experience > 15000) {
			rankText.setVisibility(View.VISIBLE);
			rankText.setBackgroundResource(levelBackgrounds[GameState
					.getKingdom().rank]);
		} else {
			rankText.setVisibility(View.INVISIBLE);
		}
		rankText.setText(String.valueOf(GameState.getKingdom().rank));

		// updatePointLabels writes the unassigned line from unassignedPoints, which is still zero
		// from the reset above. The next statement rewrites that line from the kingdom before the
		// local copy is set.
		updatePointLabels();

		unassignedText
				.setText(formatHtmlWithNumber(
						getResources().getString(R.string.kingdom_unassigned),
						GameState.getKingdom().unassigned));

		// From here on, each stat click spends from this copy.
		unassignedPoints = GameState.getKingdom().unassigned;

		// The title must equal "3rd Baron" exactly. The flag key is written right after the dialog
		// is shown, whatever choice is made, so any later load skips the dialog.
		if (GameState.getKingdom().title != null
				&& GameState.getKingdom().title.equals("3rd Baron")) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			if (preferences != null) {
				if (!preferences
						.contains("has_ask_wish_comment")) {
					showMessageDialog(getString(R.string.market_comment_wish),
							new MarketClickListener(this));
					SharedPreferences.Editor editor = preferences.edit();
					editor.putInt(
							"has_ask_wish_comment",
							1);
					editor.commit();
				}
			}
		}
	}

	/**
	 * RESULT_OK from any child screen reloads through BuildingsTask under code 80. Any other
	 * result only redraws from the current state, which still clears the pending points.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			getProgressIndicator().show();
			new BuildingsTask(responseHandler, 80)
					.execute(new Void[0]);
		} else {
			onLoadDone();
		}
	}

	@Override
	public void onClick(View view) {
		KingdomLog.info("on click");
		super.onClick(view);
		KingdomLog.info("id:" + view.getId());
		switch (view.getId()) {
		case R.id.btn_strategy:
			if (unassignedPoints > 0
					&& (GameState.getKingdom().strategy + pendingStrategy) < 100) {
				unassignedPoints--;
				pendingStrategy++;
				updatePointLabels();
			}
			break;
		case R.id.btn_attack:
			if (unassignedPoints > 0
					&& (GameState.getKingdom().attack + pendingAttack) < 100) {
				unassignedPoints--;
				pendingAttack++;
				updatePointLabels();
				KingdomLog.info("adding attack point");
			}
			break;
		case R.id.btn_defense:
			if (unassignedPoints > 0
					&& (GameState.getKingdom().defense + pendingDefense) < 100) {
				unassignedPoints--;
				pendingDefense++;
				updatePointLabels();
			}
			break;
		case R.id.btn_logistics:
			if (unassignedPoints > 0
					&& (GameState.getKingdom().logistics + pendingLogistics) < 100) {
				unassignedPoints--;
				pendingLogistics++;
				updatePointLabels();
			}
			break;
		// Sends only when something is pending. The four counts go in the order defense, attack,
		// strategy, logistics, which AssignPointsTask has to match.
		case R.id.btn_assign:
			if (pendingDefense != 0 || pendingAttack != 0
					|| pendingStrategy != 0 || pendingLogistics != 0) {
				getProgressIndicator().show();
				new AssignPointsTask(responseHandler, 132)
						.execute(pendingDefense, pendingAttack,
								pendingStrategy, pendingLogistics);
			}
			break;
		// The reset and skill screens are started for a result, so onActivityResult reloads or
		// redraws this screen when they close.
		case R.id.btn_reset: {
			startActivityForResult(new Intent(this, ResetPointsActivity.class),
					requestCode);
		}
			break;
		// The slot index goes into the skill extra. UpgradeSkillActivity uses it to choose its
		// texts and to index the kingdom's levels and bonuses.
		case R.id.general_skill_slot_0: {
			Intent intent = new Intent(this, UpgradeSkillActivity.class);
			intent.putExtra(skillExtraKey, 0);
			startActivityForResult(intent, requestCode);
		} 
			break;
		case R.id.general_skill_slot_1: {
			Intent intent = new Intent(this, UpgradeSkillActivity.class);
			intent.putExtra(skillExtraKey, 1);
			startActivityForResult(intent, requestCode);
		} 
			break;
		case R.id.general_skill_slot_2: {
			Intent intent = new Intent(this, UpgradeSkillActivity.class);
			intent.putExtra(skillExtraKey, 2);
			startActivityForResult(intent, requestCode);
		} 
			break;
		case R.id.general_skill_slot_3: {
			Intent intent = new Intent(this, UpgradeSkillActivity.class);
			intent.putExtra(skillExtraKey, 3);
			startActivityForResult(intent, requestCode);
		} 
			break;
		case R.id.general_skill_slot_4: {
			Intent intent = new Intent(this, UpgradeSkillActivity.class);
			intent.putExtra(skillExtraKey, 4);
			startActivityForResult(intent, requestCode);
		}
			break;
		// Any view id not matched above closes the screen.
		default:
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initViews has to follow setupLayout, because it looks up views in that layout with
		// findViewById.
		super.setupLayout(savedInstanceState, R.layout.activity_general);
		context=this;
		initViews();

        addHintView(this, R.id.general_points_hint);
        addHintView(this, R.id.general_assign_hint);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
