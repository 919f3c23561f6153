package com.melrolio.kingdom.activity.task;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.task.ItemActionTask;
import com.melrolio.kingdom.views.CoinSelectionViewTemplate;

/**
 * Coin dialog for speeding up one task. The chosen radio option becomes a pay value that is sent
 * together with the task id.
 */
public class SpeedUpTaskActivity extends CoinSelectionViewTemplate
		implements RadioGroup.OnCheckedChangeListener {

	private String taskId = "";
	
	public RequestCallback callback = new SpeedUpTaskListener(this, this, this);
	
	private void initViews() {
		setTitleText(R.string.title_speedup_task_dialog);
		setSelectedCoin(GameState.getPlayer().coins);
		// the option ids are the radio button ids handled in onCheckedChanged
		addOption(getString(R.string.price_2), 268435457);
		addOption(getString(R.string.price_4), 268435458);
		addOption(getString(R.string.price_10), 268435461);
		addOption(getString(R.string.price_20), 268435472);
		setFooterText(getString(R.string.doubt_speedup_help));
		// The launching intent must carry a "TaskID" extra, or toString() throws. The id is copied
		// into the result so the caller knows which task was sped up.
		taskId = getIntent().getCharSequenceExtra("TaskID").toString();
		resultIntent.putExtra("TaskID", taskId);
	}

	@Override
	public void onConfirm() {
		// -1 means no valid option is checked, so confirm does nothing.
		if (getSelectedPay() != -1) {
			getProgressIndicator().show();
			// Request type 4 must match the case in SpeedUpTaskListener.onResponse, or the
			// result is ignored.
			new ItemActionTask(callback, 4).execute(taskId, getSelectedPay());
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each option id maps to the pay passed to ItemActionTask. Any other id resets the pay to -1.
		switch (checkedId) {
		case 268435457:
			setSelectedPay(1);
			break;
		case 268435458:
			setSelectedPay(2);
			break;
		case 268435461:
			setSelectedPay(5);
			break;
		case 268435472:
			setSelectedPay(10);
			break; 
		default:
			setSelectedPay(-1);
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
}
