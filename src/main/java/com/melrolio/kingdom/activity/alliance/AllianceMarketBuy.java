/*
 * Hosts four image tabs that each embed the alliance market goods list for one resource, passing a
 * "buy type" extra from 1001 to 1004. initViews embeds the first list and marks the first tab
 * selected. onClick replaces the container's content with the chosen list and moves the selection
 * through highlightTab. Each tab uses its own id in the local activity manager ("wood", "stone",
 * "iron", "food"), while the list opened at start uses "achievement". Because the ids differ,
 * earlier tab activities stay registered with the manager after their views are removed.
 */
package com.melrolio.kingdom.activity.alliance;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class AllianceMarketBuy extends ActivityGroup  implements View.OnClickListener{
    /**
     * Set in onCreate before initViews, so the first intent can be built from it.
     */
    private Context context = null;

    private LinearLayout contentContainer = null;

    private TextView  titleView = null;
    
    private ImageView woodTab = null;
    
    private ImageView stoneTab = null;
    
    private ImageView ironTab = null;
    
    private ImageView foodTab = null;

    private void initViews(){
    
        titleView = (TextView)findViewById(R.id.AllianceMarketBuy_titleView);
        titleView.setText(getString(R.string.alliance_buy_resources));

        woodTab = (ImageView)findViewById(R.id.AllianceMarketBuy_firstTabButton);
        stoneTab = (ImageView)findViewById(R.id.AllianceMarketBuy_secondTabButton);
        ironTab = (ImageView)findViewById(R.id.AllianceMarketBuy_thirdTabButton);
        foodTab = (ImageView)findViewById(R.id.AllianceMarketBuy_fourthTabButton);
        woodTab.setOnClickListener(this);
        stoneTab.setOnClickListener(this);
        ironTab.setOnClickListener(this);
        foodTab.setOnClickListener(this);
        
        contentContainer = (LinearLayout)findViewById(R.id.genericActivityContainer);
        contentContainer.removeAllViews();

        Intent intent = null;
        // The startup list has the same buy type as the first tab but sits under the id
        // "achievement". The first click on the first tab therefore starts a separate instance
        // under "wood" instead of showing this one.
        intent= new Intent(context, AllianceMarketBuyGoodsList.class);
        intent.putExtra("buy type", 1001);
        contentContainer.addView(getLocalActivityManager().startActivity("achievement", 
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
     
        highlightTab(R.id.AllianceMarketBuy_firstTabButton);
    }


    
	  /**
	   * Uses the views' selected state, so a selected tab's look comes from its drawable. All four
	   * tabs are cleared first, then only the tab with the matching id is set; any other id leaves
	   * none selected.
	   */
	  private void highlightTab(int tabIndex) {
        woodTab.setSelected(false);
        stoneTab.setSelected(false);
        ironTab.setSelected(false);
        foodTab.setSelected(false);
        
        switch (tabIndex) {
            case R.id.AllianceMarketBuy_firstTabButton: {
                woodTab.setSelected(true);
                break;
            }
            case R.id.AllianceMarketBuy_secondTabButton: {
                stoneTab.setSelected(true);
                break;
            }
            case R.id.AllianceMarketBuy_thirdTabButton: {
                ironTab.setSelected(true);
                break;
            }
            case R.id.AllianceMarketBuy_fourthTabButton: {
                foodTab.setSelected(true);
                break;
            }
		}
	}
	
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.alliance_market_buy);
        context = this;
		initViews();
	}
	  @Override
	  public void onClick(View arg0) {
          Intent intent = null;
          switch(arg0.getId()){
              case R.id.AllianceMarketBuy_firstTabButton:{
                  intent = new Intent(context, AllianceMarketBuyGoodsList.class);
                  intent.putExtra("buy type", 1001);
                  contentContainer.removeAllViews();
                  // Starting under an id already in use, with FLAG_ACTIVITY_CLEAR_TOP, makes the
                  // manager destroy that tab's earlier list and create a fresh one, so returning
                  // to a tab reloads it.
                  contentContainer.addView(getLocalActivityManager().startActivity("wood", 
                          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
                  break;
              }
              case R.id.AllianceMarketBuy_secondTabButton:{
                  intent = new Intent(context, AllianceMarketBuyGoodsList.class);
                  intent.putExtra("buy type", 1002);
                  contentContainer.removeAllViews();
                  contentContainer.addView(getLocalActivityManager().startActivity("stone", 
                          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
                  break;
              }
              case R.id.AllianceMarketBuy_thirdTabButton:{
                  intent = new Intent(context, AllianceMarketBuyGoodsList.class);
                  intent.putExtra("buy type", 1003);
                  contentContainer.removeAllViews();
                  contentContainer.addView(getLocalActivityManager().startActivity("iron", 
                          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
                  break;
              }
              case R.id.AllianceMarketBuy_fourthTabButton:{
                  intent = new Intent(context, AllianceMarketBuyGoodsList.class);
                  intent.putExtra("buy type", 1004);
                  contentContainer.removeAllViews();
                  contentContainer.addView(getLocalActivityManager().startActivity("food", 
                          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
                  break;
              }
          }
          // Runs after the switch for every click; only the four tabs have this listener, so the
          // id always matches one of the cases.
          highlightTab(arg0.getId());
	  }

}
