/*
 * Backs a ListView with a list of Letter objects and fills one LettersListItemView per row with
 * subject, sender, date, status and type. The caller supplies the list; until it does, the list
 * shows zero rows.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.data.Letter;

import java.util.ArrayList;

public class LettersListAdapter extends BaseAdapter {

    /**
     * Raw ArrayList whose elements are cast to Letter on every read; null until setLetters is
     * called.
     */
    private ArrayList letters;
    private Context context;

    public LettersListAdapter(Context context) {
        this.context = context;
    }

    public Letter getLetter(int position) {
        // Returns null when no list is set; an out-of-range position throws from ArrayList.get.
        return letters!=null ? (Letter)letters.get(position) : null;
    }

    public void setLetters(ArrayList letters) {
        // Keeps the caller's list reference, and the ListView only redraws after
        // notifyDataSetChanged, as LettersListHandler calls it.
        this.letters = letters;
    }

    @Override
    public int getCount() {
        return letters != null ? letters.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getLetter(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LettersListItemView view;
        // A recycled row is cast straight to LettersListItemView, so every row in this list must
        // be of that type.
        if (convertView == null) {
            view = new LettersListItemView(context);
        } else {
            view = (LettersListItemView) convertView;
        }
        view.titleView.setText(((Letter) letters.get(position)).subject);
        // Types above 1 show the fixed war_report_sender string instead of the letter's from
        // field.
        if(((Letter) letters.get(position)).type>1 )
       	 view.senderView.setText(context.getString(R.string.war_report_sender));
       else
        view.senderView.setText(((Letter) letters.get(position)).from);
        view.dateView.setText(((Letter) letters.get(position)).date);
        view.setLetterStatus(((Letter) letters.get(position)).status);
        view.setLetterType(((Letter) letters.get(position)).type);
        view.invalidate();
        return view;
    }
}
