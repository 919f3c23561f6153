/*
 * Checks the typed alliance name on confirm. It either shows a message dialog with its own
 * listener or shows the progress indicator and starts a CreateAllianceTask with the name,
 * reporting to the callback field.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.widget.EditText;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.task.request.CreateAllianceTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class CreateAllianceActivity extends ActivityTemplate {

	private EditText nameField;

	public RequestCallback callback = new CreateAllianceCallback(this, this, this);

	private void initViews() {
		setTitleText(2131034251);
		nameField = (EditText) findViewById(R.id.input_text);
	}

	@Override
	public void onConfirm() {
		String name = nameField.getText().toString();
		// Only names of 1 to 10 characters reach the request. An empty name and a name of 11 or
		// more characters each get a different message dialog. For example, "Lions" (5 characters)
		// is sent, while a 12-character name is refused.
		if (name.length() == 0) {
			showMessageDialog(getString(2131034998), new NameEmptyDialogListener(this));
		} else if (name.length() > 10) {
			showMessageDialog(getString(2131035010), new NameTooLongDialogListener(this));
		} else if (name == null || name.compareTo("") == 0) {
			return;
		} else {
			getProgressIndicator().show();
			new CreateAllianceTask(callback, 151).execute(new String[] { name });
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, 2130903084);
		initViews();
	}
}
