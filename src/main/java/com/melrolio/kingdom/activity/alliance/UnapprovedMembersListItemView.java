package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

/**
 * One row of the applicant list: name, time since applying, level, online status and the approve
 * and reject buttons.
 */
public class UnapprovedMembersListItemView extends LinearLayout {
	public TextView nameText;
	public TextView applyTimeText;
	public TextView levelText;
	public TextView statusText;
	public Button approveButton;
	public Button rejectButton;

	public UnapprovedMembersListItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.unapproved_member_list_item, this, true);
		nameText = (TextView) findViewById(R.id.member_name_text);
		applyTimeText = (TextView) findViewById(R.id.member_apply_time_text);
		levelText = (TextView) findViewById(R.id.member_level_text);
		statusText = (TextView) findViewById(R.id.member_status_text);
		approveButton = (Button) findViewById(R.id.member_approve_button);
		rejectButton = (Button) findViewById(R.id.member_reject_button);
	}

	/**
	 * Binds both buttons to this position, replacing the listeners of an earlier bind.
	 */
	public void setListeners(OnUnapprovedActionListener listener, int position) {
		approveButton.setOnClickListener(new ApproveClickListener(this, listener, position));
		rejectButton.setOnClickListener(new RejectClickListener(this, listener, position));
	}
}
