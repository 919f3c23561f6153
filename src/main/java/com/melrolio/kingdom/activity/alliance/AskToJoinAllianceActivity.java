/*
 * Reads text from one input field when the confirm action fires. If the text is not empty, it
 * shows the progress indicator and sends a JoinAllianceTask, whose result goes to the callback
 * field.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.task.request.JoinAllianceTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class AskToJoinAllianceActivity extends ActivityTemplate implements View.OnClickListener {

	private EditText inputField;

	public RequestCallback callback = new JoinAllianceCallback(this, this, this);

	private void initViews() {
		inputField = (EditText) findViewById(R.id.input_text);
		setTitleText(2131034767);
	}

	@Override
	public void onConfirm() {
		String content = inputField.getText().toString();
		// Empty input does nothing at all: no message is shown and no request is sent.
		if (content != null && content.compareTo("") != 0) {
			getProgressIndicator().show();
			// The text is passed as a one-element array.
			new JoinAllianceTask(callback, 51).execute(new String[] { content });
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, 2130903062);
		initViews();
	}
}
