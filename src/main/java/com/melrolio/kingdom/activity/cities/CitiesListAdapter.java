/*
 * Feeds the city list view from a copy of the cities held by GameState, taken once in the
 * constructor while holding a lock on GameState's list. Later additions or removals in that list
 * do not change this adapter's rows until a new adapter is built, though the CityItem objects
 * themselves are shared. getView reuses a recycled CitiesListItemView when one is passed in, and
 * bindItem fills its text fields from the CityItem at that position and wires its buttons to the
 * single CityActionListener with the row position.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.model.CityItem;

import java.util.ArrayList;

public class CitiesListAdapter extends BaseAdapter {

	private Context	context;
	
	private CityActionListener listener;	
	
	/**
	 * Raw list of CityItem references copied from GameState; the positions handed to the row
	 * listeners index into this list.
	 */
	private ArrayList cities = new ArrayList();
	
    public CitiesListAdapter(Context context, CityActionListener listener) {        
        this.context = context;
        this.listener = listener;
        
		// Locks GameState's list for the whole copy, so other code synchronizing on the same list
		// cannot change it while the loop iterates.
		synchronized(GameState.getInstance().getCities()){
			
			cities.clear();
			
			for(CityItem c : (ArrayList<CityItem>) GameState.getInstance().getCities()){
				cities.add(c);
			}
		}
    }
    
	@Override
	public int getCount() {
		return cities.size();
	}
	
	@Override
	public Object getItem(int position) {
		
		return cities.get(position);
	}
	
	@Override
	public long getItemId(int position){
		
		// The position doubles as the id, so an id names a row only within this adapter's fixed
		// copy.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		CitiesListItemView cityItemView;
		
		// ListView passes null when it has no recycled row; otherwise the old row is taken to be a
		// CitiesListItemView and rebound instead of being built again.
		if (view == null){					
			cityItemView = new  CitiesListItemView(context);
		}
		else{			
			cityItemView = (CitiesListItemView) view;
		}
		
		bindItem(cityItemView, position);		
		
		return cityItemView;
	}
	
	private void bindItem(CitiesListItemView itemView, int position){
		CityItem cityItem = (CityItem) cities.get(position);
		
		// Listeners are replaced on each bind because a recycled row may still carry handlers for
		// the position it showed before.
		itemView.setListeners(listener, position);
		
		// The current city is shown with its own set of values
		if(cityItem == GameState.getCurrentCity()){
			itemView.nameText.setText(String.valueOf(cityItem.name));
			itemView.locationText.setText(String.valueOf(cityItem.location));
			itemView.populationText.setText(String.valueOf(cityItem.population));
			
			itemView.woodText.setText(String.valueOf(cityItem.wood));
			itemView.stoneText.setText(String.valueOf(cityItem.stone));
			itemView.ironText.setText(String.valueOf(cityItem.iron));
			itemView.cropText.setText(String.valueOf(cityItem.food));
			
			itemView.troopsText.setText(String.valueOf(cityItem.troops));
			itemView.upkeepText.setText(String.valueOf(cityItem.upkeep));
			itemView.productionText.setText(String.valueOf(cityItem.production));
			
			// The status line is a string resource used as a prefix with the status value appended
			// directly after it.
			itemView.statusText.setText(context.getResources().getString(2131034333) + cityItem.status);
			// Coordinates are bracketed, e.g. positionX 12 and positionY -3 show as "[12,-3]".
			itemView.rankText.setText("[" + cityItem.positionX + "," + cityItem.positionY +"]");
			
			itemView.setCurrentCity(true);
		}
		else{
			itemView.nameText.setText(String.valueOf(cityItem.name));
			itemView.locationText.setText(String.valueOf(cityItem.location));
			itemView.populationText.setText(String.valueOf(cityItem.population));
			
			itemView.woodText.setText(String.valueOf(cityItem.wood));
			itemView.stoneText.setText(String.valueOf(cityItem.stone));
			itemView.ironText.setText(String.valueOf(cityItem.iron));
			itemView.cropText.setText(String.valueOf(cityItem.food));
			
			itemView.troopsText.setText(String.valueOf(cityItem.troops));
			itemView.upkeepText.setText(String.valueOf(cityItem.upkeep));
			itemView.productionText.setText(String.valueOf(cityItem.production));
			
			itemView.statusText.setText(context.getResources().getString(2131034333) + cityItem.status);
			itemView.rankText.setText("[" + cityItem.positionX + "," + cityItem.positionY +"]");
			
			itemView.setCurrentCity(false);
		}
	}
}
