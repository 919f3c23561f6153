/*
 * Login form: it collects an account name and password, keeps copies of both while both fields
 * hold text, and on confirm starts a LoginTask whose reply AccountSetupBasicsHandler receives. The
 * launching intent sets pvp mode, which picks the third task argument, 1 or 0. An edit in either
 * field calls updateSubmitState through the TextWatcher callbacks, and so does onResume.
 */
package com.melrolio.kingdom.activity.setup;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.protocol.response.ResponseHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.account.LoginTask;
import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.ActivityTemplate;

public class AccountSetupBasics extends ActivityTemplate implements TextWatcher, View.OnClickListener {
    /**
     * Created with the activity and passed to each LoginTask it starts; it calls back into this
     * activity for the progress indicator, the result and finish.
     */
    public ResponseHandler responseHandler = new AccountSetupBasicsHandler(this);
    private EditText accountField;
    private EditText passwordField;

    /**
     * Copies of the field text, filled in by updateSubmitState only while both fields hold text;
     * onConfirm sends these copies, not the fields.
     */
    private String accountName;
    private String password;
    private Context context;

    /**
     * Set from the IS_PVP intent extra in onCreate, and false when the extra is missing.
     */
    private boolean pvpMode = false;

    private void initViews() {
        accountField = (EditText) findViewById(R.id.field_account);
        passwordField = (EditText) findViewById(R.id.field_password);
        setTitleText(R.string.password_basics);
        setConfirmText(R.string.ok);
        setCancelText(R.string.cancel);
        getCancelButton().setValid(true);
        // Both fields share this activity as watcher, so a change in either one re-runs
        // updateSubmitState through afterTextChanged.
        accountField.addTextChangedListener(this);
        passwordField.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onConfirm() {
        KingdomLog.info("onLeftBtnClick.mPvp: " + pvpMode);
        // An empty field stops here with no message and no task; when both have text, the last
        // edit has already refreshed accountName and password.
        if (!StringUtils.hasText(accountField) || !StringUtils.hasText(passwordField)) {
            return;
        }
        getProgressIndicator().show();
        if (pvpMode) {
            // The 24 matches the case AccountSetupBasicsHandler acts on, and the progress
            // indicator shown above stays up until that handler dismisses it.
            new LoginTask(responseHandler, 24).execute(accountName, password,
                    1);
        } else {
            new LoginTask(responseHandler, 24).execute(accountName, password,
                    0);
        }
    }
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.account_setup_basics);
        this.context = this;
        pvpMode = getIntent().getBooleanExtra("IS_PVP", false);
        KingdomLog.info("mPvp: " + pvpMode);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSubmitState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void updateSubmitState() {
        boolean isValid = false;
        isValid = StringUtils.hasText(accountField)
                && StringUtils.hasText(passwordField) ? true : false;
        if (isValid) {
            accountName = accountField.getText().toString();
            password = passwordField.getText().toString();
        }
        // The cancel button is enabled on the line before the color is set, so the alpha passed
        // next is 255 and the 0x80 branch is not reached.
        getCancelButton().setEnabled(true);
        StringUtils.setTextColor(getCancelButton(), (getCancelButton().isEnabled() ? 255
                : 0x80));
    }
}
