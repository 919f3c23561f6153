/*
 * A list row for one letter, inflated from its own layout with subject, sender, date and status
 * icon views. Callers set the texts directly and use setLetterStatus and setLetterType for the
 * icon and the subject color.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

/**
 *  items showed to user in list
 */
public class LettersListItemView extends LinearLayout {
    
    Context context;
    public TextView titleView;
    public TextView senderView;
    public TextView dateView;
    private ImageView statusIcon;


    public LettersListItemView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the inflated views children of the row, so findViewById below
        // searches within them.
        inflater.inflate(R.layout.letter_listitemview, this, true);
        senderView = (TextView) findViewById(R.id.letter_item_sender);
        titleView = (TextView) findViewById(R.id.letter_title);
        dateView = (TextView) findViewById(R.id.letter_item_date);
        statusIcon = (ImageView) findViewById(R.id.mail_color);
    }
    
    public void setLetterStatus(int isRead){
        // 0 shows the new-letter icon; any other value shows the read icon.
        if (isRead == 0) {
            statusIcon.setImageResource(R.drawable.letter_new);
        } else {
            statusIcon.setImageResource(R.drawable.letter_old);
        }
    }

    public void setLetterType(int type) {
        // Type 0 gets the normal text color, type 2 light red, and every other type gray; in
        // LettersListActivity, type 2 is the one that opens a war report.
        switch (type){
        case 0:
            titleView.setTextColor(getResources().getColor(R.color.text));
            break;
        case 2:
            titleView.setTextColor(getResources().getColor(R.color.light_red));
            break;
        default:
            titleView.setTextColor(getResources().getColor(R.color.gray_text));
            break;
        }
    }
}
