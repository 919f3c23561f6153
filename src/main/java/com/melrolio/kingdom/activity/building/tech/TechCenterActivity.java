/*
 * Screen that lists techs in a ListView backed by TechListAdapter, with this activity serving as
 * the row binder and click target. Tech data comes from TechManager; when it is not ready yet, a
 * TechLoadTask with id 37 runs and TechCenterCallback answers it by calling reloadTechs. Rows
 * report their ids through showItem and hideItem, which keep one TaskCountDown per id in
 * itemViews. Speed-up clicks open SpeedUpTaskActivity and reload after an OK result, while normal
 * clicks send a DetailLoadTask with id 38 whose reply appears in a message dialog.
 */
package com.melrolio.kingdom.activity.building.tech;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.TaskCountDown;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.TechManager;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.DetailLoadTask;
import com.melrolio.kingdom.task.TechLoadTask;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.ItemBinder;
import com.melrolio.kingdom.views.KingdomToggleButton;
import com.melrolio.kingdom.views.NormalClickListener;
import com.melrolio.kingdom.views.SpeedUpClickListener;
import com.melrolio.kingdom.views.ValueListener;

import java.util.HashMap;

/**
 * Tech Center Activity
 */
public class TechCenterActivity extends ActivityTemplate implements ValueListener, ItemBinder, SpeedUpClickListener, NormalClickListener {
    private TechListAdapter adapter;
    private ListView listView;
    private Context context;
    
    /**
     * Maps a row id, which is the adapter position, to its TaskCountDown; it is cleared on every
     * reload so countdowns from an old list are not reused for new rows.
     */
    private HashMap itemViews = new HashMap();
    public RequestCallback callback = new TechCenterCallback(this, this, this);

    /**
     * Reload techs
     */
    final void reloadTechs() {
        cancelTimers();
        
        // The map is cleared and every row's last id is set back to -1 before the new items
        // arrive, so the first bind of each row calls hideItem with an id that has no countdown.
        itemViews.clear();
        adapter.resetItemViews();
        adapter.setItems(TechManager.getTechs());
        adapter.notifyDataSetChanged();
    }

    /**
     * Initialize views
     */
    private void initViews() {
        setTitleText(2131034187);
        getConfirmButton().setVisibility(View.INVISIBLE);
        listView = (ListView) findViewById(R.id.techs_list);
        listView.setItemsCanFocus(true);
        adapter = new TechListAdapter(this, this);
        listView.setAdapter(adapter);
               
        // If TechManager already holds data, the list fills at once; otherwise the progress
        // indicator stays up until the id-37 reply calls reloadTechs.
        if (TechManager.isReady()) {
            reloadTechs();
        } else {
            getProgressIndicator().show();
            new TechLoadTask(callback, 37).execute(new Void[0]);
        }
    }

    @Override
    public void onConfirm() {}
    
    @Override
    public void onValueChanged(int value) {
        getProgressIndicator().show();
        GameState.requestRefresh(6);
        new TechLoadTask(callback, 37).execute(new Void[0]);
    }

    @Override
    public void hideItem(int id) {
        if (itemViews.containsKey(id)) {
            ((TaskCountDown)itemViews.get(id)).setAutoUpdate(false);
        }
    }

    @Override
    public void showItem(int id, TextView textView, long timestamp,
            String taskId, int status, long duration) {
        TaskCountDown cd;
        // A row bound again under a known id reuses that id's countdown and only points it at the
        // new TextView; the first showing creates and starts one. In both cases auto update is
        // turned back on, which undoes hideItem.
        if (itemViews.containsKey(id)) {
            cd = (TaskCountDown) itemViews.get(id);
            cd.setTextView(textView);
        } else {
            cd = startCountDown(this, id, textView, timestamp, taskId);
            itemViews.put(id, cd);
            cd.start();
        }
        cd.setAutoUpdate(true);
    }
    
    @Override
    public void onSpeedUpClick(KingdomToggleButton button, int id) {
        // id is the list position, which matches the index in TechManager.getTechs() because
        // setItems copies that list in order, as long as the list has not changed since the last
        // reload. A null entry skips the speed-up screen but is still logged.
        TechItem techItem = (TechItem) TechManager.getTechs().get(id);
        if (techItem != null) {
            Intent intent = new Intent(context, SpeedUpTaskActivity.class);
            intent.putExtra("TaskID", techItem.getTaskId());
            // android.R.raw.loaderror serves here only as the request code that onActivityResult
            // matches.
            startActivityForResult(intent, android.R.raw.loaderror);
        }
        KingdomLog.info("on speed up");
    }

    @Override
    public void onNormalClick(KingdomToggleButton button, int id) {
        KingdomLog.info("index:" + button.getBtnTag());
        getProgressIndicator().show();
        new DetailLoadTask(callback, 38).execute(new Integer[] { id });
        KingdomLog.info("on upgrade");
    }
    
    @Override
    protected void onTaskQueueLoaded() {
        reloadTechs();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK change nothing; only an OK from the speed-up screen reloads the
        // techs.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
        case android.R.raw.loaderror:
            getProgressIndicator().show();
            new TechLoadTask(callback, 37).execute(new Void[0]);
            break;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayoutFlag(savedInstanceState, 2130903164, false);
        // onSpeedUpClick builds its Intent from this field.
        context = this;
        initViews();
    }
}
