/*
 * Task list screen that loads every task on creation with LoadAllTasksTask (id 67); refresh sends
 * PlainTaskListTask (id 65). Tapping a row stores the task and opens KingdomTaskDetailsActivity
 * with request 101. When RESULT_OK comes back, the task's requirements are checked against
 * GameState. If they pass, TaskListQueryTask (id 66) is sent for the task's id; if not, a dialog
 * offers to retry that query. Result code 9437186 reloads the whole list.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.model.KingdomTaskItem;
import com.melrolio.kingdom.task.LoadAllTasksTask;
import com.melrolio.kingdom.task.PlainTaskListTask;
import com.melrolio.kingdom.task.TaskListQueryTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class KingdomTaskListActivity extends ActivityTemplate {

    private Context context;

    /**
     * Package-visible so the item click listener and the result callback can read it and replace
     * its items.
     */
    KingdomTaskListAdapter adapter;
    private ListView listView = null;

    private KingdomTaskItem selectedTask;

    /**
     * Holds the id of the last opened task, not its list position. It is -1 until a row is opened,
     * and while it is -1 a returning RESULT_OK is ignored.
     */
    int selectedIndex = -1;

    /**
     * Callback object for confirm responses.
     */
    public RequestCallback loadCallback
            = new KingdomTaskLoadCallback(this, this, this);

    /**
     * Callback object for task list responses.
     */
    public RequestCallback refreshCallback
            = new KingdomTaskResultCallback(this, this, this);

    /**
     * The static taskInfo must be set before the activity starts, because the details screen reads
     * it in onCreate.
     */
    void showTaskDetails(KingdomTaskItem task) {
        KingdomTaskDetailsActivity.taskInfo = task;
        selectedTask = task;
        selectedIndex = task.id;

        Intent intent = new Intent(this, KingdomTaskDetailsActivity.class);
        startActivityForResult(intent, 101);
    }

    /**
     * Tasks outside status 1 pass at once. For status 1, each of city, army, mage and weapon count
     * plus the task's requirement must stay within maxCount. For example, maxCount 20, cityCount
     * 15 and requiredCity 6 gives 21, which fails. Ship, time and point requirements are not
     * checked here.
     */
    private boolean meetsRequirements(KingdomTaskItem task) {
        return task.status != 1
                || (GameState.getInstance().maxCount >= (GameState.getInstance().cityCount + task.requiredCity)
                && GameState.getInstance().maxCount >= (GameState.getInstance().armyCount + task.requiredArmy)
                && GameState.getInstance().maxCount >= (GameState.getInstance().mageCount + task.requiredMage)
                && GameState.getInstance().maxCount >= (GameState.getInstance().weaponCount + task.requiredWeapon));
    }

    private void initViews() {
        setTitleText(R.string.kingdom_task);
        setConfirmText(R.string.refresh);

        listView = (ListView) findViewById(R.id.kingdom_task_list);
        listView.setItemsCanFocus(true);

        adapter = new KingdomTaskListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new KingdomTaskItemClickListener(this));

        // KingdomTaskResultCallback dismisses this progress indicator when response 67 arrives.
        getProgressIndicator().show();
        LoadAllTasksTask task = new LoadAllTasksTask(
                refreshCallback, 67);
        task.execute(new Void[0]);
    }

    /**
     * Button of the missing-requirement dialog; it resends query 66 for selectedIndex.
     */
    private View.OnClickListener retryListener = new KingdomTaskRefreshListener(this);

    /**
     * The confirm button is labelled refresh; response 65 goes to loadCallback, which only shows
     * the server message.
     */
    @Override
    public void onConfirm(){
        getProgressIndicator().show();
        PlainTaskListTask task = new PlainTaskListTask(loadCallback,
                65);
        task.execute(new Void[0]);
    }

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is handled only for request 101; result codes other than RESULT_OK and 9437186
        // are dropped.
        if(resultCode==Activity.RESULT_OK){
            switch (requestCode) {
                case 101:
                    if (selectedIndex != -1) {
                        if (meetsRequirements(selectedTask)) {
                            KingdomLog.info("mStatus.getActivityStatus():"+getStatus());
                            getProgressIndicator().show();
                            TaskListQueryTask task = new TaskListQueryTask(
                                    refreshCallback, 66);
                            task.execute(new Integer[] { selectedIndex });
                        } else {
                            showConfirmDialog(getString(
                                    R.string.kingdom_task_unable_to_take_task),
                                    getString(R.string
                                            .task_missing_requirement),
                                    retryListener);
                        }
                    }
                    break;
            }
        }else if (resultCode==9437186){
            getProgressIndicator().show();
            LoadAllTasksTask task = new LoadAllTasksTask(
                    refreshCallback, 67);
            task.execute(new Void[0]);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayoutFlag(savedInstanceState, R.layout.kingdom_task_list_ui,
                false);

        context = this;

        initViews();

        addHintView(this, R.id.bottom_bar);
        addHintView(this, R.id.kingdom_task_bottom_bar);
    }
}
