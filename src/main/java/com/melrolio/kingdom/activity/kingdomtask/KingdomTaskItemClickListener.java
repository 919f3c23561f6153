/*
 * Row click handler for the task list. It takes the KingdomTaskItem at the clicked position from
 * the activity's adapter and hands it to showTaskDetails, which stores it and opens the details
 * screen.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.model.KingdomTaskItem;

class KingdomTaskItemClickListener implements AdapterView.OnItemClickListener {

    final KingdomTaskListActivity activity;

    KingdomTaskItemClickListener(KingdomTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView av, View v, int position, long id) {
        activity.showTaskDetails((KingdomTaskItem) activity.adapter.getItem(position));
    }
}
