/*
 * Lists the player's letters. initViews binds the adapter and requests records with argument 0,
 * and item taps go to LettersListItemClickListener. The context menu's delete entry sends a
 * LetterDeleteTask for the pressed row, and both requests report to one LettersListHandler.
 * openLetter picks a detail screen by letter type, and the confirm button opens the compose
 * screen.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.task.RecordsTask;
import com.melrolio.kingdom.task.LetterDeleteTask;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.data.Letter;
import com.melrolio.kingdom.views.ActivityTemplate;

/**
 *   Letters List
 */

public class LettersListActivity extends ActivityTemplate{

    /**
     * Request code used when openLetter starts a detail screen.
     */
    private static int REQUEST_CODE_DETAIL = 101;
    ListView listView = null;
    LettersListAdapter adapter; 
    public RequestCallback requestHandler;

    public LettersListActivity(){
        requestHandler = new LettersListHandler(this, this, this); 
    }

    void openLetter(Letter letter) {
        Intent intent = null;

        // Types 0, 1 and 5 share the plain letter screen; 2 opens a war report, 3 a scout report
        // and 4 a hunt report.
        switch (letter.type) {
        case 0:
        case 1:
        case 5:
            intent = new Intent(this, NormalLetterActivity.class);
            break;
        case 3:
            intent = new Intent(this, ScoutReportActivity.class);
            break;
        case 4:
            intent = new Intent(this, HuntReortActivity.class);
            break;
        case 2:
            intent = new Intent(this, WarReportActivity.class);
            break;
        }
        // The id goes under EXTRA_VERSION because that is the key LetterDetailsActivity reads when
        // it fetches the letter.
        intent.putExtra(LetterDetailsActivity.EXTRA_VERSION, letter.id);
        startActivityForResult(intent, REQUEST_CODE_DETAIL);
    }


    private void initViews() {
        listView = (ListView) findViewById(R.id.letters_list);
        setTitleText(R.string.letters_title);
        getConfirmButton().setText(R.string.compose_btn);

        adapter = new LettersListAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new LettersListItemClickListener(this));

        // Progress is shown before the request starts; the task gets 64 as its second argument,
        // the same value the detail screens pass.
        getProgressIndicator().show();
        new RecordsTask(requestHandler, 64).execute(new Integer[] { 0 });
    	
    }

    @Override
    public void onConfirm(){
        Intent intent = new Intent(this, WriteMailActivity.class);
        // 3100 is also the request code NormalLetterActivity uses when it opens the compose screen
        // to reply.
        startActivityForResult(intent, 3100);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item){
        // Delete is the only entry added to the context menu, so any selection deletes the letter
        // at the long-pressed position.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
        Letter selectedLetter = adapter.getLetter(info.position);

        this.getProgressIndicator().show();
        new LetterDeleteTask(requestHandler, 256).execute(new Integer[] { selectedLetter.id });

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayoutFlag(savedInstanceState, R.layout.letters_list, false);
        initViews();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,  ContextMenu.ContextMenuInfo menuInfo){   
        menu.add(0, 0, 0, getResources().getString(R.string.action_delete));
    }

    @Override
    protected void onResume() {
        // Redraws the rows on return from a detail or compose screen, so any change to the
        // adapter's data shows up.
        adapter.notifyDataSetChanged();
        super.onResume();
    }
}
