/*
 * Row view for one city mission: inflates `city_mission_item` into itself and keeps its
 * `mission_title` text view, which `CityMissionItem.updateCountdown` rewrites on each tick.
 */
package com.melrolio.kingdom.activity.maincity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class CityMissionItemView extends LinearLayout {

	private TextView titleView = null;

	public CityMissionItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService("layout_inflater");
		inflater.inflate(R.layout.city_mission_item, this, true);
		titleView = (TextView) findViewById(R.id.mission_title);
	}

	public TextView getTitleView() {
		return titleView;
	}
}
