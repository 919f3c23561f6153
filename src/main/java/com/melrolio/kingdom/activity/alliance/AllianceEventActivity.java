/*
 * Hosts three tabs that each show the alliance event list inside one container, with a different
 * "type" extra (1, 2 or 3). initViews opens tab 1. onClick swaps the container's content for the
 * chosen tab and recolours the tab labels through highlightTab. The embedded list runs as a child
 * activity of the local activity manager, always under the id "threestart".
 */
package com.melrolio.kingdom.activity.alliance;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melrolio.kingdom.R;

public class AllianceEventActivity extends ActivityGroup implements
		Button.OnClickListener {
	/**
	 * Set in onCreate before initViews, which builds the first intent from it.
	 */
	private Context context = null;

	private Button firstTabButton = null;

	private Button secondTabButton = null;

	private Button thirdTabButton = null;

	private LinearLayout contentContainer = null;

	private void initViews() {
		firstTabButton = (Button) findViewById(R.id.AllianceEvent_firstTabButton);
		firstTabButton.setOnClickListener(this);
		secondTabButton = (Button) findViewById(R.id.AllianceEvent_secondTabButton);
		secondTabButton.setOnClickListener(this);
		thirdTabButton = (Button) findViewById(R.id.AllianceEvent_thirdTabButton);
		thirdTabButton.setOnClickListener(this);
		contentContainer = (LinearLayout) findViewById(R.id.genericActivityContainer);
		contentContainer.removeAllViews();

		Intent intent = new Intent(context, AllianceEventListActivity.class);
		intent.putExtra("type", 1);
		// The id "threestart" is reused with FLAG_ACTIVITY_CLEAR_TOP, so the local activity
		// manager destroys any list already under that id and starts a new one. The tab intents
		// differ only in their extras, which intent matching ignores. Without the flag, the old
		// list would be returned with its old type.
		contentContainer.addView(getLocalActivityManager().startActivity(
				"threestart", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
				.getDecorView());

		highlightTab(R.id.AllianceEvent_firstTabButton);
	}

	/**
	 * Takes a button id, not an index. All three labels are set to orange first, then only the
	 * matching one turns yellow; an unknown id leaves all three orange.
	 */
	private void highlightTab(int tabIndex) {
		firstTabButton.setTextColor(getResources().getColor(R.color.orange));
		secondTabButton.setTextColor(getResources().getColor(R.color.orange));
		thirdTabButton.setTextColor(getResources().getColor(R.color.orange));
		switch (tabIndex) {
		case R.id.AllianceEvent_firstTabButton: {
			firstTabButton.setTextColor(getResources()
					.getColor(R.color.yellow));
			break;
		}
		case R.id.AllianceEvent_secondTabButton: {
			secondTabButton.setTextColor(getResources().getColor(
					R.color.yellow));
			break;
		}
		case R.id.AllianceEvent_thirdTabButton: {
			thirdTabButton.setTextColor(getResources()
					.getColor(R.color.yellow));
			break;
		}
		}
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = null;
		switch (arg0.getId()) {
		case R.id.AllianceEvent_firstTabButton: {
			intent = new Intent(context, AllianceEventListActivity.class);
			intent.putExtra("type", 1);
			break;
		}
		case R.id.AllianceEvent_secondTabButton: {
			intent = new Intent(context, AllianceEventListActivity.class);
			intent.putExtra("type", 2);
			break;
		}
		case R.id.AllianceEvent_thirdTabButton: {
			intent = new Intent(context, AllianceEventListActivity.class);
			intent.putExtra("type", 3);
			break;
		}
		}
		// The old decor view is removed before the new one is added, so the container holds only
		// one tab's content.
		contentContainer.removeAllViews();
		contentContainer
				.addView(getLocalActivityManager()
						.startActivity(
								"threestart",
								intent
										.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView());
		highlightTab(arg0.getId());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alliance_event);
		context = this;
		initViews();
	}

}
