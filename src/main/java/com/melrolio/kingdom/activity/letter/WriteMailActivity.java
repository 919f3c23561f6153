/*
 * Compose screen for a letter. initViews prefills the receiver, subject and quoted content from
 * the launching intent. The OK button checks the fields and sends them through a VerifyRequestTask
 * with request id 117, whose result comes back to WriteMailHandler. The alliance_letter extra
 * hides the receiver field and skips its check.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.task.VerifyRequestTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class WriteMailActivity extends ActivityTemplate implements View.OnClickListener{
    /**
     * Read from the alliance_letter extra; when true, the receiver field is hidden and may be
     * empty.
     */
    private boolean isAllianceLetter = false;
    
    private EditText receiverField;
    private EditText subjectField;
    private EditText contentField;

    /**
     * The activity passes itself as the activity, the message host and the progress host.
     */
    public RequestCallback handler = new WriteMailHandler(this, this, this);
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.composing);
        initViews();
    }

    private void initViews() {
        getConfirmButton().setVisibility(View.INVISIBLE);
        getCancelButton().setVisibility(View.INVISIBLE);
        setTitleText(R.string.composingletter);
        Intent intent = getIntent();
        Button okButton = (Button) findViewById(R.id.ok_button);
        Button cancelButton = (Button) findViewById(R.id.cancel_button);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        receiverField = (EditText) findViewById(R.id.receiver_field);
        subjectField = (EditText) findViewById(R.id.subject_field);
        contentField = (EditText) findViewById(R.id.content_field);
        if (intent.getStringExtra ("receiver")!=null){      
        String receiver_id = intent.getStringExtra ("receiver");
        	receiverField.setText(receiver_id);	
        }
        // The quoted body is cut to 30 characters plus '...'; for example, a 45-character body
        // keeps characters 0–29. It then gets a separator line above and below, starting with a
        // newline.
        if (intent.getStringExtra ("reply_content")!=null) {
            String reply_content = intent.getStringExtra ("reply_content");
            if (reply_content.length()>30)
            {
                reply_content = reply_content.substring(0,30)+"...";
            }
            reply_content = "\n==========================\n"+reply_content+"\n==========================";
            contentField.setText(reply_content);
        }
        if (intent.getStringExtra ("reply_subject")!=null) {
            String reply_subject = intent.getStringExtra("reply_subject");
            // The reply_subject string is put in front of the original subject.
            String subject = getString(R.string.reply_subject)+reply_subject;
            subjectField.setText(subject);
        }

        isAllianceLetter = intent.getBooleanExtra("alliance_letter", false);
        if ( isAllianceLetter ) {
            receiverField.setVisibility(View.GONE); 
        } else {
            receiverField.setVisibility(View.VISIBLE);
        }
        
        
    }
    @Override
    public void onClick(View v) {
    	// The base class handles every click first.
    	super.onClick(v);
    	
        switch (v.getId()) {
            case R.id.ok_button:
                String receiver = receiverField.getText().toString().trim();
                String subject = subjectField.getText().toString().trim();
                String content = contentField.getText().toString().trim();
                int errorCode = -1;
                boolean error = false;
                // The checks run in the order receiver, subject, content, and each overwrites
                // errorCode, so only the last empty field is reported; for example, an empty
                // subject and an empty body show error_content.
                if (!isAllianceLetter && (receiver == null  || "".equals(receiver) || receiver.length() == 0)) {
                    error = true;
                    errorCode = 1;
                }
                if (subject == null || "".equals(subject) || subject.length() == 0) {
                    error = true;
                    errorCode = 2;
                }
                if (content == null || "".equals(content) || content.length() == 0) {
                    error = true;
                    errorCode = 3;
                }

                if (error) {
                    if (errorCode == 1) {
                        showMessage(getResources().getString(R.string.error_receiver));
                    } else if (errorCode == 2) {
                        showMessage(getResources().getString(R.string.error_subject));
                    } else if (errorCode == 3) {
                        showMessage(getResources().getString(R.string.error_content));
                    } else {
                        showMessage(getResources().getString(R.string.error_general));
                    }
                } else {
                	// Any \r\n pairs in the trimmed body are replaced with &nbsp; before sending.
                	content = content.replaceAll("\r\n", "&nbsp;");
                	
                	getProgressIndicator().show();
                    // Arguments in order: alliance flag, receiver, subject, body. The receiver and
                    // subject are read again from the fields untrimmed, while the body is the
                    // trimmed, converted text.
                    new VerifyRequestTask(handler, 117).execute(Boolean.valueOf(isAllianceLetter), receiverField.getText()
                            .toString(), subjectField.getText().toString(), content);
                }
                break;
            case R.id.cancel_button:
                // Cancel closes the screen without sending.
                finish();
                break;
            default:
                break;
        }
    }

	/**
	 * Confirm does nothing here; initViews hides the shared confirm button.
	 */
	@Override
	public void onConfirm() {
	}
}
