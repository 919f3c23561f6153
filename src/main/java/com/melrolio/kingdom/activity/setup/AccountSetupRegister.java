/*
 * Registration form with four fields. The template's cancel button carries the OK label and
 * submits, while the confirm button carries the cancel label and closes the activity. Each edit
 * and each resume re-runs updateSubmitState, which enables the submit button only when the email
 * and password fields have text and the password passes InputValidator. Submitting reads all four
 * fields and starts a RegisterTask whose reply AccountSetupRegisterHandler handles.
 */
package com.melrolio.kingdom.activity.setup;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.melrolio.kingdom.InputValidator;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.protocol.response.ResponseHandler;
import com.melrolio.kingdom.task.account.RegisterTask;
import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.MessageDialogHost;

public class AccountSetupRegister extends ActivityTemplate implements
        TextWatcher, View.OnClickListener, MessageDialogHost {
    /**
     * AccountSetupRegisterHandler hands this to the success dialog once a registration succeeds.
     */
    public View.OnClickListener cancelListener = new RegisterSuccessListener(this);

    Context context;

    private EditText nameField;
    private EditText emailField;
    private EditText passwordField;
    private EditText confirmField;

    private InputValidator validator = new InputValidator();

    public ResponseHandler responseHandler = new AccountSetupRegisterHandler(this);

    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onCancel() {
        // The cancel button is the submit button here, since onCreate sets its text to OK, so this
        // sends the form.
        submitRegistration();
    }

    @Override
    public void onConfirm() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.account_setup_register);
        // The email field is bound to the id field_password; the password and confirmation fields
        // use field_password1 and field_password2.
        nameField = (EditText) findViewById(R.id.field_account);
        emailField = (EditText) findViewById(R.id.field_password);
        passwordField = (EditText) findViewById(R.id.field_password1);
        confirmField = (EditText) findViewById(R.id.field_password2);
        setTitleText(R.string.password_register);
        setConfirmText(R.string.cancel);
        setCancelText(R.string.ok);
        // Starts disabled; onResume runs updateSubmitState right after creation and sets the real
        // state.
        getCancelButton().setEnabled(false);
        this.context = this;
        nameField.addTextChangedListener(this);
        emailField.addTextChangedListener(this);
        passwordField.addTextChangedListener(this);
        confirmField.addTextChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSubmitState();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void submitRegistration() {
        String account = nameField.getText().toString();
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        String confirm = confirmField.getText().toString();
        // Kingdom.channel is read at submit time and sent along with the form.
        String channel = Kingdom.channel;

        // The argument order is account, email, password, channel, confirmation, and the 24
        // matches the case AccountSetupRegisterHandler acts on. The name and confirmation are sent
        // as typed; updateSubmitState checked only the email and password.
        new RegisterTask(responseHandler, 24).execute(account, email,
                password, channel, confirm);
    }

    private void updateSubmitState() {
        boolean isValid = false;
        String password = passwordField.getText().toString();
        // The name and confirmation fields play no part in enabling submit. For example, an empty
        // name with an email and a valid password still enables it.
        if (StringUtils.hasText(passwordField)
                && StringUtils.hasText(emailField)
                && InputValidator.isValid(password)) {
            isValid = true;
        }

        getCancelButton().setEnabled(isValid);
        // Alpha is 255 when enabled and 128 when disabled, so the label dims with the button.
        StringUtils.setTextColor(getCancelButton(), (getCancelButton()
                .isEnabled() ? 255 : 128));
    }
}
