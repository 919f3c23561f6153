/*
 * Keeps the on-screen city resources current between server updates. A single instance, ticked by
 * TickHandler about once per second while scheduled, works out food, wood, stone, iron and
 * population. Each value is its base plus hourly production for the seconds elapsed since
 * GameState.lastUpdateTime, capped at the city limits. The results are written to the bound
 * TextViews, and text appears only after bindViews.
 */
package com.melrolio.kingdom.contributor;

import android.os.Handler;
import android.widget.TextView;

import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.model.CityItem;

public class ResourceTicker {
	
	private static ResourceTicker instance = null; 
	/**
	 * The handler is static so TickHandler can re-post to it. It is created in the private
	 * constructor, so it binds to the Looper of the thread that first calls getInstance.
	 */
	static Handler tickHandler;
	
	private boolean viewsBound = false;
	private TextView foodView, woodView, stoneView, ironView, populationView, moneyView, 
		kingdomNameView, prestigeView;
	
	/**
	 * TickHandler checks this flag before re-posting.
	 */
	boolean scheduled = false;
	/**
	 * Holds the last server stamp seen, so reinitialize runs once for each new lastUpdateTime.
	 */
	private long lastStamp = 0;

	private ResourceTicker() {
		tickHandler = new TickHandler(this);
	}
	
	final void refreshResources() {
			CityItem city = GameState.getCity();
			if (city == null)
				return;
			// Locks the city so the resource fields change as one group for any other code that
			// synchronizes on the same object.
			synchronized(city) {
				// Nothing is computed until a positive server time has been set.
				if (GameState.lastUpdateTime > 0) {
					
					if (lastStamp != GameState.lastUpdateTime) {
						reinitialize();
						lastStamp = GameState.lastUpdateTime;
					}
					int seconds = (int) ((System.currentTimeMillis() - GameState.lastUpdateTime) / 1000);
					// Production is per hour. With baseFood 1000, foodProduction 360 and 50
					// seconds elapsed, 360*50/3600 = 5 gives 1005, unless resourceLimit is lower.
					// Multiplying before dividing keeps partial hours.
					city.food = Math.min(city.baseFood + city.foodProduction * seconds / 3600, city.resourceLimit);
					city.wood = Math.min(city.baseWood + city.woodProduction * seconds / 3600, city.resourceLimit);
					city.stone = Math.min(city.baseStone + city.stoneProduction * seconds / 3600, city.resourceLimit);
					city.iron = Math.min(city.baseIron + city.ironProduction * seconds / 3600, city.resourceLimit);
					
					// Only iron is clamped, so the iron shown is never below 0.
					if (city.iron < 0) {
						city.iron = 0;
					}
					
					city.population = Math.min(city.basePopulation + city.populationProduction * seconds / 3600, city.populationLimit);
					
					// Computed from GameState's population values with no cap, unlike
					// city.population.
					GameState.getPopulation().currentPop = 
						(int)(GameState.getPopulation().basePop + seconds * GameState.getPopulation().popRate / 3600);
					
					if (viewsBound) {
						foodView.setText(String.format(" %1$d", city.food));
						woodView.setText(String.format(" %1$d", city.wood));
						stoneView.setText(String.format(" %1$d", city.stone));
						ironView.setText(String.format(" %1$d", city.iron));
						populationView.setText(String.format(" %1$d", city.population));
						
						moneyView.setText(String.format(" %1$d", GameState.getPopulation().currentPop));
						prestigeView.setText(" " + String.valueOf(GameState.getPopulation().popCap));
					}
				}
			}
	}
	
	public static ResourceTicker getInstance() {
		if (instance == null) {
			instance = new ResourceTicker();
		}
		return instance;
	}
	
	public void bindViews(TextView foodView, TextView woodView, TextView stoneView,
			TextView ironView, TextView populationView, TextView moneyView, TextView prestigeView, 
			TextView kingdomNameView) {
		this.foodView = foodView;
		this.woodView = woodView;
		this.stoneView = stoneView;
		this.ironView = ironView;
		this.populationView = populationView;
		this.moneyView = moneyView;
		this.prestigeView = prestigeView;
		this.kingdomNameView = kingdomNameView;
		
		viewsBound = true;
	}
	
	public void reinitialize() {
		final CityItem city = GameState.getCity();
		if (city == null) {
			return;
		}
		KingdomLog.info("reinit");
	}
	
	public void schedule() {
		if (!scheduled) {
			scheduled = true;
			// Posts a first tick only when scheduling is off; TickHandler keeps re-posting from
			// then on.
			tickHandler.sendEmptyMessage(1048577);
		}
	}
	
	public void cancel() {
		// Clearing the flag does not remove a tick already queued; that tick still runs one more
		// refresh.
		scheduled = false;
	}
}
