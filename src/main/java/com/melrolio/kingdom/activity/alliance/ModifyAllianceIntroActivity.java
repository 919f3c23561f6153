/*
 * Edits the alliance introduction text and sends it. The field is prefilled from the launching
 * intent; onConfirm sends its current content as request 153 to ModifyIntroCallback, which gets
 * this activity as both its message dialog host and progress host.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.widget.EditText;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.task.request.ModifyIntroTask;
import com.melrolio.kingdom.views.ActivityTemplate;

/**
 * Edits the alliance introduction, which the caller passes as "alliance intro".
 */
public class ModifyAllianceIntroActivity extends ActivityTemplate {

	private EditText introField;

	public RequestCallback callback = new ModifyIntroCallback(this, this, this);

	private void initViews() {
		setTitleText(R.string.modify_intro_title);
		introField = (EditText) findViewById(R.id.input_text);
		introField.setText(getIntent().getStringExtra("alliance intro"));
	}

	@Override
	public void onConfirm() {
		getProgressIndicator().show();
		// The text goes as typed, with no length or empty check here.
		new ModifyIntroTask(callback, 153).execute(new String[] { introField.getText().toString() });
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.modify_alliance_intro);
		initViews();
	}
}
