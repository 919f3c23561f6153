/*
 * Lets the player give orders to one troop type in a running battle. open stores the troop type,
 * fight parameters and shared AttackData in static fields and starts this screen for result 210,
 * so open must run before onCreate reads them. setAttackData fills in the count, upkeep, direction
 * and target and restarts the round countdown, or finishes with 200710 once round 100 is reached.
 * Confirm returns the current direction and target to BattleActivity, and withdraw checks coins
 * before handing off to a dialog.
 */
package com.melrolio.kingdom.activity.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.AttackService;
import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.model.AttackData;
import com.melrolio.kingdom.task.AttackFetchTask;
import com.melrolio.kingdom.views.ActivityStatus;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.ValueListener;

public class CommandActivity extends ActivityTemplate implements View.OnClickListener,ValueListener {
    /**
     * Static, so every instance sees the values from the latest open call; -1 makes initViews and
     * onResume skip their setup.
     */
    private static int troopType = -1;
    private static String fightId;

    private static int fightType = 0;
	private static int allianceWarType = 0;
    private static AttackData attackData;

    private Button confirmButton;
    private Button withdrawButton;
    private RadioGroup directionGroup;
    private RadioGroup targetGroup;
    private TextView troopNameView;    
    private TextView countText;
    private TextView upkeepText;
    private TextView hintView;

    public static void open(Context context,int type, String fightId, int fighttype, int allianceWarType) {
        Intent intent = new Intent(context, CommandActivity.class);    
        // Takes the shared data at open time; setAttackData later replaces it with the newest
        // copy.
        attackData = AttackService.getAttackData();
        troopType = type;
		CommandActivity.fightId = fightId;
		CommandActivity.fightType = fighttype;
		CommandActivity.allianceWarType = allianceWarType;
        KingdomLog.logInfo("CommandActivity", "troopType:"+type);
        ((Activity)context).startActivityForResult(intent, 210);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.command_dialog);            
        initViews();
    }

    @Override
    public void onConfirm() {        
    }

    private void initViews() {
    	// The button returned by getConfirmButton is hidden; the layout's btn_confirm is the one
    	// wired to onClick below.
    	getConfirmButton().setVisibility(View.INVISIBLE);
    	setTitleText(R.string.deploy_to_battle);

        // On bad parameters the method returns before any view is looked up, leaving those fields
        // null, which is why onResume checks troopNameView.
        if(attackData==null || troopType==-1) {
            KingdomLog.logWarn("CommandActivity", "Invaild params.");
            return;
        }
        
        troopNameView = (TextView)findViewById(R.id.text_type);        
        countText = (TextView)findViewById(R.id.text_count);        
        upkeepText = (TextView)findViewById(R.id.text_upkeep);
        hintView = (TextView)findViewById(R.id.sub_hint);
        confirmButton = (Button)findViewById(R.id.btn_confirm);
        withdrawButton = (Button)findViewById(R.id.btn_withdraw);        
        directionGroup = (RadioGroup)findViewById(R.id.group_direction);
        targetGroup = (RadioGroup)findViewById(R.id.group_target);
        
        // troopType 0 to 3 picks the same icons BattleView uses for units 0 to 3; any other value
        // leaves no icon.
        switch(troopType) {
        case 0:
        	troopNameView.setCompoundDrawablesWithIntrinsicBounds(
        			getResources().getDrawable(R.drawable.spear), null, null, null);
        	break;
        case 1:
        	troopNameView.setCompoundDrawablesWithIntrinsicBounds(
        			getResources().getDrawable(R.drawable.shield), null, null, null);
        	break;
        case 2:
        	troopNameView.setCompoundDrawablesWithIntrinsicBounds(
        			getResources().getDrawable(R.drawable.cross), null, null, null);
        	break;
        case 3:
        	troopNameView.setCompoundDrawablesWithIntrinsicBounds(
        			getResources().getDrawable(R.drawable.cavalry), null, null, null);
        	break;
        }

        confirmButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        // allianceWarType 1 hides the withdraw button and its hint; every other value shows them.
        if(allianceWarType == 1){
        	withdrawButton.setVisibility(View.INVISIBLE);
        	hintView.setVisibility(View.INVISIBLE);
        }else{
        	withdrawButton.setVisibility(View.VISIBLE);
        	hintView.setVisibility(View.VISIBLE);
        }
        setAttackData(attackData);		
    }

    @Override
    public void onValueChanged(int v) {
    	if(this.getStatus()==ActivityStatus.RUN) {
    		getProgressIndicator().show();
    		new AttackFetchTask(requestHandler, 148).execute(fightId,fightType,allianceWarType);
    	}
    	
    }

    /**
     * A refetch (148) redraws from the shared data; a code of 100 or more means the server no
     * longer holds the battle, which ends it as round 100 does.
     */
    void handleAttackResult(int resultCode) {
    	if (resultCode >= 100) {
    		setResult(200710);
    		finish();
    	} else {
    		setAttackData(AttackService.getAttackData());
    	}
    }

    public void setAttackData(AttackData battleUnit) {
    	attackData = battleUnit;
    	if (attackData != null) {
    		KingdomLog.info("mBattleUnit.Round:" + attackData.round);
    	}
    	// Round 100 or more ends this screen with 200710, which BattleActivity turns into its own
    	// finish with result 2101.
    	if (attackData != null && attackData.round >= 100) 
		{			
			setResult(200710);			
			finish();
		} else {
	        if(attackData!=null) {
	            // With no troops of this type left, nothing is updated and no countdown starts, so
	            // direction and target keep their earlier values (-1 at first).
	            if(attackData.selfTroopCounts[troopType]>0) {
	                troopNameView.setText(String.format(getString(R.string.count_number_fmt), attackData.selfTroopCounts[troopType]));
	                cancelTimers();
	                upkeepText.setText(String.format(getString(R.string.upkeep_number_fmt), attackData.fieldLength));
	                direction = attackData.directions[troopType];
	                target = attackData.targets[troopType];
	                // The listeners are attached before the check calls, so a changed initial
	                // selection reaches them too.
	                directionGroup.setOnCheckedChangeListener(directionListener);
	                targetGroup.setOnCheckedChangeListener(targetListener);
	                // Direction values 1 to 3 and target values 0 to 3 map to radio buttons; any
	                // other value leaves that group's check as it was.
	                switch(direction) {
	                case 1:
	                	directionGroup.check(R.id.direction_left);
	                	break;
	                case 2:
	                	directionGroup.check(R.id.direction_middle);
	                	break;
	                case 3:
	                	directionGroup.check(R.id.direction_right);
	                	break;
	                }
	                switch(target) {
	                case 0:
	                	targetGroup.check(R.id.target_0);    	                
	                	break;
	                case 1:
	                	targetGroup.check(R.id.target_1);    	                
	                	break;
	                case 2:
	                	targetGroup.check(R.id.target_2);    	                
	                	break;
	                case 3:
	                	targetGroup.check(R.id.target_3);    	                
	                	break;
	                }
	                cancelTimers();        			
        			// The countdown runs for remainingSeconds converted to milliseconds and is
        			// given the round notice with a " %1$s" placeholder appended.
        			startCountDown(this, 0, countText, 1000L * attackData.remainingSeconds,new StringBuilder(String.format(getString(R.string.battle_round_notice),attackData.round)).append(" %1$s").toString()).start();
	            }
	        }
		}
    }

    /**
     * Both start at -1. The radio listeners are attached only in setAttackData, so a confirm made
     * before troops are shown sends -1 for both.
     */
    int direction = -1;
    int target = -1;	

    @Override
    public void onClick(View btn) {
    	// Called for every tap, before the two ids below are checked.
    	super.onClick(btn);
        switch(btn.getId()) {
            case R.id.btn_confirm: {
                Intent intent = new Intent();
                // On RESULT_OK, BattleActivity reads these three extras and posts them as the
                // order for the current round.
                intent.putExtra("trooptype", troopType);
                intent.putExtra("direction", direction);
                intent.putExtra("target", target);
                this.setResult(Activity.RESULT_OK, intent);
                finish();
            }break;
            case R.id.btn_withdraw: {
            	// fighterType 99 uses the alliance coins of the AllianceService cache and needs 20. Other
            	// battles use the GameState coins and need 5. Below that only a hint dialog is
            	// shown.
            	if(attackData.fighterType==99){
            		// Both branches build the same kind of price message; only the dialog type and
            		// its listener depend on the coin check.
            		String message = String.format(getString(R.string.fire_attack_withdraw_price), AllianceService.getCache().coin);
            		if(AllianceService.getCache().coin >= 20)
            			showConfirmDialog(message, new CommandConfirmClickListener(this));
            		else{
            			showMessageDialog(message, new CommandCancelClickListener(this));
            		}
            	}else{
            		String message = String.format(getString(R.string.battle_withdraw_price),GameState.getInstance().coins);
                	if(GameState.getInstance().coins >= 5)
                		showConfirmDialog(message, new CommandSubmitClickListener(this));
                	else{							
    					showMessageDialog(message, new CommandCloseClickListener(this));
                	}
            	}            
            }break;
        }
    }

    private RadioGroup.OnCheckedChangeListener directionListener = new CommandSideChangeListener(this);
    private RadioGroup.OnCheckedChangeListener targetListener = new CommandLevelChangeListener(this);

    /**
     * Created during field initialization, so the 148 refetch in onValueChanged always has a
     * handler. This activity is target, message host and progress host.
     */
    public RequestCallback requestHandler =  new CommandResultHandler(this,this,this);

	@Override
	public void onPause() {
		super.onPause();
		// Timers stop on pause and on stop; onResume can restart them through setAttackData.
		cancelTimers();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the shared data on every resume once the views are bound, and finishes at once
		// if round 100 has been reached.
		if (troopType != -1 && troopNameView != null) {
			setAttackData(AttackService.getAttackData());
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		KingdomLog.info("unregister.");
		cancelTimers();
	}
}
