/*
 * Row view for the alliance event list. It inflates its layout into itself (attachToRoot true), so
 * the title and detail text views become its children and can be found by id right after
 * inflation.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class AllianceEventListItemView extends LinearLayout {

	public TextView titleView;

	public TextView detailView;

	Context context;

	public AllianceEventListItemView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.alliance_event_list_item, this, true);
		titleView = (TextView) findViewById(R.id.AllianceEventListItemView_titleView);
		detailView = (TextView) findViewById(R.id.AllianceEventListItemView_detailView);
	}

}
