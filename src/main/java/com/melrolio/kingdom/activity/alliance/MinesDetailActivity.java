/*
 * Displays one mine built from the AllianceService cache and offers actions that go to the server
 * through the shared callback. onCreate sets the layout, initViews binds the views and listeners,
 * and then loadMine reads the "mine_index" extra, fills the texts and picks a MineState for
 * showButtonsFor. Dispatch and the two reinforce actions first open CitiesDispatchActivity with
 * troop caps, and the amounts chosen there come back through onActivityResult, which starts the
 * matching task. Give-up sends its task at once, recall asks for confirmation first, and log opens
 * the mine log list.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.cities.CitiesDispatchActivity;
import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.data.MineInfo;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.request.AbandonTask;
import com.melrolio.kingdom.task.request.MineDispatchTask;
import com.melrolio.kingdom.task.request.ReinforceTask;
import com.melrolio.kingdom.views.ActivityTemplate;

import java.util.ArrayList;

/**
 * Shows one mine from the cached list, chosen by the "mine_index" extra. Which actions appear
 * depends on whether the owner is the player's alliance and on the player's role there.
 */
public class MinesDetailActivity extends ActivityTemplate implements View.OnClickListener {

    private TextView mineNameText = null;
    private TextView ownerText = null;
    private TextView levelText = null;
    private TextView outputText = null;

    private TextView infantryText = null;
    private TextView cavalryText = null;
    private TextView archerText = null;
    private TextView catapultText = null;

    private Button dispatchButton = null;
    private Button recallButton = null;
    private Button reinforceButton = null;
    private Button reinforceOtherButton = null;
    private Button logButton = null;
    private Button abandonButton = null;

    /**
     * A zero-based position in the cached mine list. Requests to the server send mineIndex + 1,
     * while the log screen gets mineIndex itself.
     */
    private int mineIndex = 0;

    /**
     * Dispatch, reinforce, reinforce-other and abandon requests all report to this one callback.
     */
    public RequestCallback callback = new MinesDetailCallback(this, this, this);


    /**
     * Each state sets all four troop texts and five of the six action buttons. The log button is
     * never changed here, so it keeps its layout visibility. Troop texts are made INVISIBLE and
     * keep their space, while buttons are made GONE. Only the two holding states show the troop
     * counts. Only LEADER_HOLD shows recall, reinforce, reinforce-other and abandon, and only
     * LEADER_NOT_HOLD shows dispatch.
     */
    private void showButtonsFor(MineState mineState) {
        switch (mineState) {
            case NOT_HOLD:
                infantryText.setVisibility(View.INVISIBLE);
                cavalryText.setVisibility(View.INVISIBLE);
                archerText.setVisibility(View.INVISIBLE);
                catapultText.setVisibility(View.INVISIBLE);

                dispatchButton.setVisibility(View.GONE);
                recallButton.setVisibility(View.GONE);
                reinforceButton.setVisibility(View.GONE);
                reinforceOtherButton.setVisibility(View.GONE);
                abandonButton.setVisibility(View.GONE);
                break;

            case LEADER_NOT_HOLD:
                infantryText.setVisibility(View.INVISIBLE);
                cavalryText.setVisibility(View.INVISIBLE);
                archerText.setVisibility(View.INVISIBLE);
                catapultText.setVisibility(View.INVISIBLE);

                dispatchButton.setVisibility(View.VISIBLE);
                recallButton.setVisibility(View.GONE);
                reinforceButton.setVisibility(View.GONE);
                reinforceOtherButton.setVisibility(View.GONE);
                abandonButton.setVisibility(View.GONE);
                break;

            case NORMAL_HOLD:
                infantryText.setVisibility(View.VISIBLE);
                cavalryText.setVisibility(View.VISIBLE);
                archerText.setVisibility(View.VISIBLE);
                catapultText.setVisibility(View.VISIBLE);

                dispatchButton.setVisibility(View.GONE);
                recallButton.setVisibility(View.GONE);
                reinforceButton.setVisibility(View.GONE);
                reinforceOtherButton.setVisibility(View.GONE);
                abandonButton.setVisibility(View.GONE);
                break;

            case LEADER_HOLD:
                infantryText.setVisibility(View.VISIBLE);
                cavalryText.setVisibility(View.VISIBLE);
                archerText.setVisibility(View.VISIBLE);
                catapultText.setVisibility(View.VISIBLE);

                dispatchButton.setVisibility(View.GONE);
                recallButton.setVisibility(View.VISIBLE);
                reinforceButton.setVisibility(View.VISIBLE);
                reinforceOtherButton.setVisibility(View.VISIBLE);
                abandonButton.setVisibility(View.VISIBLE);
                break;

        }
    }

    private void initViews() {
        // Every action here has its own button, so the template's confirm button is hidden and
        // onConfirm stays empty.
        getConfirmButton().setVisibility(View.INVISIBLE);

        mineNameText = (TextView) findViewById(R.id.mines_detail_text_mines_name);
        ownerText = (TextView) findViewById(R.id.mines_detail_text_owner);
        levelText = (TextView) findViewById(R.id.mines_detail_text_level);
        outputText = (TextView) findViewById(R.id.mines_detail_text_output);

        infantryText = (TextView) findViewById(R.id.mines_detail_total_infantry);
        cavalryText = (TextView) findViewById(R.id.mines_detail_total_cavalry);
        archerText = (TextView) findViewById(R.id.mines_detail_total_archer);
        catapultText = (TextView) findViewById(R.id.mines_detail_total_catapult);

        dispatchButton = (Button) findViewById(R.id.mines_detail_action_dispatch);
        recallButton = (Button) findViewById(R.id.mines_detail_action_recall);
        reinforceButton = (Button) findViewById(R.id.mines_detail_action_reinforce);
        reinforceOtherButton = (Button) findViewById(R.id.mines_detail_action_reinforce_other);
        abandonButton = (Button) findViewById(R.id.mines_detail_action_give_up);
        logButton = (Button) findViewById(R.id.mines_detail_action_log);

        // All six buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        dispatchButton.setOnClickListener(this);
        recallButton.setOnClickListener(this);
        reinforceButton.setOnClickListener(this);
        reinforceOtherButton.setOnClickListener(this);
        abandonButton.setOnClickListener(this);
        logButton.setOnClickListener(this);
    }

    private void loadMine() {
        // Defaults to 0 when the extra is missing. The index must lie inside the cached list, or
        // mines.get throws IndexOutOfBoundsException.
        mineIndex = getIntent().getIntExtra("mine_index", 0);

        MineInfo mine;
        // Locks on the cached list object, so the reads and the new MineInfo do not interleave
        // with other code that locks the same list. Only the new object is read after the lock is
        // released.
        synchronized (AllianceService.getCache().getMines()) {
            ArrayList<MineInfo> mines = AllianceService.getCache().getMines();
            KingdomLog.logInfo("mine", "" + mineIndex);
            KingdomLog.logInfo("mine", "" + mines.size());
            KingdomLog.logInfo("mine", "" + mines);
            mine = new MineInfo(mines.get(mineIndex));
        }

        setTitleText(mine.getName());
        // Each line fills a resource format string with one value from the mine, so each string
        // needs one matching specifier.
        mineNameText.setText(String.format(getString(2131034962), mine.getName()));
        ownerText.setText(String.format(getString(2131034963), mine.getOwner()));
        levelText.setText(String.format(getString(2131034958), mine.getLevel()));
        outputText.setText(String.format(getString(2131034960), mine.getOutput()));

        // getOwner() must be non-null here, or equals throws. On a match, the mine's troop counts
        // are shown. Role 3 (a member) gives the view-only state, and any other value gives the
        // leader actions.
        if (mine.getOwner().equals(AllianceService.getCache().name)) {
            // These counts come from the cache's mine troop fields, not from the MineInfo object
            // read above.
            infantryText.setText(String.valueOf(AllianceService.getCache().mineInfantry));
            cavalryText.setText(String.valueOf(AllianceService.getCache().mineCavalry));
            archerText.setText(String.valueOf(AllianceService.getCache().mineArcher));
            catapultText.setText(String.valueOf(AllianceService.getCache().mineCatapult));
            if (AllianceService.getCache().role == 3) {
                showButtonsFor(MineState.NORMAL_HOLD);
            } else {
                showButtonsFor(MineState.LEADER_HOLD);
            }
        } else {
            if (AllianceService.getCache().role == 3) {
                showButtonsFor(MineState.NOT_HOLD);
            } else {
                showButtonsFor(MineState.LEADER_NOT_HOLD);
            }
        }
    }

    @Override
    public void onConfirm() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and so is any request code other than the three that
        // onClick uses.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4097:
                case 4098:
                case 4099:

                    // A missing extra counts as 0 troops of that kind.
                    int infantry = data.getIntExtra("infantry_quantity", 0);
                    int cavalry = data.getIntExtra("cavalry_quantity", 0);
                    int archer = data.getIntExtra("archer_quantity", 0);
                    int catapult = data.getIntExtra("catapult_quantity", 0);

                    // For example, reinforce comes back with 4098, so a ReinforceTask runs with
                    // first argument 0, and reinforce-other (4099) sends 1. Dispatch (4097) sends
                    // the one-based mine number: a mineIndex of 2 sends 3.
                    switch (requestCode) {
                        case 4097:
                            getProgressIndicator().show();
                            new MineDispatchTask(callback, 277).execute(mineIndex + 1, infantry, cavalry, archer, catapult);
                            break;
                        case 4098:
                            getProgressIndicator().show();
                            new ReinforceTask(callback, 278).execute(0, infantry, cavalry, archer, catapult);
                            break;
                        case 4099:
                            getProgressIndicator().show();
                            new ReinforceTask(callback, 279).execute(1, infantry, cavalry, archer, catapult);
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Stays null for recall, log and give-up; the switch below reads it only in the three
        // cases whose ids set it above.
        Intent intent = null;
        /**
         * set max quantities according to choosen action
         */
        if (view.getId() == R.id.mines_detail_action_dispatch
                || view.getId() == R.id.mines_detail_action_reinforce) {
            intent = new Intent(this, CitiesDispatchActivity.class);
            // Dispatch and reinforce are capped by the alliance's troops in its barracks.
            // Reinforce-other is capped by the troop counts currently at the mine.
            intent.putExtra("infantry_max_quantity", AllianceService.getCache().infantryCount);
            intent.putExtra("cavalry_max_quantity", AllianceService.getCache().cavalryCount);
            intent.putExtra("archer_max_quantity", AllianceService.getCache().archerCount);
            intent.putExtra("catapult_max_quantity", AllianceService.getCache().siegeCount);
            KingdomLog.info(AllianceService.getCache().toString());
        } else if (view.getId() == R.id.mines_detail_action_reinforce_other) {
            intent = new Intent(this, CitiesDispatchActivity.class);
            intent.putExtra("infantry_max_quantity", AllianceService.getCache().mineInfantry);
            intent.putExtra("cavalry_max_quantity", AllianceService.getCache().mineCavalry);
            intent.putExtra("archer_max_quantity", AllianceService.getCache().mineArcher);
            intent.putExtra("catapult_max_quantity", AllianceService.getCache().mineCatapult);
        }
        switch (view.getId()) {
            case R.id.mines_detail_action_dispatch:
                // Each picker action sets its own activity_type. Its request code brings the
                // result back to the matching branch of onActivityResult, so the code and the
                // branch there must stay in step.
                intent.putExtra("activity_type", 4);
                startActivityForResult(intent, 4097);
                break;
            case R.id.mines_detail_action_recall:
                // Recall sends no request directly; it only opens a confirm dialog whose listener
                // is given this activity.
                showConfirmDialog(getString(2131034964), new AbandonDialogListener(this));
                break;
            case R.id.mines_detail_action_reinforce:
                intent.putExtra("activity_type", 5);
                startActivityForResult(intent, 4098);
                break;
            case R.id.mines_detail_action_reinforce_other:
                intent.putExtra("activity_type", 6);
                startActivityForResult(intent, 4099);
                break;
            case R.id.mines_detail_action_log:
                Intent logIntent = new Intent(this, AllianceMineLogListActivity.class);
                // The log screen gets the zero-based index, not the one-based number sent to the
                // server.
                logIntent.putExtra("mine_index", mineIndex);
                startActivity(logIntent);
                break;
            case R.id.mines_detail_action_give_up:
                getProgressIndicator().show();
                // Give-up sends at once, with no confirmation, using the one-based mine number.
                new AbandonTask(callback, 290).execute(mineIndex + 1);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must bind the views before loadMine writes to them and sets their visibility.
        super.setupLayout(savedInstanceState, 2130903057);
        initViews();
        loadMine();
    }

}
