/*
 * Shows the current city's resources: wood, stone, iron and food against the resource limit,
 * population against its limit, money, production rates, happiness and storage. Tapping a factory
 * image opens the factory screen for that structure type and waits for a result. The buy button
 * opens the shop and the confirm action opens treasure purchase; both of these close this screen.
 */
package com.melrolio.kingdom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.building.FactoryActivity;
import com.melrolio.kingdom.activity.shop.ShopListActivty;
import com.melrolio.kingdom.activity.treasure.BuyTreasureActivity;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.model.CityItem;
import com.melrolio.kingdom.model.StructureType;
import com.melrolio.kingdom.views.ActivityTemplate;

public class ResourceActivity extends ActivityTemplate implements View.OnClickListener {
	private TextView woodText, stoneText, ironText, foodText, populationText, moneyText, capacityText,
			woodProductionText, stoneProductionText, ironProductionText, foodProductionText, happinessText, storageText;
	
	/**
	 * Formats a value against its cap with a leading space; 120 and 500 give " 120/500".
	 */
	private String formatRatio(int value, int max) {
		return " " + value + "/" + max;
	}

	private void initViews() {
		// All figures come from the city that GameState holds as current when the screen is
		// created; nothing here refreshes them later.
		CityItem item = GameState.getCurrentCity();
		
		((Button) findViewById(R.id.btn_buy_resource)).setOnClickListener(this);
		
		ImageView wood = (ImageView) findViewById(R.id.wood_factory);
		wood.setOnClickListener(this);

		ImageView iron = (ImageView) findViewById(R.id.iron_factory);
		iron.setOnClickListener(this);

		ImageView food = (ImageView) findViewById(R.id.food_factory);
		food.setOnClickListener(this);

		ImageView stone = (ImageView) findViewById(R.id.stone_factory);
		stone.setOnClickListener(this);

		// produceEndTime is read in the order wood, stone, iron, food at indexes 0 to 3, and a
		// value above zero switches that factory to its alternate image.
		if (item.produceEndTime[0] > 0) {
			wood.setImageResource(R.drawable.screen_wood_factory);
		}
		if (item.produceEndTime[1] > 0) {
			stone.setImageResource(R.drawable.screen_stone_factory);
		}
		if (item.produceEndTime[2] > 0) {
			iron.setImageResource(R.drawable.screen_iron_factory);
		}
		if (item.produceEndTime[3] > 0) {
			food.setImageResource(R.drawable.screen_food_factory);
		}
		// Logs both time arrays for the four factories, the only entries this screen reads.
		for (int i = 0; i < 4; i++) {
			KingdomLog.logInfo("ResourceActivity", "ProduceEndDisplayTime[" + i + "]:" + item.produceEndDisplayTime[i]);
			KingdomLog.logInfo("ResourceActivity", "ProduceEndTime[" + i + "]:" + item.produceEndTime[i]);
		}
		
		woodText = (TextView) findViewById(R.id.wood_num);
		stoneText = (TextView) findViewById(R.id.stone_num);
		ironText = (TextView) findViewById(R.id.iron_num);
		foodText = (TextView) findViewById(R.id.food_num);
		populationText = (TextView) findViewById(R.id.population_num);	
		moneyText = (TextView) findViewById(R.id.haype_num);	
		capacityText = (TextView) findViewById(R.id.bianshi_num);	
		woodProductionText = (TextView) findViewById(R.id.wood_production);
		stoneProductionText = (TextView) findViewById(R.id.stone_production);
		ironProductionText = (TextView) findViewById(R.id.iron_production);	
		foodProductionText = (TextView) findViewById(R.id.food_production);
		happinessText = (TextView) findViewById(R.id.happiness_production);	
		storageText = (TextView) findViewById(R.id.storage_production);
			
		woodText.setText(formatRatio(item.wood, item.resourceLimit));
		woodText.invalidate();
		stoneText.setText(formatRatio(item.stone, item.resourceLimit));
		stoneText.invalidate();
		ironText.setText(formatRatio(item.iron, item.resourceLimit));
		ironText.invalidate();
		foodText.setText(formatRatio(item.food, item.resourceLimit));
		foodText.invalidate();
		populationText.setText(formatRatio(item.population, item.populationLimit));
		populationText.invalidate();
		// Money is cast to long, so the text has no decimal part.
		moneyText.setText(" " + (long)GameState.getKingdomInfo().displayTotalMoney);
		capacityText.setText(" " + GameState.getKingdomInfo().capacity);
		woodProductionText.setText(" " + item.woodProduction);
		stoneProductionText.setText(" " + item.stoneProduction);
		ironProductionText.setText(" " + item.ironProduction);
		foodProductionText.setText(" " + item.foodProduction);
		happinessText.setText(" " + item.happiness);
		storageText.setText(" " + GameState.getKingdomInfo().storage);
		
		// Negative food production, such as -15, gets the negative color; zero and above get the
		// positive color.
		if(item.foodProduction < 0){
			foodProductionText.setTextColor(getResources().getColor(R.color.color_screen_resource_negative));
		}else{
			foodProductionText.setTextColor(getResources().getColor(R.color.color_screen_resource_positive));
		}
	}

	/**
	 * Confirm opens treasure purchase and closes this screen.
	 */
	@Override
	public void onConfirm() {
		startActivity(new Intent(this,BuyTreasureActivity.class));
		finish();
	}

	/**
	 * setupLayout receives the layout before the title, the confirm text and the views are set,
	 * because initViews looks up views in that layout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState,R.layout.screen_resource);
		setTitleText(R.string.resource_title);
		setConfirmText(R.string.title_buy_treasure);
		initViews();
	}

	
	@Override
	public void onClick(View v) {
		// The template handles the click first; any id not matched below then closes this screen.
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		// Opens the shop and closes this screen.
		case R.id.btn_buy_resource:
			startActivity(new Intent(this,ShopListActivty.class));
			finish();
			break;
		// Each factory passes its StructureType ordinal under "structuretype" with its own request
		// code: 504 wood, 501 stone, 502 iron, 503 food.
		case R.id.wood_factory:
			intent = new Intent(this, FactoryActivity.class);
			intent.putExtra("structuretype", StructureType.WoodFactory.ordinal());
			startActivityForResult(intent, 504);
			break;
		case R.id.stone_factory:
			intent = new Intent(this, FactoryActivity.class);
			intent.putExtra("structuretype", StructureType.StoneFactory.ordinal());
			startActivityForResult(intent, 501);
			break;
		case R.id.iron_factory:
			intent = new Intent(this, FactoryActivity.class);
			intent.putExtra("structuretype", StructureType.IronFactory.ordinal());
			startActivityForResult(intent, 502);
			break;
		case R.id.food_factory:
			intent = new Intent(this, FactoryActivity.class);
			intent.putExtra("structuretype", StructureType.FoodFactory.ordinal());
			startActivityForResult(intent, 503);
			break;
		default:
			finish();
		}
	}
}
