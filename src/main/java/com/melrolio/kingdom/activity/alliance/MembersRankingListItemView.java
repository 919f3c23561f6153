/*
 * Defines one row of the ranking list. bind writes a MemberInfo's name, role, contribution, online
 * status and power into the stored views, and setRole sets the role text and which buttons show.
 * setListeners must be called with the row's position, so that promote and demote clicks report it
 * to the OnRankingActionListener.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.data.MemberInfo;

public class MembersRankingListItemView extends LinearLayout {
	Context context;
	/**
	 * Stays -1 until setRole runs; after that it holds the last role passed in.
	 */
	int role = -1;

	public TextView nameText;
	public TextView roleText;
	public TextView contributionText;
	public TextView statusText;
	public TextView powerText;
	public Button promoteButton;
	public Button demoteButton;

	public MembersRankingListItemView(Context context) {
		super(context);
		this.context = context;
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(infService);
		inflater.inflate(2130903138, this, true);
		nameText = (TextView) findViewById(R.id.member_name_text);
		roleText = (TextView) findViewById(R.id.member_highest_role_text);
		contributionText = (TextView) findViewById(R.id.member_contribution_text);
		statusText = (TextView) findViewById(R.id.member_status_text);
		powerText = (TextView) findViewById(R.id.member_power_text);
		promoteButton = (Button) findViewById(R.id.member_promote_button);
		demoteButton = (Button) findViewById(R.id.member_demote_button);
	}

	public void bind(MemberInfo info) {
		nameText.setText(info.name);
		setRole(info.role);
		// The contribution and the power are each formatted into a string loaded from resources,
		// so each of those strings needs a format specifier that fits its value.
		contributionText.setText(String.format(context.getString(2131034569),
				info.contribution));
		// An onlineStatus of 1 picks one label; any other value, including 0, picks the other.
		if (info.onlineStatus == 1)
			statusText.setText(context.getString(2131034688));
		else
			statusText.setText(context.getString(2131034689));
		powerText.setText(String.format(context.getString(2131035297), info.power));
	}

	public void setListeners(OnRankingActionListener listener, int position) {
		promoteButton.setOnClickListener(new PromoteClickListener(this, listener, position));
		// Both listeners are rebuilt on each call with the same position, replacing any earlier
		// ones.
		demoteButton.setOnClickListener(new DemoteClickListener(this, listener, position));
	}

	/**
	 * Role 1 hides both buttons. Roles 2 and 3 show both buttons and differ only in the promote
	 * button's label and the role text. Any other value changes neither the buttons nor the text,
	 * so they keep whatever the last call set.
	 */
	public void setRole(int role) {
		this.role = role;
		if (this.role == 1) {
			// INVISIBLE rather than GONE, so the row keeps the space the buttons take.
			promoteButton.setVisibility(View.INVISIBLE);
			demoteButton.setVisibility(View.INVISIBLE);
			roleText.setText(context.getString(2131034690));
		} else if (this.role == 2) {
			promoteButton.setVisibility(View.VISIBLE);
			demoteButton.setVisibility(View.VISIBLE);
			promoteButton.setText(2131034267);
			roleText.setText(context.getString(2131034692));
		} else if (this.role == 3) {
			promoteButton.setVisibility(View.VISIBLE);
			demoteButton.setVisibility(View.VISIBLE);
			promoteButton.setText(2131034266);
			roleText.setText(context.getString(2131034691));
		}
	}

}
