/*
 * Speed-up dialog for one running task. It shows the alliance's coins and five speed options.
 * Checking an option records pay level 1 to 5, and confirming sends a SpeedUpTask with the task id
 * and that level. The task id comes from the "TaskID" extra and is copied into resultIntent, so
 * the caller gets it back.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.task.alliance.SpeedUpTask;
import com.melrolio.kingdom.views.CoinSelectionViewTemplate;

public class AllianceSpeedUpTaskActivity extends CoinSelectionViewTemplate
		implements android.widget.RadioGroup.OnCheckedChangeListener {

	/**
	 * Replaced in initViews by the "TaskID" extra.
	 */
	private String taskId = "";

	private void initViews() {
		setTitleText(R.string.text_speedup);

		setSelectedCoin(AllianceService.getCache().coin);

		// These option ids are the values onCheckedChanged matches, so the two lists must change
		// together.
		addOption(getString(R.string.text_fast), 16777217);
		addOption(getString(R.string.text_faster), 16777218);
		addOption(getString(R.string.text_fasterer), 16777219);
		addOption(getString(R.string.text_fastest), 16777220);
		addOption(getString(R.string.text_fastestT), 16777221);

		setFooterText(getString(R.string.backpack_hint_message));
		taskId = getIntent().getCharSequenceExtra("TaskID").toString();
		// Copies the id into the result intent for the calling screen.
		resultIntent.putExtra("TaskID", taskId);
	}

	public RequestCallback resultListener = new SpeedUpRequestCallback(this, this, this);

	@Override
	public void onConfirm() {
		// -1 means no option is checked, and then no request is sent.
		if (getSelectedPay() != -1) {
			getProgressIndicator().show();
			SpeedUpTask task = new SpeedUpTask(resultListener, 4);
			task.execute(taskId, getSelectedPay());
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case 16777217:
			setSelectedPay(1);
			break;
		case 16777218:
			setSelectedPay(2);
			break;
		case 16777219:
			setSelectedPay(3);
			break;
		case 16777220:
			setSelectedPay(4);
			break;
		case 16777221:
			setSelectedPay(5);
			break;
		// Any unknown id resets the pay level to -1, so confirming does nothing.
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
