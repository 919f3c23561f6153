/*
 * Row view for the alliance list, inflated into itself so that its name, level, member count, rank
 * and action views can be looked up by id in the constructor.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class AllianceListItemView extends LinearLayout {

	public TextView nameView;

	public TextView levelView;

	public TextView memberCountView;

	public TextView rankView;

	public Button actionButton;

	Context context;

	public AllianceListItemView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.alliance_list_item, this, true);
		nameView = (TextView) findViewById(R.id.AllianceListItemView_nameView);
		levelView = (TextView) findViewById(R.id.AllianceListItemView_levelView);
		memberCountView = (TextView) findViewById(R.id.AllianceListItemView_memberCount);
		rankView = (TextView) findViewById(R.id.AllianceListItemView_rankView);
		actionButton = (Button) findViewById(R.id.AllianceListItemView_actionButton);
	}

	/**
	 * Each call installs a new click listener bound to pos and replaces any earlier one. A row
	 * view that is reused therefore reports the position from its latest call.
	 */
	public void setListeners(OnItemActionListener listener, int pos) {
		actionButton.setOnClickListener(new AllianceListItemClickListener(this,
				listener, pos));
	}

}
