/*
 * Runs the live battle screen. On creation the shared AttackData is reset and request 148 fetches
 * the fight named by the intent extras. BattleCallbacks then passes the shared data back through
 * dispatchUpdate, which rebinds the eight command views, the round text, the countdown and
 * BattleView. Tapping a self-side view opens CommandActivity with request code 210. Its result
 * either posts the chosen order (149), asks to withdraw (150), or finishes this screen with result
 * 2101.
 */
package com.melrolio.kingdom.activity.action;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.AttackService;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.model.AttackData;
import com.melrolio.kingdom.task.FightReportTask;
import com.melrolio.kingdom.task.AttackFetchTask;
import com.melrolio.kingdom.task.FetchByNameTask;
import com.melrolio.kingdom.views.ActivityStatus;
import com.melrolio.kingdom.views.CommandView;
import com.melrolio.kingdom.views.Side;
import com.melrolio.kingdom.views.ValueListener;

public class BattleActivity extends KingdomActivty implements View.OnClickListener,ValueListener{	
	private CommandView selfView0;
	private CommandView selfView1;
	private CommandView selfView2;
	private CommandView selfView3;
	private CommandView opponentView0;
	private CommandView opponentView1;
	private CommandView opponentView2;
	private CommandView opponentView3;

	private TextView roundText;
	private TextView timerText;

	private BattleView battleView;
	private String fightId;
	/**
	 * fightId, fightType and allianceWarType come from the launching intent and are passed
	 * unchanged to every fetch and to CommandActivity.
	 */
	private int fightType = 0;
	private int allianceWarType = 0;
	/**
	 * True from openCommand until the 210 result arrives. While it is set, updateView skips the
	 * end-of-battle dialog even at round 100 or more and rebinds the views instead.
	 */
	private boolean commandOpened = false;
	private AttackData battleUnit;

	// Lets the request callbacks reach the private view update.
	static void dispatchUpdate(BattleActivity activity, AttackData data) {
		activity.updateView(data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.battle);
		AttackService.getAttackData().reset();
		initViews();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Draws whatever the shared data holds now; the 148 reply redraws it later through
		// dispatchUpdate.
		updateView(AttackService.getAttackData());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		KingdomLog.info("unregister.");
		// Both onPause and onStop cancel the countdown; in this class it is started again only
		// from updateView.
		cancelTimers();
	}

	@Override
	public void onStop() {
		super.onStop();
		KingdomLog.info("unregister.");
		cancelTimers();
	}

	private void updateView(final AttackData unit) {
		KingdomLog.info("on updateView");
		if(unit != null){
			battleUnit = unit;
			KingdomLog.info("mBattleUnit.Round :" + battleUnit.round);
			// Example: at round 100 with no command screen open, the end dialog is shown and the
			// views and countdown are left as they were; at round 99 everything is rebound.
			if (battleUnit.round >= 100 && commandOpened == false) {
				showMessageDialog(getString(R.string.battle_end_hint), new BattleCloseClickListener(this));
			} else {
				KingdomLog.info("update btn views");
				opponentView0.bind(battleUnit);
				opponentView1.bind(battleUnit);
				opponentView2.bind(battleUnit);
				opponentView3.bind(battleUnit);
				selfView0.bind(battleUnit);
				selfView1.bind(battleUnit);
				selfView2.bind(battleUnit);
				selfView3.bind(battleUnit);
				roundText
						.setText(String.format(
								getString(R.string.round_text),
								unit.round));
				// The previous countdown is cancelled so each update runs one fresh countdown to the
				// round's end, which remainingSeconds gives in server seconds.
				cancelTimers();
				startCountDown(this, 0, timerText, 1000L * unit.remainingSeconds).start();
				battleView.setBattleUnit(unit);
			}
		}
	}

	private void openCommand(int type) {
		commandOpened = true;
		// CommandActivity.open keeps these arguments in static fields and starts the screen for
		// result code 210.
		CommandActivity.open(this, type,fightId, fightType, allianceWarType);
	}

	private void initViews() {

		((Button) findViewById(R.id.btn_close))
				.setOnClickListener(this);

		opponentView0 = (CommandView) findViewById(R.id.btn_attack0);		
		opponentView0.setInfo(0,Side.OPPONENT);
		opponentView1 = (CommandView) findViewById(R.id.btn_attack1);
		opponentView1.setInfo(1,Side.OPPONENT);
		opponentView2 = (CommandView) findViewById(R.id.btn_attack2);
		opponentView2.setInfo(2,Side.OPPONENT);
		opponentView3 = (CommandView) findViewById(R.id.btn_attack3);
		opponentView3.setInfo(3,Side.OPPONENT);
		selfView0 = (CommandView) findViewById(R.id.btn_defend0);
		selfView0.setOnClickListener(this);		
		selfView0.setInfo(0,Side.SELF);
		selfView1 = (CommandView) findViewById(R.id.btn_defend1);
		selfView1.setOnClickListener(this);		
		selfView1.setInfo(1,Side.SELF);
		selfView2 = (CommandView) findViewById(R.id.btn_defend2);
		selfView2.setOnClickListener(this);		
		selfView2.setInfo(2,Side.SELF);
		selfView3 = (CommandView) findViewById(R.id.btn_defend3);
		selfView3.setOnClickListener(this);		
		selfView3.setInfo(3,Side.SELF);
		roundText = (TextView) findViewById(R.id.text_round);
		timerText = (TextView) findViewById(R.id.text_timer);
		battleView = (BattleView) findViewById(R.id.battleView);
		Intent intent = this.getIntent();
		fightId = intent.getStringExtra("fightid");
		fightType = intent.getIntExtra("fighttype", 0);
		allianceWarType = intent.getIntExtra("alliance_war_type", 0);
		// The progress indicator is shown before each fetch, and this activity is the progress
		// host handed to the request callbacks.
		getProgressIndicator().show();
		new AttackFetchTask(requestHandler, 148).execute(fightId,fightType,allianceWarType);
	}
	
	@Override
	public void onValueChanged(int v) {		
		// Refetches only while the activity status is RUN; any other status ignores the call.
		if(getStatus()==ActivityStatus.RUN) {
			getProgressIndicator().show();
			new AttackFetchTask(requestHandler, 148).execute(fightId,fightType,allianceWarType);
		}		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only results for request code 210, the code CommandActivity.open uses, are handled.
		if (requestCode == 210) {
			commandOpened = false;
			switch (resultCode) {
			case RESULT_OK:
				// A missing extra reads as -1. The report sends the fighter type and round from
				// the last data passed to updateView, not from a fresh fetch.
				int trooptype = intent.getIntExtra("trooptype", -1);
				int direction = intent.getIntExtra("direction", -1);
				int target = intent.getIntExtra("target", -1);
				getProgressIndicator().show();
				new FightReportTask(requestHandler,
						149).execute(fightId,
						battleUnit.fighterType, battleUnit.round, trooptype, direction, target, allianceWarType);
				break;
			// withdraw requested
			case 200709:
				KingdomLog.info("CommandActivity.REQUIRED_WITHDRAW");
				getProgressIndicator().show();
				new FetchByNameTask(requestHandler,
						150).execute(new String[]{fightId,String.valueOf(allianceWarType)});
				break;
			// battle already over
			case 200710:
				setResult(2101);
				finish();
				break;
			}
		}
	}

	@Override
	public void onClick(View btn) {
		if (btn.getId() == R.id.btn_close) {
			finish();			
		}else{
			// The check reads the shared AttackService data, not battleUnit, and while commands
			// are disabled only a hint is shown. Only the close button and the four self views get
			// this listener, so every other id reaching here is a self view.
			if(!AttackService.getAttackData().commandEnabled){
				showMessage(getString(R.string.command_delay_tip));
				return;
			}
			switch (btn.getId()) {
			case R.id.btn_defend0:
				openCommand(0);
				break;
			case R.id.btn_defend1:
				openCommand(1);
				break;
			case R.id.btn_defend2:
				openCommand(2);
				break;
			case R.id.btn_defend3:
				openCommand(3);
				break;				
			}
		}
	}

	/**
	 * Created during field initialization, so it exists before the fetch in onCreate. This
	 * activity serves as target, message host and progress host.
	 */
	public RequestCallback requestHandler = new BattleCallbacks(this,this,this);
}
