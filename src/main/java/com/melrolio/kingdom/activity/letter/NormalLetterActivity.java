/*
 * Shows a plain letter fetched through LetterDetailsActivity and lets the player reply. showLetter
 * fills the subject, sender and content for types 0, 1 and 5, turns on the reply button only for
 * type 0, and keeps the letter. onConfirm then opens the compose screen with the receiver, subject
 * and content filled in.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.data.Letter;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.util.StringUtils;

public class NormalLetterActivity extends LetterDetailsActivity {
    /**
     * Null until showLetter runs, so a confirm before the letter arrives does nothing.
     */
    Letter letter = null;
    Context context = null;

    private TextView subjectView;
    private TextView fromView;
    private TextView contentView;

    
    @Override
    public void onConfirm() {
        if (letter != null) {
            Intent intent = new Intent(this, WriteMailActivity.class);
            intent.putExtra("receiver", letter.from);
            intent.putExtra("reply_subject", letter.subject);
            intent.putExtra("reply_content", letter.content);
            startActivityForResult(intent, 3100);
        }
    }

    @Override
    protected void showLetter(Letter letter) {
        KingdomLog.info("letter type:" + letter.type);
        if (letter.type == 0 || letter.type == 1 || letter.type == 5) {

            setTitleText(R.string.letters_normal_title);
            // Formatting with an empty argument keeps only the header label, which colorHtml shows
            // in the note color ahead of the subject.
            subjectView.setText(StringUtils.colorHtml(String.format(getString(R.string.letter_header), ""),
                getResources().getColor(R.color.note), letter.subject, 
                getResources().getColor(R.color.text)));
            fromView.setText(StringUtils.colorHtml(String.format(getString(R.string.letter_from), ""),
                getResources().getColor(R.color.note), letter.from, 
                getResources().getColor(R.color.text)));
            contentView.setText(letter.content);
        } else {
            // Other types leave the views empty but still reach the button logic below and are
            // stored.
            KingdomLog.warn("letter type not corret.");
        }
        if (letter.type == 0) {
            getConfirmButton().setText(this.getString(R.string.reply_btn));
            getConfirmButton().setVisibility(View.VISIBLE);
            // Only type 0 replaces the long-click listener set in initViews with
            // LetterEditLongClickListener; other types keep NormalLetterLongClickListener.
            contentView.setLongClickable(true);
            contentView.setOnLongClickListener(new LetterEditLongClickListener(this));	
        }else {
            getConfirmButton().setVisibility(View.INVISIBLE);
        }

        // Stored only after the views and button are set up.
        this.letter = letter;
    }

    @Override
    protected void initViews() {
        subjectView = (TextView) findViewById(R.id.letter_title);
        fromView = (TextView) findViewById(R.id.letter_from);
        contentView = (TextView) findViewById(R.id.letter_content);
        contentView.setOnLongClickListener(new NormalLetterLongClickListener(this));
        // Hidden until showLetter decides whether the letter can be answered.
        getConfirmButton().setVisibility(View.INVISIBLE);
        context = this;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.letter_details);
    }
}
