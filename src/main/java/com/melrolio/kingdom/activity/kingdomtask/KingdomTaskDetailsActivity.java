/*
 * Read-only details screen for one kingdom task, fed through the static taskInfo that
 * KingdomTaskListActivity sets just before launching it. onCreate finds the views and calls
 * onLoadDone, which fills in title, status, description, rewards and requirements and hides a row
 * whose value is zero or empty. For task number 5 or 36 outside status 1, it also shows a rename
 * or create-account button. Back returns RESULT_OK and cancel returns RESULT_CANCELED. A created
 * account is passed up as result code 9437186.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.model.KingdomTaskItem;
import com.melrolio.kingdom.views.ActivityTemplate;

public class KingdomTaskDetailsActivity extends ActivityTemplate {

    private TextView titleView;
    private TextView subtitleView;
    private TextView statusView;
    private TextView descriptionView;
    private TextView rewardView;
    private TextView rewardIconView1;
    private TextView rewardIconView2;
    private TextView requirementView1;
    private TextView requirementView2;
    private TextView requirementView3;
    private TextView requirementView4;
    private TextView requirementView5;
    private TextView requirementView6;
    private TextView requirementView7;
    private TextView requirementView8;
    private LinearLayout rewardLayout;

    /**
     * Set to this in onCreate; the rename and create-account click listeners build their intents
     * from it.
     */
    Context context;

    /**
     * Passed by static reference rather than as intent extras. It must be set before this activity
     * is created, because onCreate and the button logic in onLoadDone read its fields without a
     * null check.
     */
    public static KingdomTaskItem taskInfo = null;

    /**
     * Shows the bare number, so 3 becomes "3"; zero hides the view.
     */
    private void setCountText(TextView view, int count) {
        setFormattedCount(view, count, "%1$d");
    }

    /**
     * Zero means no requirement, so the row is hidden rather than showing 0. Any other value,
     * including a negative one, is formatted into formatString, and the view is made visible
     * explicitly so that a row hidden earlier shows again.
     */
    private void setFormattedCount(TextView view, int count, String formatString) {
        if (count == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(String.format(formatString, count));
        }
    }

    /**
     * Must run before onLoadDone, which writes to the views found here.
     */
    private void initViews() {
        setTitleText(R.string.kingdom_task_details);

        // The confirm button acts as back; onConfirm returns RESULT_OK and finishes.
        getConfirmButton().setText(R.string.back);

        titleView = (TextView) findViewById(R.id.kingdom_task_title);
        subtitleView = (TextView) findViewById(R.id.kingdom_task_start_time);
        statusView = (TextView) findViewById(R.id.kingdom_task_status);
        descriptionView = (TextView) findViewById(R.id.kingdom_task_description);
        rewardView = (TextView) findViewById(R.id.add_inezza_reward);
        rewardLayout = (LinearLayout) findViewById(R.id.layout_kingdom_task_rewards);
        rewardIconView1 = (TextView) findViewById(R.id.add_raw1_reward);
        rewardIconView2 = (TextView) findViewById(R.id.add_raw2_reward);
        requirementView1 = (TextView) findViewById(R.id.required_city);
        requirementView2 = (TextView) findViewById(R.id.required_army);
        requirementView3 = (TextView) findViewById(R.id.required_mage);
        requirementView4 = (TextView) findViewById(R.id.required_weapon);
        requirementView5 = (TextView) findViewById(R.id.required_ship);
        requirementView6 = (TextView) findViewById(R.id.required_time);
        requirementView7 = (TextView) findViewById(R.id.required_alchemy);
        requirementView8 = (TextView) findViewById(R.id.required_necropolis);
    }

    @Override
    public void onConfirm() {
        // RESULT_OK makes KingdomTaskListActivity check the selected task's requirements and, if
        // they are met, send query 66 for it.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onCancel() {
        // The list does nothing for RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onLoadDone() {
        super.onLoadDone();

        if (taskInfo != null) {
            titleView.setText(String.format(getString(R.string.kingdom_task_title),
                    taskInfo.number, taskInfo.name));
            subtitleView.setText(taskInfo.summary);
            // Status 1 is shown as in progress in the tag color. Every other status value is shown
            // as mission failed in the title color. The start-time line takes the same color as
            // the status.
            if (taskInfo.status == 1) {
                statusView.setText(getString(R.string.kingdom_task_status_in_progress));
                statusView.setTextColor(getResources().getColor(R.color.text_kingdom_tag));
                subtitleView.setTextColor(getResources().getColor(R.color.text_kingdom_tag));
            } else {
                statusView.setText(getString(R.string.kingdom_task_status_mission_failed));
                statusView.setTextColor(getResources().getColor(R.color.text_kingdom_title));
                subtitleView.setTextColor(getResources().getColor(R.color.text_kingdom_title));
            }

            // An empty description hides the view; the description must be non-null, since equals
            // is called on it.
            if (taskInfo.description.equals("")) {
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setText(taskInfo.description);
                descriptionView.setVisibility(View.VISIBLE);
            }

            // The reward block is hidden only when all three rewards are zero; otherwise each
            // reward row is shown or hidden on its own. For example, amount 0, count1 4 and count2
            // 0 shows only the first icon row, with text formatted from 4.
            if (taskInfo.rewardAmount == 0 && taskInfo.rewardCount1 == 0 && taskInfo.rewardCount2 == 0) {
                rewardLayout.setVisibility(View.GONE);
            } else {
                rewardLayout.setVisibility(View.VISIBLE);
                if (taskInfo.rewardAmount != 0) {
                    rewardView.setText(String.format(getString(R.string.kingdom_task_reward_inezza),
                            taskInfo.rewardAmount));
                    rewardView.setVisibility(View.VISIBLE);
                } else {
                    rewardView.setVisibility(View.GONE);
                }
                if (taskInfo.rewardCount1 != 0) {
                    rewardIconView1.setText(String.format(getString(R.string.required_format), taskInfo.rewardCount1));

                    rewardIconView1.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.game_state_gold, 0, 0, 0);

                    // The left drawable comes from TreasureHelper.getIconResId for the reward's
                    // type, placed beside the count text.
                    rewardIconView1.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(TreasureHelper.getIconResId(taskInfo.rewardType1)), null, null, null);

                    rewardIconView1.setVisibility(View.VISIBLE);
                } else {
                    rewardIconView1.setVisibility(View.GONE);
                }
                if (taskInfo.rewardCount2 != 0) {
                    rewardIconView2.setText(String.format(getString(R.string.required_format), taskInfo.rewardCount2));

                    rewardIconView2.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(TreasureHelper.getIconResId(taskInfo.rewardType2)), null, null, null);

                    rewardIconView2.setVisibility(View.VISIBLE);
                } else {
                    rewardIconView2.setVisibility(View.GONE);
                }
            }


            // Requirement rows: city, army, mage, weapon and ship show bare counts, while the last
            // three use their own format strings; a zero value hides its row.
            setCountText(requirementView1, taskInfo.requiredCity);

            setCountText(requirementView2, taskInfo.requiredArmy);

            setCountText(requirementView3, taskInfo.requiredMage);

            setCountText(requirementView4, taskInfo.requiredWeapon);

            setCountText(requirementView5, taskInfo.requiredShip);

            setFormattedCount(requirementView6, taskInfo.requiredMinutes,
                    getString(R.string.required_minutes));
            setFormattedCount(requirementView7, taskInfo.necropolisPoints,
                    getString(R.string.treasure_necropolis_points_format));
            setFormattedCount(requirementView8, taskInfo.alchemyPoints,
                    getString(R.string.treasure_alchemy_points_format));
        }

        Button rename_button = (Button) findViewById(R.id.button_rename);
        Button create_account_button = (Button) findViewById(R.id.button_create_account);
        KingdomLog.info("taskNo:" + taskInfo.number);
        KingdomLog.info("taskName.startsWith('Task 36', 0):" + taskInfo.name.startsWith("Task 36", 0));
        // Task 5 outside status 1 gets the rename button, and task 36 outside status 1 gets the
        // create-account button; any other case hides both. For example, task 36 with status 2
        // shows create account.
        if (taskInfo.number == 5 && taskInfo.status != 1) {
            rename_button.setVisibility(View.VISIBLE);
            rename_button.setOnClickListener(new TaskRenameClickListener(this));
        } else if (taskInfo.number == 36 && taskInfo.status != 1) {
            create_account_button.setVisibility(View.VISIBLE);
            create_account_button.setOnClickListener(new TaskCreateAccountClickListener(this));
        } else {
            rename_button.setVisibility(View.GONE);
            create_account_button.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new account was created: close the task list as well.
        if (requestCode == 9437186 && resultCode == Activity.RESULT_OK) {
            // Passing 9437186 as the result code makes KingdomTaskListActivity reload the whole
            // list instead of treating this as a normal back.
            setResult(9437186);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.kingdom_task_details_ui);

        context = this;

        initViews();
        // Called directly, so the views are filled as soon as the layout exists.
        onLoadDone();

        KingdomLog.info(taskInfo.toString());
        addHintView(this, R.id.bottom_bar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static is cleared so it does not hold the task after this screen closes; a screen
        // recreated, say on rotation, still needs it. The list sets it again before each launch.
        if (isFinishing()) {
            taskInfo = null;
        }
    }
}
