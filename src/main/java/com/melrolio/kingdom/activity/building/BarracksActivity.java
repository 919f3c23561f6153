/*
 * Barracks screen: shows troop counts, each troop slot's training countdown and the upgrade
 * countdown, and passes clicks on to the train, upgrade or speed-up screens. onCreate builds the
 * views and calls onLoadDone, which restarts all timers from GameState's city; onActivityResult
 * calls it again when the train or upgrade screen returns OK. Troop slots 1 to 4 map to train
 * types 0 to 3 and task types 51 to 54, while the upgrade uses task type 5.
 */
package com.melrolio.kingdom.activity.building;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.building.train.TrainActivity;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;
import com.melrolio.kingdom.contributor.DatabaseType;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.KingdomRequests;
import com.melrolio.kingdom.contributor.SyncManager;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.model.BuildTask;
import com.melrolio.kingdom.provider.TroopInfo;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.KingdomToggleButton;
import com.melrolio.kingdom.views.NormalClickListener;
import com.melrolio.kingdom.views.SpeedUpClickListener;
import com.melrolio.kingdom.views.ValueListener;

public class BarracksActivity extends ActivityTemplate
    implements ValueListener, SpeedUpClickListener, NormalClickListener
{
    Context context;
	/**
	 * Task type chosen by the last speed-up click: 5 for the upgrade, 51 to 54 for troop slots, -1
	 * when none. It is read when the speed-up screen returns.
	 */
	private int pendingTaskType;
	private ContentResolver contentResolver;
	public Handler handler = new BarracksHandler(this);
    private void showCount(TextView text, int count)
    {
        // Concatenates rather than formats, so the resource text must end where the number should
        // follow.
        text.setText(getResources().getText(R.string.barracks_troop_count)
                .toString() + count);
    }

    private void showTrainTimer(TextView text, KingdomToggleButton button,
            int taskType)
    {
        // Task types 51 to 54 hold training for troop slots 1 to 4; with no task the slot is idle
        // and its button goes back to its normal state.
        BuildTask task = GameState.getCity().getBuildTask(taskType);
        if (task != null) {
            // The pattern is the build-progress label, then the task name, then %1$s as the
            // placeholder in the format handed to the countdown.
            String format = getResources().getText(R.string.build_progress)
                    .toString() + task.name + ", %1$s";
            // 65539 marks a training timer for onValueChanged. finishTime is scaled by 1000 as a
            // long, so 3,000,000 becomes 3,000,000,000 without hitting int's 2,147,483,647 limit.
            startCountDown(this, 65539,
                    text, task.finishTime * 1000L,
                    format).start();

            button.showSpeedUp();
            
        } else {
            button.showNormal();
        }
        
        // Runs in both branches and after start(), so the label begins blank either way.
        text.setText("");
    }

    private TextView troop1Count, troop2Count, troop3Count, troop4Count;
    private TextView troop1TimeText, troop2TimeText, troop3TimeText,
            troop4TimeText;

    private TextView levelText;
    private KingdomToggleButton troop1Button, troop2Button, troop3Button, troop4Button;
    private TextView speedUpText;
    private void initViews()
    {
        setTitleText(R.string.barracks);
        getConfirmButton().setNormalText(getString(R.string.upgrade));

        levelText = (TextView)findViewById(R.id.barracks_level);
        // Structure 5's level is shown as the barracks level and is also sent to TrainActivity as
        // current_level.
        int levelCount = GameState.getCity().getStructure(5).level;
        levelText.setText(getString(R.string.city_level) + levelCount);

        troop1Button = (KingdomToggleButton)findViewById(R.id.barracks_troop1_button);
        troop1Button.setNormalText(getString(R.string.train2));
        troop2Button = (KingdomToggleButton)findViewById(R.id.barracks_troop2_button);
        troop2Button.setNormalText(getString(R.string.train2));
        troop3Button = (KingdomToggleButton)findViewById(R.id.barracks_troop3_button);
        troop3Button.setNormalText(getString(R.string.train2));
        troop4Button = (KingdomToggleButton)findViewById(R.id.barracks_troop4_button);
        troop4Button.setNormalText(getString(R.string.train2));

        troop1Count = (TextView)findViewById(R.id.barracks_troop1_count);
        troop2Count = (TextView)findViewById(R.id.barracks_troop2_count);
        troop3Count = (TextView)findViewById(R.id.barracks_troop3_count);
        troop4Count = (TextView)findViewById(R.id.barracks_troop4_count);

        troop1TimeText = (TextView)findViewById(R.id.barracks_troop1_time);
        troop2TimeText = (TextView)findViewById(R.id.barracks_troop2_time);
        troop3TimeText = (TextView)findViewById(R.id.barracks_troop3_time);
        troop4TimeText = (TextView)findViewById(R.id.barracks_troop4_time);
        
        speedUpText = (TextView)findViewById(R.id.speedup_barraks_text);
    }

    /**
     * Takes the ids given to startCountDown. 65538 comes from the upgrade timer in onLoadDone and
     * sends action 6; 65539 comes from troop timers in showTrainTimer and sends action 5. Other
     * ids are ignored.
     */
    @Override
    public void onValueChanged(int taskId)
    {
        switch (taskId) {
			case 65538:
				GameState.sendAction(6);
				break;
	
			case 65539:
				GameState.sendAction(5);
				break;
	
			default:
				break;
        }
    }

    /**
     * Left empty; the confirm button's clicks reach onNormalClick and onSpeedUpClick, which match
     * its id.
     */
    @Override
    public void onConfirm()
    {
    }

	@Override
	public void onNormalClick(KingdomToggleButton b, int index) {
		int targetTrainType;
		// The confirm button opens the upgrade screen under request 196609 and trains nothing;
		// troop buttons 1 to 4 select train types 0 to 3.
		if (b.getId() == getConfirmButton().getId()) {
			startActivityForResult(new Intent(context,
					BarracksUpgradeActivity.class), 196609);
			targetTrainType = -1;
		} else {
			switch(b.getId()) {
			case R.id.barracks_troop1_button:
				targetTrainType = 0;
				break;
			case R.id.barracks_troop2_button:
				targetTrainType = 1;
				break;
			case R.id.barracks_troop3_button:
				targetTrainType = 2;
				break;
			case R.id.barracks_troop4_button:
				targetTrainType = 3;
				break;
			default:
				targetTrainType = -1;
				break;
			}
		}
		
		KingdomLog.logInfo("BarracksActivity", "On Upgrade,mTrooptraintype:" + targetTrainType);
		if (targetTrainType != -1) {
			// A type with no troop row is only logged, so the click does nothing visible.
			TroopInfo ti = KingdomRequests.queryItemByType(
					contentResolver, targetTrainType);
			if (ti == null)
				KingdomLog.logInfo("BarracksActivity",
						"Can't find target troop info,mTrooptraintype is"
								+ targetTrainType);
			else {
				Intent i = new Intent(this,TrainActivity.class);
				i.putExtra("traintype", ti.type);
				i.putExtra("wood",      ti.wood);
				i.putExtra("iron",      ti.iron);
				i.putExtra("stone",     ti.stone);
				i.putExtra("crop",      ti.crop);
				i.putExtra("person",    ti.person);
				i.putExtra("time",      ti.time);
				i.putExtra("current_level", GameState.getCity().getStructure(5).level);
				// These stat keys include the label text and trailing space, so TrainActivity must
				// read them with exactly the same strings.
				i.putExtra("Life: "           						,ti.life);
				i.putExtra("Attack: "         						,ti.attack);
				i.putExtra("Defense: "        						,ti.defense);
				i.putExtra("Range: "          						,ti.range);
				i.putExtra("Speed: "          						,ti.speed);
				i.putExtra("Overload: "       						,ti.overload);
				i.putExtra("Crop Consumption: "     ,ti.cropConsumption);
				
				// Request 401 brings this activity back through onActivityResult, which reloads on
				// RESULT_OK.
				startActivityForResult(i, 401);
			}
		}
	}
	
	

	@Override
	public void onSpeedUpClick(KingdomToggleButton b, int index) {
		pendingTaskType = -1;
		if (b.getId() == getConfirmButton().getId()) {
			pendingTaskType = 5;
		} else {
			switch(b.getId()) {
			case R.id.barracks_troop1_button:
				pendingTaskType = 51;
				break;
			case R.id.barracks_troop2_button:
				pendingTaskType = 52;
				break;
			case R.id.barracks_troop3_button:
				pendingTaskType = 53;
				break;
			case R.id.barracks_troop4_button:
				pendingTaskType = 54;
				break;
			default:
				return;
			}
		}
		
		KingdomLog.logInfo("BarracksActivity", "On SpeedUp,mTaskType:"
				+ pendingTaskType);
		// Only a running task of that type can be sped up; with none the click is ignored.
		final BuildTask task = GameState.getCity().getBuildTask(pendingTaskType);
		if (pendingTaskType != -1 && task != null) {
			Intent i = new Intent(context, SpeedUpTaskActivity.class);
			i.putExtra("TaskID", task.taskId);
			// The platform resource id android.R.raw.loaderror serves only as a request code here
			// and must match the case in onActivityResult.
			startActivityForResult(i, android.R.raw.loaderror);
		}
	}


    @Override
    protected void onLoadDone()
    {
        // Called first because onLoadDone runs again after the train or upgrade screen returns,
        // and every countdown below is started anew.
        cancelTimers();
        
        showCount(troop1Count, GameState.getCity().troop1Count);
        showCount(troop2Count, GameState.getCity().troop2Count);
        showCount(troop3Count, GameState.getCity().troop3Count);
        showCount(troop4Count, GameState.getCity().troop4Count);

        showTrainTimer(troop1TimeText, troop1Button, 51);
        showTrainTimer(troop2TimeText, troop2Button, 52);
        showTrainTimer(troop3TimeText, troop3Button, 53);
        showTrainTimer(troop4TimeText, troop4Button, 54);

        BuildTask task = GameState.getCity().getBuildTask(5);
        if (task != null) {
            // The upgrade timer writes to speedup_barraks_text, the same view held in speedUpText,
            // and uses id 65538.
            getConfirmButton().showSpeedUp();
            speedUpText.setVisibility(View.VISIBLE);
            startCountDown(this,
                    65538,
                    (TextView)findViewById(R.id.speedup_barraks_text),
                    task.finishTime * 1000L).start();
        } else {
            getConfirmButton().showNormal();
            speedUpText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch(requestCode) {
			case 401: // train confirmed
				onLoadDone();
				break;
			case 196609: // refresh layout
				onLoadDone();
				break;
			case android.R.raw.loaderror:
				// After a speed-up, the progress indicator is dismissed and action 2 is sent for
				// the barracks upgrade (task type 5), or action 1 for a troop slot.
				getProgressIndicator().dismiss();
				if (pendingTaskType == 5) {
					GameState.sendAction(2);
				} else {
					GameState.sendAction(1);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
        // The layout must be set up before initViews looks up its views, and initViews must run
        // before onLoadDone writes to them.
        super.setupLayout(savedInstanceState,
                R.layout.barracks);
        context = this;
        contentResolver = this.getContentResolver();
		SyncManager.sync(this, DatabaseType.BARRACKS_DATABASE, handler);
        initViews();
        onLoadDone();
        
        addHintView(this, R.id.barracks_view_layout);
	}
}
