/*
 * Tabbed rank screen built as an ActivityGroup. Each of four tab buttons starts a list activity
 * through the local activity manager under a fixed id. The new activity's window decor view then
 * goes into one container, which is emptied before each add, so only one list shows at a time. The
 * achievement tab is loaded and highlighted at start. Every click resets all four tab colours and
 * then marks the pressed one.
 */
package com.melrolio.kingdom.activity.rank;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melrolio.kingdom.R;

public class RankActivity extends ActivityGroup implements View.OnClickListener {
	/**
	 * Set to this activity in onCreate before initViews, which uses it to build the child intents.
	 */
	private Context context = null;
	
	private Button achievementTab = null;
	private Button titleTab = null;
	private Button allianceTab = null;
	private Button prestigeTab = null;
	private LinearLayout contentContainer = null;
	
	private void initViews() {
		achievementTab = (Button) findViewById(R.id.rank_tab_achievement);
		achievementTab.setOnClickListener(this);
		
		titleTab = (Button) findViewById(R.id.rank_tab_title);
		titleTab.setOnClickListener(this);
		
		allianceTab = (Button) findViewById(R.id.rank_tab_alliance);
		allianceTab.setOnClickListener(this);
		
		prestigeTab = (Button) findViewById(R.id.rank_tab_prestige);
		prestigeTab.setOnClickListener(this);
		
		contentContainer = (LinearLayout) findViewById(R.id.container_content);
		// Starts from an empty container so the first list is the only view shown.
		contentContainer.removeAllViews();
		// Uses the same id "achievement" as the tab click, so a later click on that tab addresses
		// this same child.
		contentContainer.addView(getLocalActivityManager().startActivity(
				"achievement",
				new Intent(context, RankAchievementListActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
				.getDecorView());
		
		highlightTab(R.id.rank_tab_achievement);
	}
	
	private void highlightTab(int id) {
		// All four tabs go back to the normal colour first, so the previous selection never stays
		// highlighted.
		achievementTab.setTextColor(this.getResources().getColor(R.color.overall_button));
		titleTab.setTextColor(this.getResources().getColor(R.color.overall_button));
		allianceTab.setTextColor(this.getResources().getColor(R.color.overall_button));
		prestigeTab.setTextColor(this.getResources().getColor(R.color.overall_button));
		
		// An id that matches no tab leaves all four in the normal colour.
		switch (id) {
		case R.id.rank_tab_achievement:
			achievementTab.setTextColor(this.getResources().getColor(R.color.overall_button_selected));
			break;
		case R.id.rank_tab_title:
			titleTab.setTextColor(this.getResources().getColor(R.color.overall_button_selected));
			break;
		case R.id.rank_tab_alliance:
			allianceTab.setTextColor(this.getResources().getColor(R.color.overall_button_selected));
			break;
		case R.id.rank_tab_prestige:
			prestigeTab.setTextColor(this.getResources().getColor(R.color.overall_button_selected));
			break;
		}
	}
	
	@Override
	public void onClick(View view) {
		// Each case starts its child with FLAG_ACTIVITY_CLEAR_TOP under its fixed id; under
		// LocalActivityManager's rules that finishes a child already running under the id and
		// starts a new one, so a click reloads the list.
		switch (view.getId()) {
		case R.id.rank_tab_achievement:
			contentContainer.removeAllViews();
			contentContainer.addView(getLocalActivityManager().startActivity(
					"achievement",
					new Intent(context, RankAchievementListActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
					.getDecorView());
			break;
		case R.id.rank_tab_title:
			contentContainer.removeAllViews();
			contentContainer.addView(getLocalActivityManager().startActivity(
					"title",
					new Intent(context, RankTitleListActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
					.getDecorView());
			break;
		case R.id.rank_tab_alliance:
			contentContainer.removeAllViews();
			contentContainer.addView(getLocalActivityManager().startActivity(
					"alliance",
					new Intent(context, RankAllianceListActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
					.getDecorView());
			break;
		case R.id.rank_tab_prestige:
			contentContainer.removeAllViews();
			contentContainer.addView(getLocalActivityManager().startActivity(
					"prestige",
					new Intent(context, RankPrestigeListActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
					.getDecorView());
			break;
		}
		
		highlightTab(view.getId());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rank_window);
		context = this;
		initViews();
	}
}
