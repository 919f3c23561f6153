/*
 * Builds the alliance management menu from AllianceService's cache: labels show name, rank, member
 * and qualified counts, while the level comes from GameState's alliance status. Buttons open child
 * screens with startActivityForResult, show a confirmation before the exit or abdicate action, or
 * start a battle-candidate request whose reply goes to the shared callback. A role of 1 changes
 * the exit button's text and is the only case that shows the upgrade button. When a child screen
 * returns result code 196613, this screen sets it as its own result and closes.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.letter.WriteMailActivity;
import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.data.ContributorCache;
import com.melrolio.kingdom.network.tasks.LoadBattleCandidatesTask;
import com.melrolio.kingdom.views.ActivityTemplate;

/**
 * Alliance management menu. Alliance data comes from AllianceService.getCache(), which is read
 * once per screen.
 */
public class AllianceManagementActivity extends ActivityTemplate implements
		View.OnClickListener {

	/**
	 * Snapshot of the cache taken in initViews. onClick uses it instead of reading the cache
	 * again, and it stays null if the cache was empty at that time.
	 */
	private ContributorCache allianceInfo;

	public RequestCallback callback = new AllianceManagementHandler(this, this,
			this);

	private void initViews() {
		// The template's confirm button is hidden because this screen has nothing to confirm, and
		// onConfirm is empty.
		getConfirmButton().setVisibility(View.INVISIBLE);

		Button b;

		setTitleText(R.string.alliance_handling);

		b = (Button) findViewById(R.id.AllianceManagement_letterButton);
		b.setOnClickListener(this);
		b = (Button) findViewById(R.id.AllianceManagement_showMemberManagementButton);
		b.setOnClickListener(this);
		b = (Button) findViewById(R.id.AllianceManagement_showMemberModifyIntroButton);
		b.setOnClickListener(this);
		b = (Button) findViewById(R.id.AllianceManagement_showRankingButton);
		b.setOnClickListener(this);

		b = (Button) findViewById(R.id.AllianceManagement_doQuickBattleButton);
		b.setOnClickListener(this);
		if (LoginManager.isManualLogin() == true) {
			b.setVisibility(View.GONE);
		}

		b = (Button) findViewById(R.id.AllianceManagement_upgrade);
		b.setOnClickListener(this);

		b = (Button) findViewById(R.id.AllianceManagement_refreshButton);

		// With no cache, the button keeps its layout text; otherwise role 1 shows abdicate and any
		// other role shows exit.
		if (AllianceService.getCache() != null)
			if (AllianceService
					.getCache().role == 1) {
				b.setText(getString(R.string.abdicate));

			} else {
				b.setText(getString(R.string.exit));
			}
		b.setOnClickListener(this);

		TextView TextViewOne = (TextView) findViewById(R.id.AllianceManagement_nameLabel);
		TextView TextViewTwo = (TextView) findViewById(R.id.AllianceManagement_ranKLabel);
		TextView TextViewThree = (TextView) findViewById(R.id.AllianceManagement_levelLabel);
		TextView TextViewFour = (TextView) findViewById(R.id.AllianceManagement_countLabel);
		TextView TextViewFive = (TextView) findViewById(R.id.AllianceManagement_qualifiedLabel);
		allianceInfo = AllianceService.getCache();
		// The labels keep their layout text when no cache exists.
		if (allianceInfo != null) {
			TextViewOne.setText(String.format(
					getString(R.string.alliance_management_name),
					allianceInfo.name));
			TextViewTwo.setText(String.format(
					getString(R.string.alliance_management_rank),
					allianceInfo.rank));
			TextViewThree.setText(String.format(
					getString(R.string.alliance_management_level), 
					GameState.getAllianceStatus().level));
			TextViewFour.setText(String.format(
					getString(R.string.alliance_management_count),
					allianceInfo.memberCount));
			TextViewFive.setText(String.format(
					getString(R.string.alliance_management_qualified_count),
					allianceInfo.qualifiedCount));
		}

		// The listener was added earlier; here visibility limits the upgrade button to role 1, so
		// a null cache also hides it.
		b = (Button) findViewById(R.id.AllianceManagement_upgrade);
		if (allianceInfo != null && allianceInfo.role == 1) {
			b.setVisibility(View.VISIBLE);
		} else {
			b.setVisibility(View.GONE);
		}
	}

	@Override
	public void onConfirm() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code counts, since every child is started with 0. The same code is set as
		// this screen's result before closing, so its caller receives it too.
		if (resultCode == 196613) {
			setResult(196613);
			finish();
		}
	}

	@Override
	public void onClick(View arg0) {
		// The template's handler sees the click first; the switch then acts only on this screen's
		// own button ids.
		super.onClick(arg0);
		Intent intent;
		switch (arg0.getId()) {
		case R.id.AllianceManagement_letterButton: {
			intent = new Intent(this, WriteMailActivity.class);
			// Child screens that use alliance data open only when the snapshot exists; the upgrade
			// screen below opens without that check.
			if (allianceInfo != null) {
				intent.putExtra("receiver", allianceInfo.id);
				intent.putExtra("alliance_letter", true);
				startActivityForResult(intent, 0);
			}
			break;
		}
		case R.id.AllianceManagement_showMemberManagementButton: {
			intent = new Intent(this,
					UnapprovedMembersListActivity.class);
			if (allianceInfo != null) {
				intent.putExtra("alliance intro", allianceInfo.intro);
				startActivityForResult(intent, 0);
			}
			break;
		}
		case R.id.AllianceManagement_showMemberModifyIntroButton: {
			intent = new Intent(this,
					ModifyAllianceIntroActivity.class);
			if (allianceInfo != null) {
				intent.putExtra("alliance intro", allianceInfo.intro);
				startActivityForResult(intent, 0);
			}
			break;
		}
		case R.id.AllianceManagement_showRankingButton: {
			intent = new Intent(this,
					MembersRankingListActivity.class);
			if (allianceInfo != null) {
				startActivityForResult(intent, 0);
			}
			break;
		}
		case R.id.AllianceManagement_refreshButton: {
			// The exit or abdicate action is not run here; only a confirmation dialog carrying
			// RefreshAllianceListener is shown.
			showConfirmDialog(getString(R.string.are_you_sure),
					new RefreshAllianceListener(this));
			break;
		}
		case R.id.AllianceManagement_doQuickBattleButton: {
			// Sends the request with no arguments, and its result arrives at the shared callback.
			new LoadBattleCandidatesTask(callback,
					274)
					.execute();
			break;
		}
		case R.id.AllianceManagement_upgrade: {
			intent = new Intent(this,
					AllianceUpgradeDetailActivity.class);
			startActivityForResult(intent, 0);
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.alliance_management);
		initViews();
	}

}
