/*
 * Base screen for one storage building, found in GameState by structureId, showing its level, its
 * upgrade costs against the city's stock, an upgrade countdown, and its fill and capacity. A
 * subclass calls setVariant and then setupLayout, which inflates the depot layout, binds views
 * with initViews and runs onLoadDone once. Later loads of the task queue, kingdom info or city
 * info run onLoadDone again. The confirm button starts an upgrade through NearbyLoadTask in normal
 * mode or opens SpeedUpTaskActivity in speed-up mode, and a reported countdown or a successful
 * speed-up asks GameState for an update.
 */
package com.melrolio.kingdom.activity.building;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.TaskCountDown;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.model.BuildTask;
import com.melrolio.kingdom.model.BuildingInfo;
import com.melrolio.kingdom.task.NearbyLoadTask;
import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.KingdomToggleButton;
import com.melrolio.kingdom.views.NormalClickListener;
import com.melrolio.kingdom.views.SpeedUpClickListener;
import com.melrolio.kingdom.views.ValueListener;

/**
 * Abstract; concrete screens supply the structure id and variant from their own onCreate.
 */
public abstract class DepotActivity extends ActivityTemplate implements ValueListener, SpeedUpClickListener, NormalClickListener {

    /**
     * setupLayout sets structureId. structure holds the latest lookup by onLoadDone and is null
     * until then or when no building has that id.
     */
    private int structureId;
    private BuildingInfo structure;

    private TextView levelView;
    private TextView warehouseCapacityView;
    private TextView warehouseFillView;

    private TextView titleView;

    private TextView foodView;
    private TextView woodView;
    private TextView stoneView;
    private TextView ironView;
    private TextView heroesView;
    private TextView timeView;

    /**
     * Stock amounts used by setResourceView. They start at -1, so any cost of 0 or more shows as
     * not fitting until setLimits runs.
     */
    private int foodLimit = -1;
    private int woodLimit = -1;
    private int stoneLimit = -1;
    private int ironLimit = -1;
    private int heroesLimit = -1;

    /**
     * Picks the fill and capacity wording: 0 uses warehouse texts, 1 hides both labels, and
     * anything else, including the default -1, uses granary texts. It must be set before
     * setupLayout, because setupLayout already calls onLoadDone.
     */
    private int variant = -1;

    /**
     * Receives NearbyLoadTask results; as a field initializer it exists before onCreate.
     */
    public RequestCallback listener = new DepotCallback(this, this,
            this);

    /**
     * Writes value after a space and returns 1 when the value is larger than limit, shown in the
     * denied color, or 0 when it fits. Example: limit 100 and value 150 give 1.
     */
    private int setResourceView(int limit, int value, int viewId) {

        boolean fits = true;
        final TextView view = (TextView) findViewById(viewId);
        view.setText(String.format(" %1$d", value));

        if (limit < value) {
            view.setTextColor(getResources().getColor(R.color.denied));
            fits = false;
        } else {
            view.setTextColor(getResources().getColor(R.color.grayish_white));
        }

        return fits ? 0 : 1;
    }

    /**
     * In normal mode the confirm button sends the upgrade request for structureId, with the answer
     * going to listener.
     */
    @Override
    public void onNormalClick(KingdomToggleButton button, int alpha) {
        
        if( button.getId() == this.getConfirmButton().getId() ){        

        getProgressIndicator().show();
        new NearbyLoadTask(listener, 73)
        .execute(new Integer[] { structureId });
        }
    }

    /**
     * Goes through setTitle(String), which writes titleView. That view is assigned in initViews.
     */
    public final void setDescription(int id) {
        setTitle(getString(id));
    }

    /**
     * Sets the label text directly, without the variant formatting used by setWarehouseFill.
     */
    public final void setWarehouseFillText(String title) {
        ((TextView) findViewById(R.id.LabelTypeWarehouseFill)).setText(title);
    }

    public final void setWarehouseCapacityText(String title) {
        ((TextView) findViewById(R.id.LabelWarehouseCapacity)).setText(title);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Removes titleView from the title row only when hide is true.
     */
    public final void hideTitle(boolean hide) {
        if (hide) {
            LinearLayout layout = ((LinearLayout) findViewById(R.id.LinearLayoutTitle));
            layout.removeView(titleView);
        }
    }

    @Override
    public void onConfirm() {
        
    }

    /**
     * 65537 is the id onLoadDone gives its upgrade countdown, so this runs when that countdown
     * reports; any other id is ignored.
     */
    @Override
    public void onValueChanged(int own) {
        switch (own) {
        case 65537:
            getProgressIndicator().show();
            GameState.requestUpdate(6);
            break;
        }
    }
    
    /**
     * All three load hooks redraw the screen in the same way through onLoadDone.
     */
    @Override 
    protected void onTaskQueueLoaded() {
        onLoadDone();
    }

    @Override
    protected void onKingdomInfoLoaded() {        
        onLoadDone();
    }

    @Override
    protected void onCityInfoLoaded() {
        onLoadDone();
    }

    /**
     * Rebuilds the screen from GameState. It first cancels old timers, so a reload never leaves
     * two countdowns on one view, and it finishes the activity when there is no game state. A
     * missing building leaves the rest unchanged.
     */
    @Override
    protected void onLoadDone() {

        cancelTimers();

        // Resets the normal text on every pass, before showSpeedUp or showNormal picks the mode.
        getConfirmButton().setNormalText(getString(R.string.Upgrade));

        if (GameState.getInstance() == null) {
            finish();
            return;
        }

        // The lookup holds the GameState lock, so it does not run alongside other code
        // synchronized on that object.
        synchronized (GameState.getInstance()) {
            structure = GameState.getInstance().getBuilding(structureId);
        }

        if (structure != null) {
            titleView = (TextView) findViewById(R.id.BuildingName);
            setLevel(structure.level);
            TextView countdown = (TextView) findViewById(2131362110);

            BuildTask task = GameState.getInstance().getBuildingTask(
                    structureId);

            // A pending task switches the button to speed-up before checkResources runs, which is
            // why checkResources then leaves its validity alone.
            if (task != null) {
                getConfirmButton().showSpeedUp();
                countdown.setVisibility(View.VISIBLE);

                // finishTime * 1000L gives milliseconds in long, e.g. 45 s becomes 45000 ms.
                TaskCountDown t = startCountDown(
                        this, 65537, countdown,
                        task.finishTime * 1000L);
                t.start();
            } else {
                getConfirmButton().showNormal();
                countdown.setVisibility(View.INVISIBLE);
            }

            // From level 20 up, the cost views, fill label and confirm button are hidden and a
            // no-more-requirements text is shown.
            if (structure.level >= 20) {
                TextView info = (TextView) findViewById(R.id.Label0);
                info.setText(R.string.NoRequiredAnymore2);
                getConfirmButton().setVisibility( View.INVISIBLE );
                warehouseFillView.setVisibility(View.INVISIBLE);
                foodView.setVisibility(View.INVISIBLE);
                woodView.setVisibility(View.INVISIBLE);
                stoneView.setVisibility(View.INVISIBLE);
                ironView.setVisibility(View.INVISIBLE);
                heroesView.setVisibility(View.INVISIBLE);
                timeView.setVisibility(View.INVISIBLE);
            } else {
                // The limits must be stored before checkResources reads them; heroes are checked
                // against population.
                setLimits(GameState.getCity().food,
                        GameState.getCity().wood, GameState.getCity().stone,
                        GameState.getCity().iron, GameState.getCity().population);

                // needResources is read as food, wood, stone, iron and heroes, and needTime in
                // seconds becomes milliseconds.
                checkResources(structure.needResources[0],
                        structure.needResources[1],
                        structure.needResources[2],
                        structure.needResources[3],
                        structure.needResources[4],
                        structure.needTime * 1000L);
                KingdomLog.info("mStructure.NeedTime: " + structure.needTime);
            }

            // Every variant shows the structure's own fill and capacity.
            if (this.variant == 0) {
                this.setWarehouseFill(structure.fill);
                this.setWarehouseCapacity(structure.capacity);
                KingdomLog.info("sepecfic the capacity of warehouse");
            } else {
                this.setWarehouseFill(structure.fill);
                this.setWarehouseCapacity(structure.capacity);
            }
        }
    }

    /**
     * Formats the fill with the warehouse text for variant 0, hides the label for variant 1, and
     * uses the granary text for any other variant.
     */
    public final void setWarehouseFill(int warehouseFill) {
        if (variant == 0) {
            warehouseFillView.setText(String.format(getString(R.string.WarehouseFill), warehouseFill));
        } else if (variant == 1) {
            warehouseFillView.setVisibility(View.GONE);
        } else {
            warehouseFillView.setText(String.format(getString(R.string.GranaryFill), warehouseFill));
        }
    }

    /**
     * Follows the same variant rule as setWarehouseFill, and makes the label visible again in both
     * formatted cases.
     */
    public final void setWarehouseCapacity(int warehouseCapacity) {
        if (variant == 0) {
            warehouseCapacityView.setVisibility( View.VISIBLE );
            warehouseCapacityView.setText(String.format(getString(R.string.WarehouseCapacity),
                    warehouseCapacity));
        } else if (variant == 1) {
            warehouseCapacityView.setVisibility(View.GONE);
        }
        else{
            warehouseCapacityView.setVisibility(View.VISIBLE);
            warehouseCapacityView.setText(String.format(getString(R.string.GranaryCapacity),
                    warehouseCapacity));
        }
    }

    /**
     * Binds the views that onLoadDone and checkResources use; setResourceView looks up the same
     * cost view ids again.
     */
    public void initViews() {
        levelView = (TextView) findViewById(R.id.Level);
        titleView = (TextView) findViewById(R.id.BuildingName);
        warehouseCapacityView = (TextView) findViewById(R.id.LabelWarehouseCapacity);
        warehouseFillView = (TextView) findViewById(R.id.LabelTypeWarehouseFill);

        foodView = (TextView) findViewById(2131362017);
        woodView = (TextView) findViewById(2131362018);
        stoneView = (TextView) findViewById(2131362019);
        ironView = (TextView) findViewById(2131362020);
        heroesView = (TextView) findViewById(2131362107);
        timeView = (TextView) findViewById(2131362108);

    }

    /**
     * Checks each cost against its limit through setResourceView, so isFitResource turns false if
     * any one does not fit. It sets button validity only in normal mode and then shows the time.
     * Example: 200 wood needed against 150 in stock makes the button invalid even if everything
     * else fits.
     */
    public final void checkResources(int food, int wood, int stone, int iron, int heroes, long time) {

        boolean isFitResource = (setResourceView(foodLimit, food, 2131362017)) == 1 ? false
                : true;

        if (setResourceView(woodLimit, wood, 2131362018) == 1) {
            isFitResource = false;
        }

        if (setResourceView(stoneLimit, stone, 2131362019) == 1) {
            isFitResource = false;
        }

        if (setResourceView(ironLimit, iron, 2131362020) == 1) {
            isFitResource = false;
        }

        if (setResourceView(heroesLimit, heroes, 2131362107) == 1) {
            isFitResource = false;
        }

        KingdomLog.info("isFitResource:" + isFitResource);

        if( !this.getConfirmButton().isSpeedUp() )
        {
            this.getConfirmButton().setValid(isFitResource);
        }
        timeView.setText( String.format( " %1$s", StringUtils.formatDuration(time) )  );
    }

    public final void setLevel(int level) {
        levelView.setText(String.format(getString(R.string.Level_Building), level));
    }

    /**
     * Inflates the depot layout through the parent, stores structureId, and draws at once; the
     * variant must already be set, as CrannyActivity does.
     */
    @Override
    public void setupLayout(Bundle savedInstanceState, int structureId) {
        super.setupLayout(savedInstanceState,
                R.layout.depot);
        this.structureId = structureId;

        initViews();
        onLoadDone();
        addHintView(this, R.id.hintLayout);
    }

    public void refreshLayout() {
        showProgressIfLoading();
    }

    /**
     * A successful return from SpeedUpTaskActivity, matched by the request code that
     * onSpeedUpClick uses, shows progress and requests a game state update.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case android.R.raw.loaderror:

                getProgressIndicator().show();
                GameState.requestUpdate(2);
                break;
            }
        }
    }

    /**
     * Null before the first onLoadDone or when GameState has no building with structureId.
     */
    public BuildingInfo getStructure() {
        return structure;
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }

    /**
     * Stores the stock amounts that checkResources compares costs with; onLoadDone passes the
     * city's current values.
     */
    public final void setLimits(int foodLimit, int woodLimit, int stoneLimit, int ironLimit,
            int heroesLimit) {
        this.foodLimit = foodLimit;
        this.woodLimit = woodLimit;
        this.stoneLimit = stoneLimit;
        this.ironLimit = ironLimit;
        this.heroesLimit = heroesLimit;
    }

    /**
     * Opens SpeedUpTaskActivity for the building's current task; when the task is already gone,
     * only a warning is logged.
     */
    @Override
    public void onSpeedUpClick(KingdomToggleButton button, int alpha) {
        if( button.getId() == this.getConfirmButton().getId() )
        {
            BuildTask task = GameState.getInstance()
                    .getBuildingTask(structureId);
            if (task != null) {
                Intent intent = new Intent(this, SpeedUpTaskActivity.class);
                intent.putExtra("TaskID", task.taskId);
                this.startActivityForResult(intent,
                        android.R.raw.loaderror);
            } else {
                KingdomLog.warn("Could not found task:" + structureId);
            }
        }

    }
}
