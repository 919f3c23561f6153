/*
 * Renders a hunt report letter whose content is a '$'-separated list of lines, each a
 * '#'-separated index followed by a value. The index picks where the value goes: the title, one of
 * two numbers for the summary, a treasure row added to the mail layout, or the body text. After
 * every line is read, the summary string formatted with the two numbers is put in front of the
 * body text and shown.
 */
package com.melrolio.kingdom.activity.letter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.data.Letter;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Iterator;

public class HuntReortActivity extends LetterDetailsActivity {

    private TextView titleView;
    private TextView contentView;

    @Override
    protected void initViews() {
        setTitleText(R.string.letters_hunt_report);
        // Hunt reports take no reply, so the confirm button is hidden.
        getConfirmButton().setVisibility(View.INVISIBLE);
        titleView = (TextView)this.findViewById(R.id.report_title);
        contentView = (TextView)this.findViewById(R.id.report_content);
    }

    @Override
    protected void showLetter(Letter letter) {
        KingdomLog.logInfo("Hunt Letter Content", letter.content);
        String Content = letter.content; 

        // Both splitters are reused: setString restarts a SimpleStringSplitter, so one item
        // splitter serves every line.
        TextUtils.StringSplitter lineSplitter = new TextUtils.SimpleStringSplitter('$');
        TextUtils.StringSplitter itemSplitter = new TextUtils.SimpleStringSplitter('#');
        lineSplitter.setString(Content);

        Iterator<String> lineInterator = lineSplitter.iterator();
        // Empty defaults keep the summary format supplied with values when a report has no index
        // 20 or 21 line.
        String exp = new String();
        String wordexp = new String();
        LinearLayout layout = (LinearLayout) this.findViewById(R.id.mail_context);
        String text = "";

        while (lineInterator.hasNext()) {
            itemSplitter.setString(lineInterator.next());
            Iterator<String> itemInterator = itemSplitter.iterator();
            if (itemInterator.hasNext()) {
                String index = itemInterator.next();
                // Only one- or two-character indexes are read; an empty first item, as from two
                // '$' in a row, or a three-digit index skips the line.
                if (index.length() < 1 || index.length() > 2) {
                    continue;
                }
                int i = Integer.valueOf(index);

                // Indexes 0 to 19 all set the title, so a later title line overwrites an earlier
                // one.
                if (i >= 0 && i < 20) // title
                {
                    this.titleView.setText(itemInterator.next());
                } else if (i == 20) {
                    exp = itemInterator.next();
                } else if (i == 21) {
                    wordexp = itemInterator.next();
                } else if (i == 28) {
                    // Each index 28 line adds one row. Its value is a treasure id, or -1 if it
                    // does not parse; the base id gives the name and enhance level, and the full
                    // id gives the color and icon.
                    int tId = StringUtils.parseInt(itemInterator.next(), -1);
                    TextView tv = new TextView(this);
                    tv.setTextSize(14);
                    tv.setTextColor(TreasureHelper.getLevelColor(tId));
                    tv.setCompoundDrawablesWithIntrinsicBounds(TreasureHelper.getIconResId(tId),0, 0, 0);
                    tv.setText("Lv." + TreasureHelper.getEnhanceLevel(TreasureHelper.getBaseId(tId)) + " " + TreasureHelper.getTreasureName(TreasureHelper.getBaseId(tId)));
                    layout.addView(tv);
                } else if (i == 50) {
                    text = itemInterator.next();
                }
            }
        }
        // Example: the lines '20#120$21#8$50#Found nothing' give exp '120' and wordexp '8', and
        // the shown text is the formatted summary followed by 'Found nothing'.
        text = String.format(getString(R.string.post_shout), exp, wordexp) + text;
        contentView.setText(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Goes through LetterDetailsActivity.setupLayout, which calls initViews and then requests
        // the letter.
        super.setupLayout(savedInstanceState, R.layout.report_hunt);
    }

}
