/*
 * Shows the city wall as a grid of 15 guard slots, where the player can build, upgrade or speed up
 * a trap or turret in the selected slot. Slots come from KingdomRequests, either already loaded or
 * fetched by TrapSlotsTask. updateItems turns them into grid items and stores one TaskCountDown in
 * slotTimers, by slot index, for each slot still counting down. selectItem then shows one of three
 * panels: fixed build costs for a slot holding neither trap nor turret, stats and upgrade costs
 * for an idle trap or turret, or a state line and countdown for one that is upgrading. All timers
 * share countdownView, so only the active slot's timer has auto update turned on. Requests go out
 * with the listener callback, and a reported countdown or a successful speed-up loads the slots
 * again.
 */
package com.melrolio.kingdom.activity.building;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.TaskCountDown;
import com.melrolio.kingdom.activity.building.adapter.GuardUnitAdapter;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;
import com.melrolio.kingdom.contributor.BuildingType;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.KingdomRequests;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.model.BuildTask;
import com.melrolio.kingdom.data.GuardUnit;
import com.melrolio.kingdom.model.CityItem;
import com.melrolio.kingdom.task.TrapSlotsTask;
import com.melrolio.kingdom.task.TileStateTask;
import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.KingdomToggleButton;
import com.melrolio.kingdom.views.NormalClickListener;
import com.melrolio.kingdom.views.SpeedUpClickListener;
import com.melrolio.kingdom.views.ValueListener;

import java.util.HashMap;

/**
 * Acts as its own listener for grid clicks, build buttons, countdown values and both
 * confirm-button modes.
 */
public class CityWallActivty extends ActivityTemplate implements View.OnClickListener, AdapterView.OnItemClickListener, ValueListener, SpeedUpClickListener, NormalClickListener {

    /**
     * Only one of these three panels is visible at a time, because each show method sets all
     * three.
     */
    private ViewGroup buildPanel;
    private ViewGroup guardPanel;
    private ViewGroup upgradingPanel;
    /**
     * Build-panel buttons; onClick sends the selected slot's id with TRAP or TURRET.
     */
    private Button trapButton;
    private Button turretButton;

    /**
     * Two fixed cost rows in the build panel; initViews fills their text once and showUpgradeInfo
     * recolors them on every selection.
     */
    private TextView requiredFoodView;
    private TextView requiredWoodView;
    private TextView requiredStoneView;
    private TextView requiredIronView;
    private TextView requiredHeroesView;
    private TextView requiredTimeView;

    private TextView upgradeFoodView;
    private TextView upgradeWoodView;
    private TextView upgradeStoneView;
    private TextView upgradeIronView;
    private TextView upgradeHeroesView;
    private TextView upgradeTimeView;

    /**
     * Guard-panel views for an idle trap or turret: level, defense, hit points, five upgrade costs
     * and the upgrade time.
     */
    private TextView guardLevelView;
    private TextView guardDefenseView;
    private TextView guardHitPointsView;
    /**
     * In order, these five views show needResources[0] to [4], which are checked against food,
     * wood, stone, iron and population.
     */
    private TextView unitCountView0;
    private TextView unitCountView1;
    private TextView unitCountView2;
    private TextView unitCountView3;
    private TextView unitCountView4;
    private TextView guardTimeView;

    /**
     * Both views belong to upgradingPanel, and countdownView is shared by every slot timer.
     */
    private TextView stateView;
    private TextView countdownView;

    /**
     * Fixed costs written into the build panel by initViews and compared with the city's stock in
     * showUpgradeInfo; the time texts are shown as they are.
     */
    private static int requiredFood = 150;
    private static int requiredWood = 200;
    private static int requiredStone = 100;
    private static int requiredIron = 50;
    private static int requiredHeroes = 2;
    private static String requiredTimeText = "0:00:45";

    private static int upgradeFood = 300;
    private static int upgradeWood = 280;
    private static int upgradeStone = 600;
    private static int upgradeIron = 100;
    private static int upgradeHeroes = 2;
    private static String upgradeTimeText = "0:00:45";

    /**
     * Slot index of the timer that may currently write countdownView; selectItem and
     * showUpgradingInfo turn its auto update off before moving it.
     */
    private int activeTimerIndex = 0;
    /**
     * Maps a slot index to its TaskCountDown; updateItems fills it, and selectItem,
     * showUpgradingInfo and onValueChanged read it.
     */
    private HashMap slotTimers = new HashMap();

    private GridView gridView;
    /**
     * selectedUnit is the item behind the visible panel and supplies the id, type and grid
     * position for every button action; selectedIndex lets updateItems reselect the same slot
     * after a reload, starting at slot 0.
     */
    private GuardUnit selectedUnit;
    private int selectedIndex;
    private GuardUnitAdapter gridAdapter;

    /**
     * Sends the selected unit's id and type through TileStateTask, with the answer going to
     * listener. The confirm button is in normal mode only after showGuardInfo, so selectedUnit is
     * then an idle trap or turret.
     */
    @Override
    public void onNormalClick(KingdomToggleButton button, int seed) {
        switch (button.getId()) {
        case R.id.confirm_toggle:
            getProgressIndicator().show();
            new TileStateTask(listener, 34).execute(selectedUnit.id, selectedUnit.type);
            break;
        }
    }

    /**
     * Receives the slot index that updateItems gave to a countdown. That slot's timer is
     * cancelled, then a game state update is requested and the slots are fetched again.
     */
    @Override
    public void onValueChanged(int id) {
        if (slotTimers.containsKey(id)) {
            ((TaskCountDown) slotTimers.get(id)).cancel();
        }
        getProgressIndicator().show();
        GameState.requestUpdate(4);

        new TrapSlotsTask(listener, 33).execute(new Void[0]);
    }

    @Override
    public void onConfirm() {

    }

    /**
     * Redraws the grid from the slots held in KingdomRequests each time the task queue finishes
     * loading.
     */
    @Override
    protected void onTaskQueueLoaded() {
        GuardUnit[] slots = KingdomRequests.getTrapSlots();
        updateItems(slots);
    }

    /**
     * Looks up the running task for the selected trap or turret and opens SpeedUpTaskActivity with
     * its TaskID; onActivityResult checks the same request code. Traps and turrets pass different
     * first arguments to getTask. Example: guardX 3 and guardY 0 give 3 + (2 - 0) * 5 = 13, while
     * guardY 2 adds no row offset.
     */
    @Override
    public void onSpeedUpClick(KingdomToggleButton button, int alpha) {
        switch (button.getId()) {
        case R.id.confirm_toggle:

            KingdomLog.info(String.format("GuardX:%d,GuardY:%d", selectedUnit.guardX, selectedUnit.guardY));
            KingdomLog.info("mCityGuardUnit.GuardX + mCityGuardUnit.GuardY * 5:" + (selectedUnit.guardX + selectedUnit.guardY * 5));
            BuildTask task = null;
            // the task index counts the 5-wide guard grid from the bottom row
            if (selectedUnit.type == BuildingType.TRAP) {
                task = GameState.getInstance().getTask(7, selectedUnit.guardX + (2 - selectedUnit.guardY) * 5);
            } else if (selectedUnit.type == BuildingType.TURRET) {
                task = GameState.getInstance().getTask(8, selectedUnit.guardX + (2 - selectedUnit.guardY) * 5);
            } else {
                KingdomLog.logWarn("CityWallActivty", "City guard type was error.");
                return;
            }
            if (task != null) {
                Intent intent = new Intent(this, SpeedUpTaskActivity.class);
                intent.putExtra("TaskID", task.taskId);
                startActivityForResult(intent, android.R.raw.loaderror);
            } else {
                KingdomLog.error("Target trap/turret was not upgrading.");
            }
        }
    }

    /**
     * Shared callback for every TrapSlotsTask and TileStateTask started here; as a field
     * initializer it exists before onCreate runs.
     */
    public RequestCallback listener = new CityWallCallback(this, this,
            this);

    /**
     * A successful return from SpeedUpTaskActivity fetches the slots again so the changed task
     * shows; other results and request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case android.R.raw.loaderror:
                KingdomLog.info("on speed up");
                getProgressIndicator().show();
                new TrapSlotsTask(listener, 33).execute(new Void[0]);
                break;
            }
        }
    }

    /**
     * initViews must run before updateItems, which fills the adapter and the panels. If
     * KingdomRequests has nothing loaded yet, the slots are fetched and the result goes through
     * listener; otherwise the held slots are shown at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayoutFlag(savedInstanceState, R.layout.city_wall, false);

        initViews();
        if (!KingdomRequests.isLoaded()) {
            getProgressIndicator().show();
            new TrapSlotsTask(listener, 33).execute(new Void[0]);
        } else {
            GuardUnit[] slots = KingdomRequests.getTrapSlots();
            updateItems(slots);
        }
    }

    /**
     * Binds every view, wires the grid and the two build buttons, and writes the fixed build and
     * upgrade costs once; their colors are set later for each selection.
     */
    private void initViews() {
        getTitleView().setText(R.string.CityWall);
        
        // The confirm button stays hidden until a trap or turret is selected; the two texts serve
        // its normal (upgrade) and speed-up modes.
        getConfirmButton().setVisibility( View.INVISIBLE );
        
        getConfirmButton().setNormalText(getString(R.string.Upgrade));
        getConfirmButton().setSpeedUpText(getString(R.string.ImmedateFinish));

        gridView = (GridView) findViewById(R.id.GridView0);
        gridView.setFocusable(true);
        gridView.setFocusableInTouchMode(true);
        gridAdapter = new GuardUnitAdapter(this);

        guardPanel = (ViewGroup) findViewById(R.id.LinearLayout0);
        buildPanel = (ViewGroup) findViewById(R.id.LinearLayout00);
        upgradingPanel = (ViewGroup) findViewById(R.id.LinearLayout000);

        trapButton = (Button) findViewById(R.id.Button00);
        trapButton.setOnClickListener(this);
        turretButton = (Button) findViewById(R.id.Button0);
        turretButton.setOnClickListener(this);

        requiredFoodView = (TextView) findViewById(2131362055);
        requiredWoodView = (TextView) findViewById(2131362056);
        requiredStoneView = (TextView) findViewById(2131362057);
        requiredIronView = (TextView) findViewById(2131362058);
        requiredHeroesView = (TextView) findViewById(2131362059);
        requiredTimeView = (TextView) findViewById(2131362060);
        upgradeFoodView = (TextView) findViewById(R.id.TextView011);
        upgradeWoodView = (TextView) findViewById(R.id.TextView013);
        upgradeStoneView = (TextView) findViewById(R.id.TextView015);
        upgradeIronView = (TextView) findViewById(R.id.TextView017);
        upgradeHeroesView = (TextView) findViewById(R.id.TextView019);
        upgradeTimeView = (TextView) findViewById(R.id.TextView020);
        stateView = (TextView) findViewById(R.id.TextView021);
        countdownView = (TextView) findViewById(2131362080);

        guardLevelView = (TextView) findViewById(R.id.TextView022);
        guardDefenseView = (TextView) findViewById(R.id.TextView023);
        guardHitPointsView = (TextView) findViewById(R.id.TextView024);
        unitCountView0 = (TextView) findViewById(R.id.TextView025);
        unitCountView1 = (TextView) findViewById(R.id.TextView026);
        unitCountView2 = (TextView) findViewById(R.id.TextView027);
        unitCountView3 = (TextView) findViewById(R.id.TextView028);
        unitCountView4 = (TextView) findViewById(R.id.TextView029);
        guardTimeView = (TextView) findViewById(R.id.TextView030);

        gridView.setTextFilterEnabled(true);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);

        requiredFoodView.setText(String.valueOf(requiredFood));
        requiredWoodView.setText(String.valueOf(requiredWood));
        requiredStoneView.setText(String.valueOf(requiredStone));
        requiredIronView.setText(String.valueOf(requiredIron));
        requiredHeroesView.setText(String.valueOf(requiredHeroes));
        requiredTimeView.setText(requiredTimeText);

        upgradeFoodView.setText(String.valueOf(upgradeFood));
        upgradeWoodView.setText(String.valueOf(upgradeWood));
        upgradeStoneView.setText(String.valueOf(upgradeStone));
        upgradeIronView.setText(String.valueOf(upgradeIron));
        upgradeHeroesView.setText(String.valueOf(upgradeHeroes));
        upgradeTimeView.setText(upgradeTimeText);
    }

    /**
     * Turns off the old active timer first, so only one timer writes countdownView, then picks the
     * panel: upgrading trap or turret, idle trap or turret, or any other type. Both index fields
     * then point at the new slot, which showUpgradingInfo may already have done for
     * activeTimerIndex.
     */
    private void selectItem(GuardUnit item) {
        if (slotTimers.containsKey(activeTimerIndex)) {
            ((TaskCountDown) slotTimers.get(activeTimerIndex)).setAutoUpdate(false);
        }
        if (item.type == BuildingType.TRAP || item.type == BuildingType.TURRET) {
            if (item.upgrading) {
                showUpgradingInfo(item);
            } else {
                showGuardInfo(item);
            }
        } else {
            showUpgradeInfo(item);
        }

        activeTimerIndex = item.index;
        selectedIndex = item.index;
    }

    /**
     * Cancels the old timers. For each of the 15 slots it starts a timer when countdownSeconds is
     * above 0, stores it under the slot index with auto update off, and stamps the slot with its
     * index, so slots must hold at least 15 entries. Example: 45 seconds left starts a 45000 ms
     * countdown.
     */
    void updateItems(GuardUnit[] slots) {
        cancelTimers();

        TaskCountDown timer;
        for (int j = 0; j < 15; j++) {
            if ((slots[j] != null) && (slots[j].countdownSeconds > 0L)) {
                timer = startCountDown( this, j, countdownView, 1000L * slots[j].countdownSeconds);
                slotTimers.put(j, timer);
                timer.setAutoUpdate(false);
                timer.start();
            }
            slots[j].index = j;
        }

        gridAdapter.setItems(slots);
        gridAdapter.notifyDataSetChanged();

        // Reselecting by selectedIndex keeps the player on the same slot after a reload, and it
        // turns that slot's new timer on if the slot is still upgrading.
        selectItem(slots[selectedIndex]);
    }

    /**
     * Reads the item from the adapter's static items array by grid position; a null slot keeps the
     * current panel, though the grid selection still moves.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (GuardUnitAdapter.items != null) {
            GuardUnit item = GuardUnitAdapter.items[position];
            if (item != null) {
                KingdomLog.logInfo("CityWallActivty", "mItems[position]:" + item.toString());
                selectItem(item);
            }
            gridView.setSelection(position);
        }
    }

    /**
     * Colors each amount in the denied color when it is larger than the city's stock and grayish
     * white otherwise, and returns true only if all five fit. Heroes are compared with population.
     * Example: 150 food required against 100 in stock turns the food view red and returns false.
     */
    private boolean applyResourceColors(TextView foodView, int requiredFood, TextView woodView,
            int requiredWood, TextView stoneView, int requiredStone, TextView ironView,
            int requiredIron, TextView heroView, int requiredHeros) {

        boolean result = true;

        final CityItem state = GameState.getCity();

        if (requiredFood > state.food) {
            foodView.setTextColor(getResources().getColor(R.color.denied));
            result = false;
        } else {
            foodView.setTextColor(getResources().getColor(R.color.grayish_white));
        }

        if (requiredWood > state.wood) {
            woodView.setTextColor(getResources().getColor(R.color.denied));
            result = false;
        } else {
            woodView.setTextColor(getResources().getColor(R.color.grayish_white));
        }

        if (requiredStone > state.stone) {
            stoneView.setTextColor(getResources().getColor(R.color.denied));
            result = false;
        } else {
            stoneView.setTextColor(getResources().getColor(R.color.grayish_white));
        }

        if (requiredIron > state.iron) {
            ironView.setTextColor(getResources().getColor(R.color.denied));
            result = false;
        } else {
            ironView.setTextColor(getResources().getColor(R.color.grayish_white));
        }

        if (requiredHeros > state.population) {
            heroView.setTextColor(getResources().getColor(R.color.denied));
            result = false;
        } else {
            heroView.setTextColor(getResources().getColor(R.color.grayish_white));
        }

        return result;
    }

    /**
     * Shows the build panel for a slot holding neither trap nor turret, recoloring both fixed cost
     * rows against the current stock. The confirm button is hidden because building goes through
     * the two type buttons.
     */
    private void showUpgradeInfo(GuardUnit item) {
        buildPanel.setVisibility(View.VISIBLE);
        guardPanel.setVisibility(View.GONE);
        upgradingPanel.setVisibility(View.GONE);

        applyResourceColors(requiredFoodView, requiredFood, requiredWoodView,
                requiredWood, requiredStoneView, requiredStone, requiredIronView, requiredIron,
                requiredHeroesView, requiredHeroes);

        applyResourceColors(upgradeFoodView, upgradeFood, upgradeWoodView,
                upgradeWood, upgradeStoneView, upgradeStone, upgradeIronView, upgradeIron,
                upgradeHeroesView, upgradeHeroes);

        selectedUnit = item;

        getConfirmButton().setVisibility( View.INVISIBLE );
    }

    /**
     * Shows level, defense, hit points and upgrade costs of an idle trap or turret and puts the
     * confirm button in normal mode for an upgrade. Defense and hit points start as the turret
     * values and are replaced by the trap values when the type is TRAP.
     */
    private void showGuardInfo(GuardUnit item) {
        buildPanel.setVisibility(View.GONE);
        guardPanel.setVisibility(View.VISIBLE);
        upgradingPanel.setVisibility(View.GONE);
        int defense = item.turretDefense;
        int hitPoints = item.turretHitPoints;
        if (item.type == BuildingType.TRAP) {
            guardLevelView.setText(String.format(getString(R.string.Buzhi_Level), item.level));
            defense = item.trapDefense;
            hitPoints = item.trapHitPoints;
        } else {
            guardLevelView.setText(String.format(getString(R.string.Paota_Level), item.level));
        }
        guardDefenseView.setText(String.format(getString(R.string.Fangyu), defense));
        guardHitPointsView.setText(String.format(getString(R.string.Shengming), hitPoints));
        unitCountView0.setText(String.valueOf(item.needResources[0]));
        unitCountView1.setText(String.valueOf(item.needResources[1]));
        unitCountView2.setText(String.valueOf(item.needResources[2]));
        unitCountView3.setText(String.valueOf(item.needResources[3]));
        unitCountView4.setText(String.valueOf(item.needResources[4]));
        // needTime is in seconds and becomes milliseconds for formatDuration, so 45 becomes 45000.
        guardTimeView.setText(StringUtils.formatDuration(item.needTime * 1000L));

        applyResourceColors(unitCountView0, item.needResources[0], unitCountView1, item.needResources[1],
                unitCountView2, item.needResources[2], unitCountView3, item.needResources[3], unitCountView4, item.needResources[4]);

        selectedUnit = item;

        getConfirmButton().showNormal();
        getConfirmButton().setVisibility( View.VISIBLE );
    }

    /**
     * Shows the upgrading panel and hands countdownView to this slot's timer by switching the old
     * active timer off and this one on. It then puts the confirm button in speed-up mode. A slot
     * with no stored timer leaves countdownView as it was.
     */
    private void showUpgradingInfo(GuardUnit item) {
        buildPanel.setVisibility(View.GONE);
        guardPanel.setVisibility(View.GONE);
        upgradingPanel.setVisibility(View.VISIBLE);
        if (item.type == BuildingType.TRAP) {
            stateView.setText(R.string.BuzhiWorking);
        } else {
            stateView.setText(R.string.PaotaWorking);
        }


        if (slotTimers.containsKey(activeTimerIndex)) {
            ((TaskCountDown) slotTimers.get(activeTimerIndex)).setAutoUpdate(false);
        }
        activeTimerIndex = item.index;
        if (slotTimers.containsKey(item.index)) {
            ((TaskCountDown) slotTimers.get(item.index)).setAutoUpdate(true);
        }

        selectedUnit = item;

        getConfirmButton().showSpeedUp();
        getConfirmButton().setVisibility(View.VISIBLE);
    }

    /**
     * Each build-panel button sends the selected slot's id with its own type through
     * TileStateTask; any other id only reaches the parent's handler.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.Button00:
            getProgressIndicator().show();
            new TileStateTask(listener, 34).execute(
                    selectedUnit.id, BuildingType.TRAP);
            break;
        case R.id.Button0:
            getProgressIndicator().show();
            new TileStateTask(listener, 34).execute(
                    selectedUnit.id, BuildingType.TURRET);
            break;

        }
    }
}
