/*
 * Row view for the task list. It inflates kingdom_task_list_item_ui into itself and exposes the
 * title and content text views as public fields for callers to fill.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class KingdomTaskListItemView extends LinearLayout {

    Context context;

    public TextView titleView;
    public TextView valueView;

    public KingdomTaskListItemView(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root with attach set to true makes the inflated views children of
        // this LinearLayout, so findViewById below finds them.
        inflater.inflate(R.layout.kingdom_task_list_item_ui, this, true);

        titleView = (TextView) findViewById(R.id.list_item_title);
        valueView = (TextView) findViewById(R.id.list_item_content);
    }
}
