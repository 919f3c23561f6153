/*
 * Screen for the player's alliance: it shows the alliance name, level, leaders, stats and resource
 * counts, and buttons that open the other alliance screens. On create it finds all views and, when
 * the stored alliance id is set, starts a MilitaryStatusTask whose reply goes to allianceCallback;
 * otherwise it shows only the join layout. showAllianceInfo fills the views from the alliance
 * cache and turns the member's role into button and layout visibility through
 * updateViewsForStatus. onStart redraws from the cache and starts a one-second timer that onStop
 * cancels. Child screens are opened for a result, and onActivityResult either reloads the status
 * or closes this screen.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.data.ContributorCache;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.alliance.MilitaryStatusTask;
import com.melrolio.kingdom.views.ActivityTemplate;

import java.util.Timer;

public class AllianceActivity extends ActivityTemplate implements
        View.OnClickListener {
    public LinearLayout layoutInfo = null;
    public LinearLayout layoutMembers = null;
    public LinearLayout layoutJoin = null;
    public LinearLayout layoutManage = null;
    public TextView nameText = null;
    public TextView levelText = null;

    public TextView memberCountText = null;
    public TextView leaderText = null;
    public TextView viceLeaderText = null;
    public TextView honorText = null;
    public TextView powerText = null;
    private Button memberListButton = null;
    private Button createAllianceButton = null;
    private Button askToJoinButton = null;
    private Button refreshButton = null;
    private Button eventsButton = null;
    private Button managementButton = null;
    private Button leaveButton = null;
    private Button allianceListButton = null;
    protected static ContributorCache currentAlliance = null;

    private TextView statText1 = null;
    private TextView statText2 = null;
    private TextView statText3 = null;
    private TextView statText4 = null;

    private Button militaryButton = null;

    private Button minesButton = null;

    private TextView statText5 = null;
    private TextView statText6 = null;
    private TextView statText7 = null;
    TextView statText8 = null;
    private TextView statText9 = null;
    private TextView statText10 = null;
    private TextView statText11 = null;
    private TextView statText12 = null;
    private Button buyResourceButton = null;
    private Button marketBuyButton = null;
    private Button donationButton = null;

    /**
     * A new Timer is made in every onStart because onStop cancels it, and a cancelled
     * java.util.Timer throws IllegalStateException on any later schedule call.
     */
    private Timer timer = null;

    /**
     * Sets which layouts and buttons show for a role. NORMAL_MEMBER hides the military and
     * management buttons and shows leave. VICE_LEADER shows all three. LEADER shows military and
     * management but hides leave. The manual-login check at the end can then hide more buttons.
     */
    private void updateViewsForStatus(AllianceRole role) {
        switch (role) {
            // NONE and WAITING_FOR_ACCEPT show only the join layout and leave layoutManage and
            // every button as they were.
            case NONE:
                layoutInfo.setVisibility(View.GONE);
                layoutMembers.setVisibility(View.GONE);
                layoutJoin.setVisibility(View.VISIBLE);
                break;
            case WAITING_FOR_ACCEPT:
                layoutInfo.setVisibility(View.GONE);
                layoutMembers.setVisibility(View.GONE);
                layoutJoin.setVisibility(View.VISIBLE);
                break;
            case NORMAL_MEMBER:
                layoutInfo.setVisibility(View.VISIBLE);
                layoutMembers.setVisibility(View.VISIBLE);
                layoutJoin.setVisibility(View.GONE);
                layoutManage.setVisibility(View.VISIBLE);
                militaryButton.setVisibility(View.GONE);
                managementButton.setVisibility(View.GONE);
                leaveButton.setVisibility(View.VISIBLE);
                break;
            case VICE_LEADER:
                layoutInfo.setVisibility(View.VISIBLE);
                layoutMembers.setVisibility(View.VISIBLE);
                layoutJoin.setVisibility(View.GONE);
                layoutManage.setVisibility(View.VISIBLE);
                militaryButton.setVisibility(View.VISIBLE);
                managementButton.setVisibility(View.VISIBLE);
                leaveButton.setVisibility(View.VISIBLE);
                break;
            case LEADER:
                layoutInfo.setVisibility(View.VISIBLE);
                layoutMembers.setVisibility(View.VISIBLE);
                layoutJoin.setVisibility(View.GONE);
                layoutManage.setVisibility(View.VISIBLE);
                militaryButton.setVisibility(View.VISIBLE);
                managementButton.setVisibility(View.VISIBLE);
                leaveButton.setVisibility(View.GONE);
                break;
            default:
                break;

        }

        // Members of a manually logged-in account get no alliance action buttons
        if (LoginManager.isManualLogin()
                && (role == AllianceRole.NORMAL_MEMBER || role == AllianceRole.VICE_LEADER || role == AllianceRole.LEADER)) {
            // This runs after the switch so it overrides the VISIBLE that the LEADER and
            // VICE_LEADER branches set on militaryButton. The management and leave buttons keep
            // what the switch chose.
            militaryButton.setVisibility(View.GONE);
            minesButton.setVisibility(View.GONE);
            buyResourceButton.setVisibility(View.GONE);
            marketBuyButton.setVisibility(View.GONE);
            donationButton.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after the layout is set in onCreate, because every findViewById here needs the
     * inflated layout. The buttons found here use this activity as their single click listener,
     * and onClick tells them apart by view id.
     */
    private void initViews() {
        setTitleText(R.string.alliance_title);
        // The template's confirm button is relabelled, and onConfirm below opens the invite screen
        // when it is pressed.
        getConfirmButton().setText(getString(R.string.alliance_invite));

        memberListButton = (Button) findViewById(R.id.memberButton);
        memberListButton.setOnClickListener(this);
        createAllianceButton = (Button) findViewById(R.id.create_button);
        createAllianceButton.setOnClickListener(this);
        askToJoinButton = (Button) findViewById(R.id.join_button);
        askToJoinButton.setOnClickListener(this);
        refreshButton = (Button) findViewById(R.id.refreshButton);
        refreshButton.setOnClickListener(this);
        eventsButton = (Button) findViewById(R.id.eventButton);
        eventsButton.setOnClickListener(this);
        managementButton = (Button) findViewById(R.id.managementButton);
        managementButton.setOnClickListener(this);
        leaveButton = (Button) findViewById(R.id.leaveButton);
        leaveButton.setOnClickListener(this);
        allianceListButton = (Button) findViewById(R.id.alliance_list_button);
        allianceListButton.setOnClickListener(this);

        layoutInfo = (LinearLayout) findViewById(R.id.info_layout);
        layoutMembers = (LinearLayout) findViewById(R.id.memberInfoLayout);
        layoutJoin = (LinearLayout) findViewById(R.id.joinLayout);
        layoutManage = (LinearLayout) findViewById(R.id.manageLayout);
        nameText = (TextView) findViewById(R.id.nameText);
        levelText = (TextView) findViewById(R.id.levelText);
        memberCountText = (TextView) findViewById(R.id.memberCountText);
        leaderText = (TextView) findViewById(R.id.leaderText);
        viceLeaderText = (TextView) findViewById(R.id.viceLeaderText);
        honorText = (TextView) findViewById(R.id.honorText);
        powerText = (TextView) findViewById(R.id.powerText);

        // An empty alliance id shows the NONE state at once. That call happens before
        // militaryButton, minesButton and the stat views are looked up further down. It works only
        // because the NONE branch touches just the three layouts found above, so it must keep
        // doing that.
        if (GameState.getInstance().allianceId.compareTo("") == 0) {
            updateViewsForStatus(AllianceRole.NONE);
        } else {
            // The spinner shows until the task's reply reaches allianceCallback.
            getProgressIndicator().show();
            // allianceCallback is assigned by a field initializer, which runs during construction,
            // before onCreate. So it is already set here even though it is declared at the end of
            // the class.
            new MilitaryStatusTask(allianceCallback, 49)
                    .execute();
        }

        statText1 = (TextView) findViewById(R.id.stat1);
        statText2 = (TextView) findViewById(R.id.stat2);
        statText3 = (TextView) findViewById(R.id.stat3);
        statText4 = (TextView) findViewById(R.id.stat4);

        // showAllianceInfo fills statText5 to statText11 with the cache's wood, iron, stone,
        // grain, trap, turret and coin values, in that order.
        statText5 = (TextView) findViewById(R.id.stat_troop);
        statText6 = (TextView) findViewById(R.id.stat_spear);
        statText7 = (TextView) findViewById(R.id.stat_armor);
        statText8 = (TextView) findViewById(R.id.stat_bow);
        statText9 = (TextView) findViewById(R.id.stat_trap);
        statText10 = (TextView) findViewById(R.id.stat_turret);
        statText11 = (TextView) findViewById(R.id.stat_coin);
        statText12 = (TextView) findViewById(R.id.statDonation);

        militaryButton = (Button) findViewById(R.id.militaryButton);
        militaryButton.setOnClickListener(this);

        minesButton = (Button) findViewById(R.id.minesButton);
        minesButton.setOnClickListener(this);

        // These three buttons, along with military and mines, are the ones hidden for a manually
        // logged-in member.
        buyResourceButton = (Button) findViewById(R.id.buy_resource);
        marketBuyButton = (Button) findViewById(R.id.market_buy);
        donationButton = (Button) findViewById(R.id.donation);

        buyResourceButton.setOnClickListener(this);
        marketBuyButton.setOnClickListener(this);
        donationButton.setOnClickListener(this);
    }

    @Override
    public void onConfirm() {
        // It's invite button
        startActivityForResult(new Intent(this, InviteFriendsActivity.class),
                1103);
    }

    /**
     * Draws the alliance from the given cache. An empty alliance id wins over the cache and gives
     * the NONE state. A null cache with a set alliance id changes nothing, so views keep their
     * earlier text and visibility.
     */
    public void showAllianceInfo(ContributorCache cache) {
        if (GameState.getInstance().allianceId.compareTo("") == 0) {
            updateViewsForStatus(AllianceRole.NONE);
        } else {
            if (cache != null) {

                // Each header line uses a format string resource filled with one cache value, so
                // those resources must take exactly one argument of the matching type.
                nameText.setText((String.format(getString(R.string.name), cache.name)));
                levelText.setText(String.format(getString(R.string.level), cache.level));
                memberCountText.setText(String.format(getString(R.string.member_count), cache.memberCount));
                leaderText.setText(String.format(getString(R.string.leader),
                        cache.leader));
                viceLeaderText.setText(String.format(getString(R.string.vice_leader), cache.viceLeader));
                honorText.setText(String.format(getString(R.string.honor), cache.honor));
                powerText.setText(String.format(getString(R.string.power), cache.power));

                // The numeric stats are shown as plain numbers with no label formatting.
                statText1.setText(String.valueOf(cache.stat1));
                statText2.setText(String.valueOf(cache.stat2));
                statText3.setText(String.valueOf(cache.stat3));
                statText4.setText(String.valueOf(cache.stat4));
                statText5.setText(String.valueOf(cache.wood));
                statText6.setText(String.valueOf(cache.iron));
                statText7.setText(String.valueOf(cache.stone));
                statText8.setText(String.valueOf(cache.grain));
                statText9.setText(String.valueOf(cache.trap));
                statText10.setText(String.valueOf(cache.turret));
                statText11.setText(String.valueOf(cache.coin));
                // Unlike the other stats, donation goes through a format resource.
                statText12.setText(String.format(getString(R.string.statDonation),
                        cache.donation));



                // Role 1 maps to LEADER and role 2 to VICE_LEADER. Any other value, such as 0 or
                // 5, falls through to NORMAL_MEMBER, so the leave button shows and the military
                // and management buttons are hidden.
                if (cache.role == 1) {
                    updateViewsForStatus(AllianceRole.LEADER);
                } else if (cache.role == 2) {
                    updateViewsForStatus(AllianceRole.VICE_LEADER);
                } else {
                    updateViewsForStatus(AllianceRole.NORMAL_MEMBER);
                }
            }
        }
    }

    /**
     * Only resultCode is checked, never requestCode, so every child screen that returns the same
     * code is handled the same way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 196613 starts the same status request as initViews, request id 49 through
        // allianceCallback, with the spinner shown.
        if (resultCode == 196613) {
            getProgressIndicator().show();
            new MilitaryStatusTask(allianceCallback, 49)
                    .execute();
        } else if (resultCode == 196612) {
            // For 196612, the returned Intent must carry extras. This screen also finishes only
            // when BACK_CITY_ACTIVITY_KEY holds exactly BACK_CITY_ACTIVITY_VALUE; a missing or
            // different value keeps it open.
            Bundle b = data.getExtras();
            String key = b.getString("BACK_CITY_ACTIVITY_KEY");
            if (key != null && !"".equals(key)
                    && "BACK_CITY_ACTIVITY_VALUE".equals(key)) {
                finish();
            }
        }
    }

    /**
     * super.onClick runs first for every click, so template buttons are handled there before the
     * id switch here. Ids not listed fall through to default and do nothing more.
     */
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.memberButton:
                startActivityForResult(new Intent(this,
                                MemberListActivity.class),
                        1104);
                break;
            case R.id.refreshButton:
                // Refresh only redraws from the current AllianceService cache; it starts no
                // request.
                showAllianceInfo(AllianceService.getCache());
                break;
            case R.id.eventButton:
                startActivityForResult(new Intent(this,
                                AllianceEventActivity.class),
                        1105);
                break;
            case R.id.managementButton:
                startActivityForResult(new Intent(this,
                                AllianceManagementActivity.class),
                        1106);
                break;

            case R.id.leaveButton:
                // Leaving asks for confirmation first; RefreshClickListener gets this activity so
                // it can act on it once the user confirms.
                showConfirmDialog(getString(R.string.leave_confirmation),
                        new RefreshClickListener(this));
                break;
            case R.id.alliance_list_button:
                startActivityForResult(new Intent(this,
                                AllianceListActivity.class),
                        1100);
                break;
            case R.id.create_button:
                startActivityForResult(new Intent(this,
                                CreateAllianceActivity.class),
                        1101);
                break;
            case R.id.join_button:
                startActivityForResult(new Intent(this,
                                AskToJoinAllianceActivity.class),
                        1102);
                break;
            case R.id.militaryButton:
                startActivityForResult(new Intent(this,
                                AllianceMilitaryActivity.class),
                        1107);
                break;
            // Mines shares request code 1107 with the military screen, and both buy screens below
            // share 1109. This makes no difference here, since onActivityResult ignores the
            // request code.
            case R.id.minesButton:
                startActivityForResult(new Intent(this, MinesMapActivity.class),
                        1107);
                break;
            case R.id.buy_resource:
                startActivityForResult(new Intent(this,
                                AllianceBuyResourceActivity.class),
                        1109);
                break;
            case R.id.market_buy:
                startActivityForResult(new Intent(this, AllianceMarketBuy.class),
                        1109);
                break;
            case R.id.donation:
                startActivityForResult(new Intent(this,
                                AllianceDonationActivity.class),
                        1111);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the alliance tab layout through the template and then finds the views. initViews must
     * come second because it looks views up in that layout.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.alliance_tab_layout);
        initViews();
    }

    /**
     * Runs each time the screen becomes visible, so returning from a child screen also redraws
     * from the cache and restarts the timer.
     */
    @Override
    public void onStart() {
        super.onStart();

        showAllianceInfo(AllianceService.getCache());

        // The task first runs with no delay, then every 1000 ms, on the Timer's own background
        // thread rather than the UI thread.
        timer = new Timer();
        // Runs AllianceTimerTask immediately and then every 1000 ms on the timer's background
        // thread, not the UI thread.
        timer.schedule(new AllianceTimerTask(this), 0, 1000);
    }

    /**
     * Cancelling stops the periodic task while the screen is hidden. It relies on onStart having
     * created the timer, which the Android lifecycle ensures before any onStop.
     */
    @Override
    public void onStop() {
        super.onStop();
        KingdomLog.info("alliance util onStop");
        timer.cancel();
    }

    /**
     * This activity is passed for all three constructor arguments of AllianceRequestCallback.
     */
    public RequestCallback allianceCallback = new AllianceRequestCallback(this, this, this);

    Handler uiHandler = new StatUpdateHandler(this);

}
