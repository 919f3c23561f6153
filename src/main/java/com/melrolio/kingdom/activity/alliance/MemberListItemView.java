/*
 * Defines one member row. The constructor inflates the row layout into this LinearLayout and keeps
 * its text views and action button in public fields for callers to fill. setListeners must be
 * called for each row with its position, so that a click on the action button reports that
 * position to the OnMemberClickListener.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class MemberListItemView extends LinearLayout {
	Context context;

	public TextView nameText;
	public TextView roleText;
	public TextView levelText;
	public TextView statusText;
	public TextView memberCountText;
	public Button actionButton;

	public MemberListItemView(Context context) {
		super(context);
		this.context = context;
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(infService);
		// Passing true attaches the inflated views to this layout, so the findViewById calls below
		// search inside the row.
		inflater.inflate(2130903137, this, true);
		nameText = (TextView) findViewById(R.id.member_name_text);
		roleText = (TextView) findViewById(R.id.member_role_text);
		levelText = (TextView) findViewById(R.id.member_contribution_text);
		statusText = (TextView) findViewById(R.id.member_status_text);
		memberCountText = (TextView) findViewById(R.id.member_power_text);
		actionButton = (Button) findViewById(R.id.member_action_button);
	}

	public void setListeners(OnMemberClickListener listener, int position) {
		// A new listener is made on each call and replaces the old one, so a row that is bound
		// again reports its latest position.
		actionButton.setOnClickListener(new MemberRoleClickListener(this, listener, position));
	}

}
