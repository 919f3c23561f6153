/*
 * Adapts a list of KingdomTaskItem entries for a list view. setItems swaps in the list, and the
 * count follows it, reading zero while no list is set. getView fills one KingdomTaskListItemView
 * per row with the item's number and name and a label for its status.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.model.KingdomTaskItem;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.ArrayList;

public class KingdomTaskListAdapter extends BaseAdapter {

    private Context context;
    /**
     * This raw list stays null until setItems is called, and getCount and getItem treat null as
     * empty. getView casts each element to KingdomTaskItem.
     */
    private ArrayList items;

    public KingdomTaskListAdapter(Context context){
        this.context = context;
    }

    public void setItems(ArrayList items){
        this.items=  items;
        KingdomLog.info(this.items.toString());
    }

    @Override
	public int getCount() {
		return items == null? 0: items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so an id names a position rather than a particular
		// item once setItems replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KingdomTaskListItemView listItemView;
		// Reuses a recycled row when the list offers one; the cast expects every row this adapter
		// hands out to be a KingdomTaskListItemView.
		if (convertView == null) {
            listItemView = new KingdomTaskListItemView(context);
        } else {
            listItemView = (KingdomTaskListItemView) convertView;
        }
        listItemView.titleView.setText(String.format(context.getString(R.string.rename_constraint), ((KingdomTaskItem)items.get(position)).number, ((KingdomTaskItem)items.get(position)).name));
        // Status 1 shows the finish label in the prompt color; any other value, including 0, shows
        // the undo label in light red.
        if (((KingdomTaskItem)items.get(position)).status == 1){
            listItemView.valueView.setText(context.getString(R.string.action_finish));
            listItemView.valueView.setTextColor(context.getResources().getColor(R.color.prompt));
        }else{
        	listItemView.valueView.setText(context.getString(R.string.rename_undo));
            listItemView.valueView.setTextColor(context.getResources().getColor(R.color.light_red));
        }
        listItemView.invalidate();
        return listItemView;
	}

}
