/*
 * Reads a city name from a text field and, on confirm, hands it back to the launching screen as
 * the "cityname" extra with RESULT_OK before closing. Names longer than 15 characters, or names
 * containing "$" or "#", instead raise a message dialog.
 */
package com.melrolio.kingdom.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.views.ActivityTemplate;

public class CreateCityActivity extends ActivityTemplate {
	private EditText nameField;

	private void initViews() {
		setTitleText(R.string.create_city_title);
		nameField = (EditText) this.findViewById(R.id.create_city_name);
	}

	@Override
	public void onConfirm() {
		String nameString = nameField.getText().toString().trim();
		// The length is measured after trimming, so "  Rome  " counts as 4 characters.
		if (nameString.length() > 15)
			showMessageDialog(getString(R.string.create_city_too_many), new FinishClickListener(this));
		else if (nameString.contains("$") || nameString.contains("#"))
			showMessageDialog(getString(R.string.RENAME_INVALID_CHAR), new InvalidCharClickListener(this));
		else if(nameString.toString().equals("") || nameString.length()>=15){
			// empty names and names of exactly 15 characters are not submitted
		} else {
			Intent intent = new Intent();
			// EnterCityActivity reads this extra in startRenameCity when the rename request comes
			// back.
			intent.putExtra("cityname", nameString.toString());
			this.setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initViews runs after setupLayout because it looks up views in the layout passed here.
		super.setupLayout(savedInstanceState, R.layout.create_city);
		initViews();
	}
}
