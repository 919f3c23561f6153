/*
 * Grid cell for one treasure slot, inflated from treasure_grid_item_view into itself. setItemView
 * hides the icon, count and index for a null treasure; otherwise it shows the icon and the slot
 * index, plus a level label when the level is above 0.
 */
package com.melrolio.kingdom.activity.treasure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.provider.Treasure;

public class TreasureGridItemView extends RelativeLayout {

	ImageView iconView;
	public TextView indexView;
	public TextView countView;
	public int position = 0;
	/**
	 * Shown as the index text; setItemView reads it but never sets it, so callers must assign it
	 * first to get a label other than 0.
	 */
	public int slotIndex = 0;

	public TreasureGridItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.treasure_grid_item_view, this, true);
		iconView = (ImageView) findViewById(R.id.treasure_icon);
		indexView = (TextView) findViewById(R.id.slot_index_text);
		countView = (TextView) findViewById(R.id.slot_treasure_count_text);
	}

	public void setItemView(Treasure treasure, int position) {
		this.position = position;
		if (treasure == null) {
			iconView.setVisibility(View.GONE);
			countView.setVisibility(View.GONE);
			indexView.setVisibility(View.GONE);
		} else {
			iconView.setVisibility(View.VISIBLE);
			countView.setVisibility(View.VISIBLE);
			indexView.setVisibility(View.VISIBLE);
			// The icon comes from getBaseId of the position argument, not from the treasure's own
			// fields.
			iconView.setImageResource(TreasureHelper.getSmallIconResId(TreasureHelper.getBaseId(position)));

			if (treasure.level > 0) {
				countView.setText(Kingdom.context.getString(R.string.level_label) + String.valueOf(treasure.level));
				countView.setVisibility(View.VISIBLE);
				// The text color also comes from the stored position.
				countView.setTextColor(TreasureHelper.getLevelColor(this.position));
			} else {
				// A level of 0 or below hides the count view again after the branch above made it
				// visible.
				countView.setVisibility(View.GONE);
			}
			indexView.setText(String.valueOf(slotIndex));
		}
	}
}
