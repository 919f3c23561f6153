/*
 * One row of a rank list. It inflates rank_list_item into itself and fills rank, name and score
 * from a RankScoreItem. Except for rank type 3 it also fills an extra text. The type is fixed at
 * construction, so a row built for type 3 never shows the extra cell.
 */
package com.melrolio.kingdom.activity.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.log.KingdomLog;

public class RankListItemView extends LinearLayout {
	public TextView rankView, nameView, scoreView, extraView;
	Context context;
	private int rankType = 0;

	public RankListItemView(Context context, int type) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.rank_list_item, this, true);

		rankView = (TextView) findViewById(R.id.rank);
		nameView = (TextView) findViewById(R.id.name);
		scoreView = (TextView) findViewById(R.id.score);
		extraView = (TextView) findViewById(R.id.extra);
		rankType = type;
		if (rankType == 3) {
			extraView.setVisibility(View.GONE);
		} else {
			extraView.setVisibility(View.VISIBLE);
		}
	}

	public void setValues(RankScoreItem item) {
		if (item != null) {
			rankView.setText(String.valueOf(item.rank));
			nameView.setText(String.valueOf(item.username));
			scoreView.setText(String.valueOf(item.score));
			// Type 3 skips the extra text as well, since that cell is hidden.
			if (rankType != 3) {
				extraView.setText(String.valueOf(item.extraMsg));
			}
		} else {
			// A null item leaves the previous texts in place, which on a recycled row means the
			// old row's values stay shown.
			KingdomLog.logWarn("RankListItemView", "Item could not be null.");
		}
	}
}
