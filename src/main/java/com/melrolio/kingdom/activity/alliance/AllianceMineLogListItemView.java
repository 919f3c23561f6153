/*
 * One row of the mine log list: it inflates its item layout into itself and keeps the title and
 * time views, and bind copies an entry's title and time into them.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.data.MineLogEntry;

public class AllianceMineLogListItemView extends LinearLayout {

	public TextView titleText;
	public TextView timeText;

	public AllianceMineLogListItemView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot set to true, the inflated views become children of this LinearLayout,
		// which lets the findViewById calls below find them.
		inflater.inflate(R.layout.alliance_mine_log_item, this, true);

		titleText = (TextView) findViewById(R.id.title);
		timeText = (TextView) findViewById(R.id.time);
	}

	public void bind(MineLogEntry entry) {
		titleText.setText(entry.getTitle());
		timeText.setText(entry.getTime());
	}
}
