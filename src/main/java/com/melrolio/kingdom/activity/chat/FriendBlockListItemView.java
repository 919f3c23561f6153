/*
 * Row view for a friend or block name. It inflates its own layout into itself, shows the name, and
 * keeps the name and a NameListener for the click handler on the name text.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class FriendBlockListItemView extends LinearLayout {

	String userName;

	NameListener listener = null;

	public
	TextView nameView;
	Context context;

	public FriendBlockListItemView(final Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.friend_item_layout, this, true);
		nameView = (TextView) findViewById(R.id.item_name);

		nameView.setOnClickListener(new ItemClickListener(this));
	}

	public void setListeners(NameListener listener) {
		this.listener = listener;
	}

	/**
	 * The shown text and the stored userName are set together so they stay the same.
	 */
	public void setUserName(String userName) {
		nameView.setText(userName);
		this.userName = userName;
	}
}
