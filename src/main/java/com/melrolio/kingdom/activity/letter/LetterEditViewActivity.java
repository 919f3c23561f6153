/*
 * Shows a letter handed over in memory rather than fetched. start stores the letter in a static
 * field and launches the screen. onCreate binds the subject, sender and content views and fills
 * them, and onDestroy drops the letter once the screen is finishing.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.data.Letter;
import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.ActivityTemplate;

/**
 * Letter content viewer
 */
public class LetterEditViewActivity extends ActivityTemplate {

    /**
     * The letter is passed through this static field rather than the Intent. start sets it and
     * onDestroy clears it once the screen closes (a screen recreated, say on rotation, keeps it),
     * so onLoadDone needs start to have run first.
     */
    private static Letter letter = null;

    private TextView subjectView;
    private TextView fromView;
    private TextView versionView;
    
    private void initViews() {
        setTitleText(R.string.letters_normal_title);
        getConfirmButton().setVisibility(View.INVISIBLE);
        subjectView = (TextView) findViewById(R.id.letter_title);
        fromView = (TextView) findViewById(R.id.letter_from);
        versionView = (TextView) findViewById(R.id.letter_edit_content);
    }

    @Override
    protected void onLoadDone() {
        // The header string is formatted with an empty argument so only its label remains;
        // colorHtml then pairs that label in the note color with the subject in the text color.
        String HeaderFont = String.format(getString(R.string.letter_header), "");  
        subjectView.setText(StringUtils.colorHtml(HeaderFont, getResources().getColor(R.color.note), letter.subject, getResources().getColor(R.color.text)));

        String HeaderFrom  = String.format(getString(R.string.letter_from), "");  
        fromView.setText(StringUtils.colorHtml(HeaderFrom, getResources().getColor(R.color.note), letter.from, getResources().getColor(R.color.text)));

        versionView.setText(letter.content);
    }

  @Override
   public void onConfirm(){
       // Nothing
   }

    @Override
    public void onCreate(Bundle bundle) {
        super.setupLayout(bundle, R.layout.letter_edit);
        // Order matters: setupLayout supplies the layout that initViews searches, and onLoadDone
        // needs the views that initViews found.
        initViews();
        onLoadDone();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            letter = null;
        }
    }

    public static void start(Context context, Letter letter) {
        // Set before the intent is sent, because the new screen's onCreate reads it; a second
        // start replaces the shared letter for any screen still open.
        LetterEditViewActivity.letter = letter;
        Intent intent = new Intent(context, LetterEditViewActivity.class);
        context.startActivity(intent);
    }

}
