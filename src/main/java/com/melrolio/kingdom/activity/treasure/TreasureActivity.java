/*
 * Grid screen of the player's treasure slots. onLoadDone fills the grid straight from GameState
 * once BuildingService is initialized, and otherwise fetches the data with a type-80 BuildingsTask
 * through dataHandler. The done button opens BuyTreasureActivity with request 701 and openDetails
 * opens the details screen with request 702. An OK result from either one starts a new type-80
 * request, and onStart reloads only when needsRefresh is true.
 */
package com.melrolio.kingdom.activity.treasure;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.BuildingService;
import com.melrolio.kingdom.contributor.DatabaseType;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.SyncManager;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.BuildingsTask;
import com.melrolio.kingdom.views.BackwoodActivityTemplate;

public class TreasureActivity extends BackwoodActivityTemplate implements View.OnClickListener {

    TreasureGridAdapter adapter;
    private GridView gridView;
    /**
     * Read only in onStart; while false, a restart does not reload the grid.
     */
    boolean needsRefresh = false;
    public RequestCallback dataHandler = new TreasureListResponseHandler(this, this, this);

    /**
     * Passed to SyncManager.sync together with the treasures database type in onCreate.
     */
    public Handler handler = new TreasureUpdateHandler(this);

    void openDetails(int treasureId, int slot) {
        Intent intent = new Intent(this, TreausureDetailsActivity.class);
        intent.putExtra("treasure_id", treasureId);
        // The slot argument is sent under the treasure_quantity key.
        intent.putExtra("treasure_quantity", slot);
        startActivityForResult(intent, 702);
    }

    private void initViews() {
        setTitleText(R.string.title_treasure_view);
        getDoneButton().setText(R.string.dialog_button_buy);
        getBackButton().setText(R.string.dialog_button_done);
        gridView = (GridView) findViewById(R.id.treasure_gridview);
        adapter = new TreasureGridAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new TreasureGridClickListener(this));
    }

    @Override
    public void onDone() {
        startActivityForResult(new Intent(this, BuyTreasureActivity.class),
                701);
    }

    @Override
    public void onBack() {
        // Finishes without setting a result.
        finish();
    }

    @Override
    protected void onLoadDone() {
        // Before BuildingService is initialized, the list is loaded through BuildingsTask with
        // type 80. After that, the grid is filled straight from GameState ids.
        if (!BuildingService.isInitialized()) {
            getProgressIndicator().show();
            new BuildingsTask(dataHandler, 80)
                    .execute(new Void[0]);
        } else {
            adapter.setTreasureIds(GameState.getPlayer().treasureIds);
            adapter.notifyDataSetInvalidated();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result starts no request, so the grid keeps its current ids.
        if (resultCode == RESULT_OK) {
            // 701: buy screen, 702: details screen
            if (requestCode == 701
                    || requestCode == 702) {
                getProgressIndicator().show();
                KingdomLog.info("On result ");
                new BuildingsTask(dataHandler, 80)
                        .execute(new Void[0]);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.treasure_running_view,
                257);
        SyncManager.sync(this, DatabaseType.TREASURES_DATABASE, handler);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (needsRefresh) {
            onLoadDone();
        }
    }
}
