/*
 * Screen for training units of one type. It reads the unit's costs, stats, build time and building
 * level from the launching Intent, shows them, and works out how many units the current resources
 * allow. That maximum sets the seek bar's range, and the seek bar is synced with the count field.
 * Confirm clamps the entered count to the maximum and sends a TrainRequestTask with id 18;
 * TrainTaskCallback shows the reply in a dialog whose listener, confirmListener, closes the
 * screen.
 */
package com.melrolio.kingdom.activity.building.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.task.TrainRequestTask;
import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.KingdomSeekBar;

/**
 * Train Activity
 */
public class TrainActivity extends ActivityTemplate {
    private int trainType = -1;
    private KingdomSeekBar seekBar;
    private EditText countInput;
    private int maxCount = 0;

    /**
     * TrainTaskCallback hands this to the reply dialog; a click refreshes state and closes this
     * screen with RESULT_OK.
     */
    public View.OnClickListener confirmListener = new TrainCancelClickListener(this);
    public RequestCallback callback = new TrainTaskCallback(this, this, this);

    // A resource the unit does not cost places no limit on the count.
    private static int unitsFor(int have, int cost) {
        // Integer division rounds down: 250 wood at a cost of 100 allows 2.
        return cost == 0 ? Integer.MAX_VALUE : have / cost;
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        setTitleText(2131034183);

        trainType = intent.getIntExtra("traintype", 0);
        
        // Types 0 to 3 each get their own title icon; any other value leaves the title without
        // one.
        switch (trainType) {
        case 0:
            getTitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130838081, 0);
            break;
        case 1:
            getTitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130838084, 0);
            break;
        case 2:
            getTitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130838089, 0);
            break;
        case 3:
            getTitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130838092, 0);
            break;
        }

        int woodcost = intent.getIntExtra("wood", 0);
        int stonecost = intent.getIntExtra("stone", 0);
        int ironcost = intent.getIntExtra("iron", 0);
        int cropcost = intent.getIntExtra("crop", 0);
        int popcost = intent.getIntExtra("person", 0);
        int barlevel = intent.getIntExtra("current_level", 0);

        // Each building level cuts the time by 4 percent. Level 5 gives a factor of 0.8, so a time
        // extra of 100 becomes 100000 after scaling and then about 80000 before formatting.
        double d = (1.0f - (float) barlevel * 0.04f);

        long buildtime = intent.getLongExtra("time", 0) * 1000;
        buildtime = (long) (buildtime * d);

        ((TextView) findViewById(R.id.wood)).setText(" " + woodcost);
        ((TextView) findViewById(R.id.stone)).setText(" " + stonecost);
        ((TextView) findViewById(R.id.iron)).setText(" " + ironcost);
        ((TextView) findViewById(R.id.crop)).setText(" " + cropcost);
        ((TextView) findViewById(R.id.pop)).setText(" " + popcost);
        ((TextView) findViewById(R.id.train_time)).setText(" " + StringUtils.formatDuration(buildtime));
        
        ((TextView) findViewById(R.id.train_life)).setText(getString(2131034748) + String.valueOf(intent.getIntExtra("Life: ", 0)));
        ((TextView) findViewById(R.id.train_attack)).setText(getString(2131034753) + String.valueOf(intent.getIntExtra("Attack: ", 0)));
        ((TextView) findViewById(R.id.train_defense)).setText(getString(2131035176) + String.valueOf(intent.getIntExtra("Defense: ", 0)));
        ((TextView) findViewById(R.id.train_range)).setText(getString(2131034749) + String.valueOf(intent.getIntExtra("Range: ", 0)));
        ((TextView) findViewById(R.id.train_speed)).setText(getString(2131034752) + String.valueOf(intent.getIntExtra("Speed: ", 0)));
        ((TextView) findViewById(R.id.train_overload)).setText(getString(2131034751) + String.valueOf(intent.getIntExtra("Overload: ", 0)));
        ((TextView) findViewById(R.id.train_crop)).setText(getString(2131034754) + String.valueOf(intent.getIntExtra("Crop Consumption: ", 0)));

        seekBar = (KingdomSeekBar) findViewById(R.id.trainseekbar);
        countInput = (EditText) findViewById(R.id.train_count);

        // A zero amount of any resource sets the maximum to 0, even for a resource the unit does
        // not cost; otherwise the maximum is the smallest per-resource quotient.
        if (GameState.getResourceInfo().wood == 0
                || GameState.getResourceInfo().stone == 0
                || GameState.getResourceInfo().iron == 0
                || GameState.getResourceInfo().food == 0
                || GameState.getResourceInfo().population == 0) {
            maxCount = 0;
        } else {
            // Example: wood 1000 at 100 gives 10, stone 500 at 50 gives 10, iron 300 at 60 gives
            // 5, food 800 at cost 0 sets no limit, and population 20 at 1 gives 20, so maxCount is
            // 5.
            maxCount = (int) Math.min(unitsFor(GameState.getResourceInfo().wood, woodcost),
                    unitsFor(GameState.getResourceInfo().stone, stonecost));
            maxCount = (int) Math.min(
                    maxCount,
                    Math.min(unitsFor(GameState.getResourceInfo().iron, ironcost),
                            unitsFor(GameState.getResourceInfo().food, cropcost)));
            maxCount = (int) Math.min(maxCount, unitsFor(GameState.getResourceInfo().population, popcost));
        }
        
        ((TextView)findViewById(R.id.max_count)).setText(getString(2131034334) + " " + maxCount);
        // A maximum of 0 gets a different text colour.
        if (maxCount <= 0) {
            ((TextView)findViewById(R.id.max_count)).setTextColor(getResources().getColor(
                    2131099657));
        }
        
        seekBar.setSyncEditor(countInput);
        seekBar.setMax(maxCount);
    }

    @Override
    public void onConfirm() {
        int trainCount = StringUtils.parseInt(countInput.getText().toString(), 0);
        // Typing 12 with a maxCount of 5 cuts the count to 5; a count of 0 or less sends no
        // request and leaves the screen open.
        if (trainCount > maxCount) {
            trainCount = maxCount;
        }
        if (trainCount > 0) {
            getProgressIndicator().show();
            // The request carries the train type and then the count; its reply comes back to
            // TrainTaskCallback under id 18.
            new TrainRequestTask(callback, 18).execute(
                    new Integer[] { trainType, trainCount });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, 2130903178);
        loadIntentData();
        addHintView(this, 2131361821);
    }
}
