/*
 * Enhancement screen for the treasure id taken from the intent extra treasure_id. onLoadDone gets
 * the base id and the enhance level from TreasureHelper and shows the enhanced treasure's four
 * bonuses and the category bonus at the current level. Below level 20 it also shows the next
 * level's bonus, its cost in type-96 items and its rate, all from TreasureHelper tables. onConfirm
 * counts the player's type-96 items and shows a dialog comparing them with that cost, and
 * EnhanceRequestListener handles the dialog's button. onCreate runs initViews before onLoadDone
 * because onLoadDone writes to the views that initViews finds.
 */
package com.melrolio.kingdom.activity.treasure;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.provider.Treasure;
import com.melrolio.kingdom.views.ActivityTemplate;

public class TreasureEnhanceActivity extends ActivityTemplate {

    private TextView firstBonusView = null;
    private TextView secondBonusView = null;
    private TextView thirdBonusView = null;
    private TextView fourthBonusView = null;
    private TextView levelView = null;
    private TextView catLabelView = null;
    private LinearLayout progressRow = null;
    private TextView nextLevelView = null;
    private TextView nextCatView = null;
    private TextView nextCostView = null;
    private TextView nextProgressLabel = null;
    private ProgressBar enhanceRateBar = null;

    /**
     * -1 when the intent has no treasure_id; set in initViews before onLoadDone or onConfirm reads
     * it.
     */
    int treasureId = 0;

    public RequestCallback dataHandler = new TreasureEnhanceResponseHandler(this, this, this);

    private void initViews() {

        firstBonusView = (TextView) findViewById(R.id.first_bonus);
        secondBonusView = (TextView) findViewById(R.id.second_bonus);
        thirdBonusView = (TextView) findViewById(R.id.third_bonus);
        fourthBonusView = (TextView) findViewById(R.id.fourth_bonus);
        levelView = (TextView) findViewById(R.id.enhance_level);
        catLabelView = (TextView) findViewById(R.id.category_label);
        progressRow = (LinearLayout) findViewById(R.id.progress_row);
        nextLevelView = (TextView) findViewById(R.id.next_level);
        nextCatView = (TextView) findViewById(R.id.next_category);
        nextCostView = (TextView) findViewById(R.id.next_enhance_safe_cost_text);
        nextProgressLabel = (TextView) findViewById(R.id.next_enhance_safe_rate_value);
        enhanceRateBar = (ProgressBar) findViewById(R.id.enhance_rate_bar);
        // The bar runs from 0 to 100 and takes values from dropChances directly as its progress.
        enhanceRateBar.setMax(100);

        treasureId = getIntent().getIntExtra("treasure_id", -1);
        KingdomLog.error("current treasure id:" + treasureId);
    }

    @Override
    public void onConfirm() {

        // The count comes from the last slot holding id 96, since the loop does not stop early;
        // with no such slot it stays 0.
        int enhanceSpigotCount = 0;
        for (int index = 0; index < GameState.getPlayer().treasureIds.length; index++) {
            if (GameState.getPlayer().treasureIds[index] == 96) {
                enhanceSpigotCount = GameState.getPlayer().treasureCounts[index];
            }

        }
        // Negative slot counts count as zero, so the dialog never shows a negative holding.
        if (enhanceSpigotCount < 0) {
            enhanceSpigotCount = 0;
        }

        int enhanceLevel = TreasureHelper.getEnhanceLevelPart(treasureId);
        int safeSpigotCount = TreasureHelper.enhanceSteps[enhanceLevel];
        // Example: a cost of 5 with 2 held gives missCount 3 and the miss message with 5, 2 and 3;
        // holding 5 or more gives the other message with only 5.
        int missCount = safeSpigotCount - enhanceSpigotCount;
        String messageString = missCount > 0 ? String.format(
                getString(R.string.message_enhance_spigot_miss), safeSpigotCount,
                enhanceSpigotCount, missCount) : String.format(
                getString(R.string.message_enhance_spigot_not_miss), safeSpigotCount);
        showMessageDialog(messageString, new EnhanceRequestListener(this));
    }

    @Override
    public void onCancel() {
        // Cancel still returns RESULT_OK, so a caller that reacts to an OK result does so after a
        // cancel too.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onLoadDone() {
        // The title and icon use the base id, while the level and bonuses use the full treasureId.
        int baseTreasureId = TreasureHelper.getBaseId(treasureId);

        getTitleView().setText(
                String.format(getString(R.string.title_treasure_enhance),
                        TreasureHelper.getTreasureName(baseTreasureId),
                        TreasureHelper.getEnhanceLevel(baseTreasureId)));
        getTitleView().setCompoundDrawablesWithIntrinsicBounds(TreasureHelper.getIconResId(TreasureHelper.getBaseId(treasureId)), 0, 0, 0);
        getConfirmButton().setText(getString(R.string.dialog_confirm));
        getConfirmButton().setTextColor(getResources().getColor(R.color.enhance_text));
        // properties needs at least four entries; each is shown after its label and a '+' sign.
        Treasure safeTreasure = TreasureHelper.getEnhancedTreasure(treasureId);
        firstBonusView.setText(getString(R.string.enhance_property_1) + "+"
                + safeTreasure.properties[0]);
        secondBonusView.setText(getString(R.string.enhance_property_2) + "+"
                + safeTreasure.properties[1]);
        thirdBonusView.setText(getString(R.string.enhance_property_3) + "+"
                + safeTreasure.properties[2]);
        fourthBonusView.setText(getString(R.string.enhance_property_4) + "+"
                + safeTreasure.properties[3]);
        int currentLevel = TreasureHelper.getEnhanceLevelPart(treasureId);

        // A negative level shows level 0 and hides the category and next-level rows and the
        // confirm button.
        if (currentLevel >= 0) {

            levelView.setText(String.format(getString(R.string.enhance_enhance_level),
                    TreasureHelper.getEnhanceLevelPart(treasureId)));
            String treasureCatName = null;
            // Base ids 6–75 fall into five bands with one category each; any other base id leaves
            // the name null. Each name is a format string that takes a bonus value.
            if (baseTreasureId >= 6
                    && baseTreasureId <= 15) {

                treasureCatName = getString(R.string.defense);
            } else if (baseTreasureId >= 16
                    && baseTreasureId <= 30) {

                treasureCatName = getString(R.string.defense_effect);
            } else if (baseTreasureId >= 31
                    && baseTreasureId <= 45) {

                treasureCatName = getString(R.string.command);
            } else if (baseTreasureId >= 46
                    && baseTreasureId <= 60) {

                treasureCatName = getString(R.string.attack_effect);
            } else if (baseTreasureId >= 61
                    && baseTreasureId <= 75) {

                treasureCatName = getString(R.string.attack);
            }

            currentLevel = TreasureHelper.getEnhanceLevelPart(treasureId);
            // The current bonus is read at level − 1, so level 1 reads enhanceBonus[0]; level 0 or
            // a null name goes to the else branch and only logs.
            if (treasureCatName != null && currentLevel > 0) {

                catLabelView.setText(String.format(treasureCatName,
                        TreasureHelper.enhanceBonus[currentLevel - 1]));
            } else {
                KingdomLog.error("Not correct treasureCatId in TreasureEnhanceActivity.");
            }

            // Made visible even when no text was set on this pass.
            catLabelView.setVisibility(View.VISIBLE);
            // if this enhance level is less than max level, we can show info for
            // next level.
            if (currentLevel < 20) {
                // Next-level data is read at the current level: at level 4, enhanceBonus[4],
                // enhanceSteps[4] and dropChances[4] describe level 5.
                nextLevelView.setText(String.format(getString(R.string.enhance_next_level),
                        currentLevel + 1));

                if (treasureCatName != null) {
                    nextCatView.setText(String.format(treasureCatName,
                            TreasureHelper.enhanceBonus[currentLevel]));
                }

                nextCostView.setText(String.format(getString(R.string.enhance_safe_cost),
                        TreasureHelper.enhanceSteps[currentLevel]));
                // The type-96 icon is drawn to the right of the cost, the same item id that
                // onConfirm counts.
                nextCostView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        TreasureHelper.getIconResId(96),
                        0);
                nextProgressLabel.setText(String.format(
                        getString(R.string.enhance_next_safe_rate),
                        TreasureHelper.dropChances[currentLevel]));
                enhanceRateBar.setProgress(TreasureHelper.dropChances[currentLevel]);
                progressRow.setVisibility(View.VISIBLE);
                getConfirmButton().setVisibility(View.VISIBLE);
            } else {
                progressRow.setVisibility(View.GONE);
                // INVISIBLE keeps the button's space in the layout, while GONE removes the
                // progress row entirely.
                getConfirmButton().setVisibility(View.INVISIBLE);
            }
        } else {
            levelView.setText(String.format(getString(R.string.enhance_enhance_level), 0));
            catLabelView.setVisibility(View.INVISIBLE);
            progressRow.setVisibility(View.GONE);
            getConfirmButton().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.enhance_dialog);
        initViews();
        // Called directly here, once initViews has set the views and treasureId.
        onLoadDone();
    };
}
