/*
 * Account rename form, reached from task 5's details screen. It reuses the new-account layout and
 * checks name, password and hint. It then shows the progress indicator and runs RenameAccountTask
 * with id 120, sending name, password, hint, the hint3 field's text and the device id in that
 * order. Responses go to callback, a RenameResultHandler.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.melrolio.kingdom.InputValidator;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.task.account.RenameAccountTask;
import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.ActivityTemplate;

public class RenameActivity extends ActivityTemplate {

    Context context;

    private TextView nameView;
    private TextView passwordView;
    private TextView hintView;
    private TextView confirmView;

    /**
     * Callback object for rename responses.
     */
    public RequestCallback callback
            = new RenameResultHandler(this, this, this);

    private void initViews() {
        setTitleText(getString(R.string.modify_account));

        nameView = (TextView) findViewById(R.id.account_name);
        passwordView = (TextView) findViewById(R.id.password);
        hintView = (TextView) findViewById(R.id.hint1);
        // The view with id hint3 supplies the fourth string sent to RenameAccountTask. Unlike
        // CreateNewAccountActivity, this screen leaves the hint views visible.
        confirmView = (TextView) findViewById(R.id.hint3);
    }

    /**
     * Checks stop at the first failure and show one message. Nothing is trimmed, so a name made
     * only of spaces is not treated as empty. The hint must be non-empty and pass
     * InputValidator.isValid. The confirmation field is not checked.
     */
    private boolean validateInput() {
        if (nameView.getText().toString()
                .equals("")) {
            showMessage(getString(R.string.input_account_name));
        } else if (nameView.getText()
                .length() > 10) {
            // The raw length counts spaces, so "  abcdefghi" has 11 characters and lands here even
            // though it holds only 9 letters.
            showMessage(getString(R.string.error_wrong_account_name_length));
        }
        else if (!StringUtils.isSafeAscii(nameView.getText()
                .toString().toCharArray())) {
            showMessage(getString(R.string.error_wrong_account_name));
        }
        else if (passwordView.getText().toString()
                .equals("")) {
            showMessage(getString(R.string.input_password));
        } else if (passwordView.getText()
                .length() > 16) {
            showMessage(getString(R.string.error_wrong_password_length));
        }
        else if (!StringUtils.isPrintableAscii(passwordView.getText()
                .toString().toCharArray())) {
            showMessage(getString(R.string.error_wrong_password_display));
        }
        else if (hintView.getText().toString()
                .equals("")) {
            showMessage(getString(R.string.input_hint));
        } else if (!InputValidator.isValid(hintView.getText())) {
            showMessage(getString(R.string.no_support_a));
        } else {
            // Reached only when all eight checks above pass.
            return true;
        }
        return false;
    }

    @Override
    public void onConfirm(){
        if (validateInput()) {
            getProgressIndicator().show();
            RenameAccountTask task = new RenameAccountTask(
                    callback, 120);
            // Values are sent as typed, without trimming, so they are the same strings that
            // validateInput checked.
            task.execute(new String[] { nameView.getText()
                    .toString(),
                    passwordView.getText()
                            .toString(),
                    hintView.getText()
                            .toString(),
                    confirmView.getText()
                            .toString(),
                    Kingdom.deviceId });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Shares new_account_register_ui with CreateNewAccountActivity; the ids account_name,
        // password, hint1 and hint3 come from that layout.
        super.setupLayout(savedInstanceState, R.layout.new_account_register_ui);

        context = this;

        initViews();
    }
}
