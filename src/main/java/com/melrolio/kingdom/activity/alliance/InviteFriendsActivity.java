/*
 * Hides the template's confirm and cancel buttons and runs the screen through its own click
 * handler. The alliance_invite_facebook button sends the typed text as an InviteMailTask, and
 * cancel_button closes the activity. The SciaBook button gets the listener but is hidden, and
 * onConfirm does nothing.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.InviteMailTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class InviteFriendsActivity extends ActivityTemplate implements View.OnClickListener {
    private EditText mailContent;
    public RequestCallback callback = new InviteMailCallback(this, this, this);//发送邮件的回调

    private void initViews() {
        getConfirmButton().setVisibility(View.INVISIBLE);
        getCancelButton().setVisibility(View.INVISIBLE);
        setTitleText(2131034245);

        Button inviteSciaBookButton = (Button) findViewById(R.id.alliance_invite_scia_book);
        inviteSciaBookButton.setOnClickListener(this);
        inviteSciaBookButton.setVisibility(View.GONE);//隐藏SciaBook这个按钮

        Button inviteFacebookButton = (Button) findViewById(R.id.alliance_invite_facebook);
        inviteFacebookButton.setOnClickListener(this);

        Button cancelButton = (Button) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);

        mailContent = (EditText) findViewById(R.id.alliance_invite_email_content);
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every view, so the template's own handling happens before
        // the switch below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.alliance_invite_facebook:
                // Empty text shows a message and sends nothing.
                if (mailContent.getText().toString() == null || mailContent.getText().toString().compareTo("") == 0) {
                    showMessage(getResources().getString(2131034640));
                } else {
                    String s = mailContent.getText().toString();
                    KingdomLog.info("mail content is----->" + s);
                    // The task starts before the progress indicator is shown, with the text as a
                    // one-element array.
                    new InviteMailTask(callback, 121).execute(new String[]{s});
                    getProgressIndicator().show();
                }
                break;
            // Any other id matches no case and gets no action here.
            case R.id.cancel_button:
                this.finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, 2130903102);
        initViews();
    }
}
