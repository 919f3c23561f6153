/*
 * Account creation form that checks the typed name and password, then shows the progress indicator
 * and runs CreateAccountTask with request id 262. The response goes to responseHandler, a
 * CreateNewAccountCallback that shows the server message. Once that message is confirmed, the
 * screen returns RESULT_OK and closes. The four hint views of the shared layout are hidden because
 * this form sends only name and password.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.task.account.CreateAccountTask;
import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.ActivityTemplate;

public class CreateNewAccountActivity extends ActivityTemplate {

    private TextView accountNameView;
    private TextView passwordView;
    private TextView hintView1;
    private TextView hintView2;
    private TextView hintView3;
    private TextView hintView4;

    /** Callback object for create account responses. */
    public RequestCallback responseHandler = new CreateNewAccountCallback(this, this, this);

    private void initViews() {
        setTitleText(getString(R.string.create_new_account));
        accountNameView = (TextView) findViewById(R.id.account_name);
        passwordView = (TextView) findViewById(R.id.password);
        passwordView.setNextFocusDownId(R.id.button1);
        hintView1 = (TextView) findViewById(R.id.hint1);
        hintView1.setVisibility(View.GONE);
        hintView2 = (TextView) findViewById(R.id.hint2);
        hintView2.setVisibility(View.GONE);
        hintView3 = (TextView) findViewById(R.id.hint3);
        hintView3.setVisibility(View.GONE);
        hintView4 = (TextView) findViewById(R.id.hint4);
        hintView4.setVisibility(View.GONE);
    }

    /**
     * Checks run on trimmed text and stop at the first failure, showing one message. The name must
     * be non-empty, at most 10 characters and pass isSafeAscii; the password must be non-empty, at
     * most 16 characters and pass isPrintableAscii. For example, "  bob " trims to "bob", length
     * 3, and goes on to the character check.
     */
    private boolean validateInput() {
        String accountName = accountNameView.getText().toString().trim();
        if ("".equals(accountName) || accountName.length() == 0) {
            showMessage(getString(R.string.input_account_name));
            return false;
        }
        if (accountName.length() > 10) {
            showMessage(getString(R.string.error_wrong_account_name_length));
            return false;
        }
        if(!StringUtils.isSafeAscii(accountName.toCharArray())){
        	showMessage(getString(R.string.error_wrong_account_name));
        	return false;
        }
        String password = passwordView.getText().toString().trim();
        if ("".equals(password) || password.length() == 0) {
            showMessage(getString(R.string.input_password));
            return false;
        }
        if (password.length() > 16) {
            showMessage(getString(R.string.error_wrong_password_length));
            return false;
        }
        if(!StringUtils.isPrintableAscii(password.toCharArray())){
        	showMessage(getString(R.string.error_wrong_password_display));
        	return false;
        }
        return true;
    }

    @Override
    public void onConfirm(){
        if (validateInput()) {
            getProgressIndicator().show();
            CreateAccountTask task = new CreateAccountTask(
                    responseHandler, 262);
            // The values sent are trimmed again in the same way, so the task receives exactly the
            // strings that validateInput accepted.
            task.execute(new String[] { accountNameView.getText().toString().trim(),
                    passwordView.getText().toString().trim() });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.new_account_register_ui);
        initViews();
    }
}
