/*
 * Feeds the fort list view from a copy of GameState's fort list, taken once in the constructor
 * while holding a lock on that list. getView reuses a recycled FortifiedListItemView or builds a
 * new one, then bindItem writes the fort's position, level, owner and four values into the row and
 * wires its buttons to the FortifiedActionListener with the row position.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.data.FortifiedItem;

import java.util.ArrayList;

public class FortifiedListAdapter extends BaseAdapter {

	private Context	context;

	private FortifiedActionListener listener;

	private ArrayList fortifieds = new ArrayList();
	
	
	public FortifiedListAdapter(Context context, FortifiedActionListener listener){
		this.context = context;

		// Copying under a lock on GameState's list keeps other code synchronizing on it from
		// changing the list during the loop.
		synchronized(GameState.getInstance().getFortifieds()){
			fortifieds.clear();

			for(FortifiedItem fortified : (ArrayList<FortifiedItem>) GameState.getInstance().getFortifieds()){
				fortifieds.add(fortified);
			}
		}

		this.listener = listener;
	}

	public int getCount() {
		return fortifieds.size();
	}

	public Object getItem(int position) {
		return fortifieds!= null ? fortifieds.get(position) : null;
	}

	public long getItemId(int position){
		return position;
	}

	public View getView(int position, View view, ViewGroup parent){

		FortifiedListItemView itemView;

		if (view == null){					
			itemView = new FortifiedListItemView(context);
		}
		else{			
			itemView = (FortifiedListItemView) view;
		}

		bindItem(itemView, position);		

		return itemView;
	}

	private void bindItem(FortifiedListItemView itemView, int position) {		
		itemView.setFortifiedPosition(((FortifiedItem)fortifieds.get(position)).x, ((FortifiedItem)fortifieds.get(position)).y);
		// The level gets a fixed prefix, so level 3 shows as "Lv3".
		itemView.levelText.setText("Lv" + ((FortifiedItem)fortifieds.get(position)).level);
		// Concatenating with an empty string turns a null owner into the text "null" rather than
		// throwing.
		itemView.ownerText.setText("" + ((FortifiedItem)fortifieds.get(position)).owner);
		
		// values is read as troops, distance, time and status at indexes 0 to 3, so it needs at
		// least four entries or binding throws ArrayIndexOutOfBoundsException.
		itemView.troopsText.setText("" + ((FortifiedItem)fortifieds.get(position)).values[0]);
		itemView.distanceText.setText("" + ((FortifiedItem)fortifieds.get(position)).values[1]);
		itemView.timeText.setText("" + ((FortifiedItem)fortifieds.get(position)).values[2]);
		itemView.statusText.setText("" + ((FortifiedItem)fortifieds.get(position)).values[3]);
		
		itemView.setListeners(listener, position);
	}
}
