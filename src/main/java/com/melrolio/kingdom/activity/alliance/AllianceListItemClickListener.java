/*
 * Click listener for an alliance row; it forwards the row position captured at construction to the
 * shared OnItemActionListener.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class AllianceListItemClickListener implements View.OnClickListener {
	private final int position;
	private final OnItemActionListener listener;
	final AllianceListItemView itemView;
	AllianceListItemClickListener(AllianceListItemView itmeView, OnItemActionListener listener, int position) {
		this.itemView = itmeView;
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		listener.onItemAction(position);
	}
}
