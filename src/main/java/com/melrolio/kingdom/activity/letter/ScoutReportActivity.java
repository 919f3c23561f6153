/*
 * Renders a scout report letter whose content is a '$'-separated list of 'type#value' lines.
 * showLetter splits each line and hands the pair to addRow. addRow either stores the target's map
 * position and player name or adds one styled text row to the content layout. Once every line is
 * read, the title is formatted with the stored name and position, and the map button opens
 * MapActivity at that position and closes the report.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.map.MapActivity;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.data.Letter;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Iterator;

public class ScoutReportActivity extends LetterDetailsActivity implements View.OnClickListener{

    private LinearLayout contentLayout;
    private TextView titleView;
    private Button mapButton;
    private String playerName;
    /**
     * Rows fill the layout's width; every row that addRow adds uses these parameters.
     */
    private final LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    private final LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Stay -1 unless the report has type 20 and 21 lines; the map button passes whatever they
     * hold.
     */
    private int posX = -1, posY = -1;

    /**
     * Types 0 to 10 put the value into a labelled format string, and 11 to 18 show an icon beside
     * the raw value. Types 20 to 22 only store data and return without a row, and 23 to 27 show an
     * icon with a level text built after the switch. Types not listed, such as 19, still add a row
     * with no text.
     */
    private void addRow(int type, String param) {
        final TextView tv = new TextView(this);
        tv.setTextColor(getResources().getColor(R.color.text));
        tv.setTypeface(Typeface.SERIF);
        switch (type) {
            case 0:
                tv.setText(String.format(getString(R.string.hall), param));
                break;
            case 1:
                tv.setText(String.format(getString(R.string.shai), param));
                break;
            case 2:
                tv.setText(String.format(getString(R.string.warrior), param));
                break;
            case 3:
                tv.setText(String.format(getString(R.string.knight), param));
                break;
            case 4:
                tv.setText(String.format(getString(R.string.ordnance), param));
                break;
            case 5:
                tv.setText(String.format(getString(R.string.castle), param));
                break;
            case 6:
                tv.setText(String.format(getString(R.string.low_gold), param));
                break;
            case 7:
                tv.setText(String.format(getString(R.string.intermediate_gold), param));
                break;
            case 8:
                tv.setText(String.format(getString(R.string.low_wood), param));
                break;
            case 9:
                tv.setText(String.format(getString(R.string.low_food), param));
                break;
            case 10:
                tv.setText(String.format(getString(R.string.low_iron), param));
                break;
            case 11:
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.type_horse, 0, 0, 0);
                tv.setText(param);
                break;
            case 12:
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.type_shield, 0, 0, 0);
                tv.setText(param);
                break;
            case 13:
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.type_arrow, 0, 0, 0);
                tv.setText(param);
                break;
            case 14:
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.type_vehicle, 0, 0, 0);
                tv.setText(param);
                break;
            case 15:
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.type_gun, 0, 0, 0);
                tv.setText(param);
                break;
            case 16:
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.type_tent, 0, 0, 0);
                tv.setText(param);
                break;
            case 17:
                tv.setCompoundDrawablesWithIntrinsicBounds(2130837773, 0, 0, 0);
                tv.setText(param);
                break;
            case 18:
                tv.setCompoundDrawablesWithIntrinsicBounds(2130837709, 0, 0, 0);
                tv.setText(param);
                break;
            case 20:
                // Position and name lines return early so no empty row is added; the value must
                // parse as an integer here.
                posX = Integer.valueOf(param);
                return;
            case 21:
                posY = Integer.valueOf(param);
                return;

            case 22:
                playerName = param;
                return;
            case 23:
                // No text is set for types 23 to 27 inside the switch; the level check below
                // writes it.
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.type_tower, 0, 0, 0);
                break;
            case 24:
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.type_furious_crossbow, 0, 0, 0);
                break;
            case 25:
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.type_elastic_shotgun, 0, 0, 0);
                break;
            case 26:
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.type_rapid_shooting_gun, 0, 0, 0);
                break;
            case 27:
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cannon, 0, 0, 0);
                break;
        }
        // Defense rows carry a level, or -1 when it was not scouted
        if (type >= 23 && type <= 27) {
            // Example: '24#3' shows the crossbow icon with the level string for 3 in level 3's
            // color. '24#-1', or a value that is not a number, gives -1 and shows the not-scouted
            // text in the note color.
            int levelNum = StringUtils.parseInt(param, -1);
            if (levelNum == -1) {
                tv.setText(getString(R.string.haventspy));
                tv.setTextColor(getResources().getColor(R.color.note));
            } else {
                tv.setText(String.format(getString(R.string.tower_level), levelNum));
                tv.setTextColor(TreasureHelper.levelColorOf(levelNum));
            }
        }
        contentLayout.addView(tv, rowParams);
    }

    @Override
    protected void showLetter(Letter letter) {
        String parsed = letter.content;
        TextUtils.StringSplitter lineSplitter = new TextUtils.SimpleStringSplitter('$');
        lineSplitter.setString(parsed);

        KingdomLog.info("Letter content is" + parsed);

        // Each line must hold at least a type and a value; items after the second are ignored.
        for (String line : lineSplitter) {
            TextUtils.StringSplitter itemSplitter = new TextUtils.SimpleStringSplitter('#');
            // SimpleStringSplitter's iterator is the splitter itself, so taking it before
            // setString still walks the line just set.
            Iterator<String> lineInterator = itemSplitter.iterator();
            itemSplitter.setString(line);
            addRow(Integer.valueOf(lineInterator.next()), lineInterator.next());
        }
        // Formatted after the loop, so position and name lines may appear anywhere in the content.
        // Example: '22#name$20#12$21#34$23#-1' gives title values name, 12 and 34, plus one
        // not-scouted tower row.
        titleView.setText(String.format(getString(R.string.finds_title), playerName, posX, posY));
    }

    @Override
    protected void initViews() {
        setTitleText(R.string.letters_scout_report);
        getConfirmButton().setVisibility(View.INVISIBLE);
        titleView = (TextView)this.findViewById(R.id.scout_title);
        contentLayout = (LinearLayout)findViewById(R.id.scout_content);
        mapButton = (Button) findViewById(R.id.btn_find_on_map);
        mapButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click goes to the base class first, so this override adds the map button without
        // taking over the base class's own click handling.
        super.onClick(v);
        int id = v.getId();
        switch (id) {
        case R.id.btn_find_on_map: {
            Intent intent = new Intent(this,MapActivity.class);
            Bundle b = new Bundle();
            b.putInt("positionx", posX);
            b.putInt("positiony", posY); 
            // The extra with value 503 travels alongside the coordinates; finish then closes the
            // report, so going back from the map does not return to it.
            b.putInt("SCOUT_FIND_ON_MAP", 503);
            intent.putExtras(b); 
            startActivity(intent);
            finish();
        }
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setupLayout in LetterDetailsActivity binds views through initViews and then requests the
        // letter.
        super.setupLayout(savedInstanceState, R.layout.report_scout);
    }
}
