/*
 * Base for screens that show one letter fetched by id. setupLayout inflates the layout and lets
 * the subclass bind its views in initViews. It then reads the id passed under EXTRA_VERSION and
 * starts a RecordDetailTask whose results go to a LetterDetailsHandler.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Intent;
import android.os.Bundle;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.data.Letter;
import com.melrolio.kingdom.task.RecordDetailTask;
import com.melrolio.kingdom.views.ActivityTemplate;

/*
 * Letter details information:
 */
public abstract class LetterDetailsActivity extends ActivityTemplate {

    // Param String
    public static String EXTRA_SUBJECT = "suject";
    public static String EXTRA_FROM = "from";
    public static String EXTRA_VERSION = "version";
    public static String EXTRA_TYPE = "type";

    
    /**
     * Created in the constructor with this activity filling all three roles the handler takes.
     */
    public RequestCallback requestHandler;

    public LetterDetailsActivity() {
        requestHandler = new LetterDetailsHandler(this, this, this);
    }

    protected abstract void showLetter(Letter letter);

    @Override
    public void onConfirm() {
    }

    protected abstract void initViews();
 
    @Override
    public void setupLayout(Bundle savedInstanceState, int contentViewId) {
        super.setupLayoutFlag(savedInstanceState, contentViewId, false);
        // initViews runs before the request, so subclass views are bound before any result can
        // come back.
        initViews();

        Intent intent = getIntent();
        // Carries the letter id that LettersListActivity.openLetter puts under this key; -1 when
        // the extra is absent.
        int version = intent.getIntExtra(EXTRA_VERSION, -1);
 
        this.getProgressIndicator().show();
        new RecordDetailTask(requestHandler, 64).execute(new Integer[] { version });
    }
    
}
