/*
 * Feeds the oasis list view from a copy of GameState's oasis list. The constructor leaves the copy
 * empty, so refresh must run before the list shows any rows, and the view must be notified after
 * each refresh. getView reuses or builds an OasisListItemView, and bindItem fills it from the
 * OasisItem at that position.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.data.OasisItem;

import java.util.ArrayList;

public class OasisListAdapter extends BaseAdapter {

	private Context	context;

	private OasisActionListener listener;

	private ArrayList oases = new ArrayList();
	
	
	public OasisListAdapter(Context context, OasisActionListener listener){
		this.context = context;		
		this.listener = listener;
	}
	
	/**
	 * Replaces the copy with GameState's current oases while holding a lock on that list; clearing
	 * first means repeated calls never duplicate rows.
	 */
	public void refresh(){
		
		synchronized(GameState.getInstance().getOases()){
			
			oases.clear();
			
			for(OasisItem oasis : (ArrayList<OasisItem>) GameState.getInstance().getOases()){
				oases.add(oasis);
			}
		}
	}

	public int getCount() {
		return oases.size();
	}

	public Object getItem(int position) {
		return oases!= null ? oases.get(position) : null;
	}

	public long getItemId(int position){
		return position;
	}

	public View getView(int position, View view, ViewGroup parent){

		OasisListItemView itemView;

		if (view == null){					
			itemView = new OasisListItemView(context);
		}
		else{			
			itemView = (OasisListItemView) view;
		}

		bindItem(itemView, position);		

		return itemView;
	}

	private void bindItem(OasisListItemView itemView, int position) {	
		
		OasisItem oasisItem = (OasisItem)oases.get(position);
		
		// The type must be set before the position, because setOasisPosition writes text only once
		// setOasisType has given the row a name.
		itemView.setOasisType(oasisItem.type);		
		itemView.setOasisPosition(oasisItem.x, oasisItem.y);
		
		itemView.levelText.setText("Lv" + oasisItem.level);
		itemView.typeText.setText("" + oasisItem.output);
		
		// resources is read as wood, clay, iron and crop at indexes 0 to 3, so it needs at least
		// four entries.
		itemView.woodText.setText("" + oasisItem.resources[0]);
		itemView.clayText.setText("" + oasisItem.resources[1]);
		itemView.ironText.setText("" + oasisItem.resources[2]);
		itemView.cropText.setText("" + oasisItem.resources[3]);
		
		// The bonus goes through String.format with a string resource as the pattern, so that
		// pattern needs a placeholder that fits the bonus value.
		itemView.bonusText.setText(String.format(context.getString(2131035308), oasisItem.bonus));
		
		itemView.setListeners(listener, position);
		// Requests a redraw after the icon and texts have changed.
		itemView.invalidate();
	}
}
