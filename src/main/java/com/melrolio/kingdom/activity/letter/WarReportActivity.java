/*
 * Renders a war-report letter as a column of views. showLetter accepts only type 2 letters and
 * passes their content to showWarReport, which splits it into '$'-separated sections of
 * '#'-separated fields. The first field of each section picks its kind. Section 0 sets the names
 * and the attacker and defender colors. Sections 1–49 are parsed into TroopAction objects and
 * drawn as icon-and-text rows under a heading for each number. Sections 50–53 carry battle
 * messages, loss statistics and results. The colors chosen in section 0 are reused by every later
 * row, so rows from sections read before it get color 0.
 */
package com.melrolio.kingdom.activity.letter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TableLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.data.Letter;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class WarReportActivity extends LetterDetailsActivity {
    private TextView titleView;
    private TextView subtitleView;
    private TextView summaryView;
    private LinearLayout contentLayout;

    /**
     * Shared layout params reused for every view added: full width for text rows and headings,
     * wrap-content for icons.
     */
    private final LayoutParams fullWidthParams = new LayoutParams(
            LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    private final LayoutParams wrapParams = new LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    private boolean hasTroopInfo = false;
    /**
     * Names read from section 0; playerName labels attacker rows and opponentName defender rows.
     * They stay empty if no section 0 arrives.
     */
    private String playerName = "";
    private String opponentName = "";
    private String secondName ="";
    private String firstName = "";
    private String thirdName ="";
    /**
     * Set from the sixth field of section 0: 1 picks the short header format with two names,
     * anything else the long format with three.
     */
    private boolean isSimpleHeader = false;
    /**
     * Text colors for attacker-side and defender-side rows, chosen in section 0 from whether the
     * attacker is the current user or the alliance leader. They stay 0 until then.
     */
    private int attackerColor;
    private int defenderColor;

    @Override
    public void onCreate(Bundle bundle) {
        super.setupLayout(bundle, R.layout.warreportview);
    }

    /**
     * The index goes through getIconDrawable; an index with no mapping yields a null drawable and
     * an empty image view.
     */
    private ImageView createIconView(int iconIndex) {
        ImageView iconView = new ImageView(this);
        Drawable drawable = getIconDrawable(iconIndex);
        iconView.setImageDrawable(drawable);
        return iconView;
    }

    /**
     * Builds one horizontal row for a troop action: the own icon, then an arrow and the target
     * icon when the kill type is 0–5, then a text in the side's color. Own types 0–3 use war_info1
     * with count and distance, followed by war_info2 for a kill of types 0–3 or war_info3 with the
     * target's position for types 4 and 5. Any other own type uses war_info4 with level and own
     * position, plus war_info5 when a type 0–3 was killed.
     */
    private LinearLayout setStatus(TroopAction action) {
        LinearLayout statusBar = new LinearLayout(this);
        statusBar.setOrientation(LinearLayout.HORIZONTAL);
        statusBar.setPadding(0, 0, 0, 5);

        // start to create icon
        statusBar.addView(createIconView(action.getMyTroopType()), wrapParams);
        if (action.getKillTroopType() >= 0 && action.getKillTroopType() < 6) {
            // 39321 is the key that getIconDrawable maps to the war_arrow drawable.
            statusBar.addView(createIconView(39321), wrapParams);
            statusBar.addView(createIconView(action.getKillTroopType()), wrapParams);
        }

        // start to create my information about fight.
        TextView info = createTextView(action.isAttacker() ? attackerColor : defenderColor);

        StringBuffer sb = new StringBuffer();
        if (action.getMyTroopType() >= 0 && action.getMyTroopType() < 4) {
            sb.append(String.format(getString(R.string.war_info1), getTroopName(action.getMyTroopType()), action.getTroopCount()));
            sb.append(" ");
            // Example: type 0, count 100, distance 3 gives the war_info1 text, a space, then
            // forward_distance1 formatted with 3.
            sb.append(formatDistance(action.getForwardDistance()));

            if (action.getKillTroopType() >= 0 && action.getKillTroopType() < 4) {
                sb.append(" ");
                sb.append(String.format(getString(R.string.war_info2), getTroopName(action.getKillTroopType()), action
                        .getKillAmount(), action.getLoseAmount()));
            } else if (action.getKillTroopType() == 4 || action.getKillTroopType() == 5) {
                sb.append(" ");
                sb.append(String.format(getString(R.string.war_info3), getTroopName(action.getKillTroopType()), action
                        .getEnemyFortifyPosition().x, action.getEnemyFortifyPosition().y, action.getKillAmount()));
            }

        } else {
            // Types outside 0–3 land here, including the -1 default; getTroopName returns an empty
            // string for any type outside 0–5.
            sb.append(String.format(getString(R.string.war_info4), getTroopName(action.getMyTroopType()), action
                    .getFortificationLevel(), action.getMyFortifyPosition().x, action.getMyFortifyPosition().y));

            if (action.getKillTroopType() >= 0 && action.getKillTroopType() < 4) {
                sb.append(String.format(getString(R.string.war_info5), getTroopName(action.getKillTroopType()), action
                        .getKillAmount(), action.getLoseAmount()));
            }
        }
        info.setText(sb);

        info.setPadding(5, 0, 0, 0);
        statusBar.addView(info);
        return statusBar;

    }

    /**
     * Fills the loss table that already sits in the layout and makes it visible. The label always
     * uses attackerColor and playerName, and the four counts go in the order infantry, archer,
     * cavalry, siege.
     */
    private TableLayout showBattleStats(int infantryLoss, int archerLoss, int cavalryLoss, int siegeLoss) {
        TableLayout table = (TableLayout) findViewById(R.id.war_report_battle_stat_table);
        table.setVisibility(View.VISIBLE);

        TextView shortText = (TextView) findViewById(R.id.statlabel);
        TextView v1 = (TextView) findViewById(R.id.statqty1);
        TextView v2 = (TextView) findViewById(R.id.statqty2);
        TextView v3 = (TextView) findViewById(R.id.statqty3);
        TextView v4 = (TextView) findViewById(R.id.statqty4);

        shortText.setTextColor(attackerColor);
        shortText.setText(String.format(getString(R.string.war_report_statistic), playerName));

        v1.setText(String.valueOf(infantryLoss));
        v2.setText(String.valueOf(archerLoss));
        v3.setText(String.valueOf(cavalryLoss));
        v4.setText(String.valueOf(siegeLoss));
        return table;
    }

    /**
     * Colors a result line by side: 0 is the attacker and 1 the defender, and any other value is
     * logged and treated as the defender. The five counts go to battle_result_info in argument
     * order.
     */
    private TextView createBattleResultView(int _isAttacker, int inf1, int inf2,int arc1,int arc2,int cav1) {
        boolean isMine;
        if (_isAttacker == 1) { 
            isMine = false;
        } else if (_isAttacker == 0) {
            isMine = true;
        } else {
            KingdomLog.error("invalid attacker info,isAttacker is: " + _isAttacker );
            isMine = false;
        }
        TextView view_new = createTextView(isMine ? attackerColor : defenderColor);
        view_new.setText(String.format(getString(R.string.battle_result_info), inf1,inf2,arc1,arc2,cav1));
        return view_new;
    }

    /**
     * Decodes the side the same way as createBattleResultView, and also picks the name: attacker
     * lines carry playerName and all others opponentName, followed by the message.
     */
    private TextView createBattleMessageView(int _isAttacker, String msg ) {
        boolean isMine;
        if (_isAttacker == 1) {
            isMine = false;
        } else if (_isAttacker == 0) {
            isMine = true;
        } else {
            KingdomLog.error("invalid attacker info,isAttacker is: " + _isAttacker );
            isMine = false;
        }
        TextView view_new = createTextView(isMine ? attackerColor : defenderColor);
        view_new.setText(String.format(getString(R.string.battle_info), isMine ? playerName : opponentName, msg ));
        KingdomLog.info("msg: "+ msg);
        return view_new;
    }

    /**
     * Reads fields from the section's iterator in an order set by the troop type, so how many
     * fields are read depends on values read earlier. Always read: side flag, then type. Types 0–3
     * then read count, distance and kill type. Unless the kill type is -1, they go on to read the
     * target x and y (only for kill types 4 and 5), then the kill and lose amounts. Example:
     * fields 0#2#30#1#-1 give attacker, type 2, count 30, distance 1, no kill, and the amounts
     * stay 0. A non-numeric field throws NumberFormatException.
     */
    private TroopAction parseTroopAction(Iterator<String> iterator) {
        TroopAction action = new TroopAction();
        action.setAttacker(Integer.valueOf(iterator.next()).intValue()); // parse is attacker
        int troopType = Integer.valueOf(iterator.next()).intValue();
        // A type outside 0–5 leaves the rest of the section unread and the action at its defaults.
        if (troopType >= 0 && troopType < 6) {
            action.setMyTroopType(troopType);
            if (troopType >= 0 && troopType < 4) {
                action.setTroopCount(Integer.valueOf(iterator.next()).intValue());
                action.setForwardDistance(Integer.valueOf(iterator.next()).intValue());

                // parse kill information
                action.setKillTroopType(Integer.valueOf(iterator.next()).intValue());
                KingdomLog.info(action.toString());
                // -1 means nothing happened
                if (action.getKillTroopType() != -1) {
                    if (action.getKillTroopType() == 4 || action.getKillTroopType() == 5) {
                        // kill fortification
                        action.setEnemyFortifyPosition(Integer.valueOf(iterator.next()).intValue(), Integer.valueOf(iterator
                                .next()).intValue());
                    }
                    // Every kill other than -1 reads a kill amount and a lose amount; for
                    // fortification kills these follow the two coordinates.
                    action.setKillAmount(Integer.valueOf(iterator.next()).intValue());
                    action.setLoseAmount(Integer.valueOf(iterator.next()).intValue());
                }
                KingdomLog.info(action.toString());

            } else if (troopType == 4 || troopType == 5) {
                // The two arguments are read left to right, so the first field read is x and the
                // second is y.
                action.setMyFortifyPosition(Integer.valueOf(iterator.next()).intValue(), Integer.valueOf(iterator.next())
                        .intValue());
                action.setFortificationLevel(Integer.valueOf(iterator.next()).intValue());

                // parse kill information
                action.setKillTroopType(Integer.valueOf(iterator.next()).intValue());

                // A fortification reads amounts only for a kill of types 0–3; any other kill type
                // ends its fields here.
                if (action.getKillTroopType() >= 0 && action.getKillTroopType() < 4) {
                    // kill normal troop
                    action.setKillAmount(Integer.valueOf(iterator.next()).intValue());
                    action.setLoseAmount(Integer.valueOf(iterator.next()).intValue());
                }
            }
        }
        return action;
    }

    /**
     * Base text view for report rows: normal font, the given color, full width and centered
     * vertically. Callers change the color or appearance afterwards when they need to.
     */
    private TextView createTextView( int color) {
        TextView view = new TextView(this);
        view.setTextAppearance(this, R.style.TextAppearance_NormalTextFont);
        view.setTextColor(color);
        view.setLayoutParams(fullWidthParams);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    /**
     * Walks the '$' sections in order. Section 0 and troop rows go into contentLayout at once.
     * Battle messages (50) and result lines (52, 53) are collected in list and appended after the
     * war_details title once all sections are read, so they always sit below every troop row.
     * Section 51 fills the stats table in the layout. Section 54, negative numbers and numbers
     * above 54 add nothing.
     */
    private void showWarReport(String warLetterContent) {
        KingdomLog.info("warLetterContentis ---->" + warLetterContent);
        // One splitter per delimiter; sharp is pointed at each section in turn.
        TextUtils.SimpleStringSplitter tab = new TextUtils.SimpleStringSplitter('$');
        TextUtils.SimpleStringSplitter sharp = new TextUtils.SimpleStringSplitter('#');
        tab.setString(warLetterContent);
        // TROOP_ACTION_MAX and BATTLE_MESSAGE share the value 50, so troop-action numbers stop at
        // 49 and 50 itself is a battle message.
        final int HEAD = 0;
        final int TROOP_ACTION_MAX = 50;
        final int BATTLE_MESSAGE = 50;
        final int ATTACKER_STATS = 51;
        final int ATTACKER_PROS = 52;
        final int DEFENDER_STATS = 53;
        final int DEFENDER_PROS = 54;

        // One flag per troop-action number, so each number gets its heading once however many
        // sections share it. Index 0 is never touched because 0 goes to the header case.
        boolean headerAdded[] = new boolean[TROOP_ACTION_MAX];
        for (int i = 0; i < headerAdded.length; i++) {
            headerAdded[i] = false;
        }
        // Holds battle messages and result lines until every section has been read.
        ArrayList<TextView> list = new ArrayList<TextView>();
        for (String part : tab) {
            sharp.setString(part);
            Iterator<String> iterator = sharp.iterator();
            int header = StringUtils.parseInt(iterator.next(), 0);
            KingdomLog.info("header: " + header);
            switch (header) {
            case HEAD:
                playerName = iterator.next();
                opponentName = iterator.next();
                secondName = iterator.next();
                firstName = iterator.next();
                thirdName = iterator.next();
                isSimpleHeader = 1 == StringUtils.parseInt(iterator.next(), 0);

                // If the attacker is the current user or the leader in AllianceService's cache,
                // attacker rows get user_green and defender rows user_red; otherwise the two
                // colors swap.
                if ( (playerName.equals(GameState.getCurrentUser().name) || playerName.equals(AllianceService.getCache().leader))) {
                    attackerColor = getResources().getColor(R.color.user_green);
                    defenderColor = getResources().getColor(R.color.user_red);
                } else { // player is defender
                    attackerColor = getResources().getColor(R.color.user_red);
                    defenderColor = getResources().getColor(R.color.user_green);
                }
                TextView view1 = createTextView(attackerColor);
                TextView view2 = createTextView(defenderColor);
                TextView view3 = createTextView(attackerColor);
                view1.setText(String.format(getString(R.string.war_attacker_name), playerName));
                view2.setText(String.format(getString(R.string.war_defender_name), opponentName));
                // The simple header formats the first and second names; the full header formats
                // the first, third and second names in that order.
                if ( isSimpleHeader ) {
                    view3.setText(String.format(getString(R.string.war_letter_header_simple), firstName,secondName));    
                } else {
                    view3.setText(String.format(getString(R.string.war_letter_header), firstName,thirdName,secondName));    
                }
                
                // These three rows are added straight away, so they sit above any troop rows that
                // follow.
                contentLayout.addView(view1, fullWidthParams);
                contentLayout.addView(view2, fullWidthParams);
                contentLayout.addView(view3, fullWidthParams);
                break;

            default:
            	if ( header > 0 &&  header < TROOP_ACTION_MAX){
            		//normal troopAction
            		TroopAction act = parseTroopAction(iterator );
            		// Example: sections 3, 3, 5 give heading 3, two rows, heading 5, one row; a
            		// later 3 after the 5 adds a row but no second heading.
            		if ( !headerAdded[header] ) {
            			// We have to add counter header;
            			TextView tv = createHeaderView(String.format(getString(R.string.normal_action),header));
            			contentLayout.addView(tv, fullWidthParams);
            			headerAdded[header] = true;
            		}
            		LinearLayout statusBar = setStatus(act);
                    contentLayout.addView(statusBar, fullWidthParams);
            		
            	} else if ( header == BATTLE_MESSAGE ) {
            		// battle message
            		int isAttacker = Integer.valueOf(iterator.next());
            		String battleInfo = iterator.next();
            		KingdomLog.debug("battleInfo: "+battleInfo);
            		TextView tv = createBattleMessageView(isAttacker,battleInfo);
            		list.add(tv);
            	} else if ( header == ATTACKER_STATS ) {
            		int infantryLoss = Integer.valueOf(iterator.next()).intValue();
            		int archerLoss = Integer.valueOf(iterator.next()).intValue();
            		int cavalryLoss = Integer.valueOf(iterator.next()).intValue();
            		int siegeLoss = Integer.valueOf(iterator.next()).intValue();
            		// Updates the table in the layout in place, so if several 51 sections arrive,
            		// only the last one's numbers stay visible.
            		showBattleStats(infantryLoss,archerLoss,cavalryLoss,siegeLoss);
                } else if ( header ==  ATTACKER_PROS) {
                	
                	// Sections 52 and 53 share one field layout: a side flag, then five counts
                	// passed on in order.
                	int isAttacker = Integer.valueOf(iterator.next()).intValue();
                	
                	int inf1 = Integer.valueOf(iterator.next()).intValue();
            		int inf2 = Integer.valueOf(iterator.next()).intValue();
            		int arc1 = Integer.valueOf(iterator.next()).intValue();
            		int arc2 = Integer.valueOf(iterator.next()).intValue();
            		int cav1 = Integer.valueOf(iterator.next()).intValue();
            		TextView tv = createBattleResultView(isAttacker,inf1,inf2,arc1,arc2,cav1);
            		list.add(tv);
            		
				} else if ( header ==  DEFENDER_STATS) {
                	int isAttacker = Integer.valueOf(iterator.next()).intValue();
                	int inf1 = Integer.valueOf(iterator.next()).intValue();
            		int inf2 = Integer.valueOf(iterator.next()).intValue();
            		int arc1 = Integer.valueOf(iterator.next()).intValue();
            		int arc2 = Integer.valueOf(iterator.next()).intValue();
            		int cav1 = Integer.valueOf(iterator.next()).intValue();
            		TextView tv = createBattleResultView(isAttacker,inf1,inf2,arc1,arc2,cav1);
            		list.add(tv);
				} else if ( header ==  DEFENDER_PROS) {
					// Section 54 is only logged.
					KingdomLog.debug("nothing to do with header: "+header);
				}
            	break;
            }

        }
        //add title
        TextView tv = createHeaderView(getString(R.string.war_details));
        // The title is added even when list is empty; buffered lines follow in the order they were
        // read.
        contentLayout.addView(tv, fullWidthParams);
        for (TextView textView : list) {
			contentLayout.addView(textView,fullWidthParams);
		}
    }

    /**
     * Bold heading in the warProsView color and small-title style. The color is set again after
     * setTextAppearance because the appearance can replace the color that createTextView set.
     */
    private TextView createHeaderView(String rules) {
        TextView tv = createTextView( getResources().getColor(R.color.warProsView));
        tv.setTextAppearance(this, R.style.TextAppearance_SmallTitle);
        tv.setTextColor(getResources().getColor(R.color.warProsView));
        tv.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        tv.setText(rules);
        tv.setPadding(5,10,0,5);

        return tv;
    }

    /**
     * 0 uses the fixed forward_distance0 text. Positive and negative values each format the raw
     * number into their own string, so -2 reaches forward_distance2 with its minus sign.
     */
    private String formatDistance(int forwardDistance) {
        String ret = "";
        if (forwardDistance == 0) {
            ret = getString(R.string.forward_distance0);
        } else if (forwardDistance > 0) {
            ret = String.format(getString(R.string.forward_distance1), forwardDistance);
        } else {
            ret = String.format(getString(R.string.forward_distance2), forwardDistance);
        }
        return ret;
    }

    /**
     * Maps troop types 0–5 to resource names; any other value, such as the -1 default, yields an
     * empty string.
     */
    private String getTroopName(int troopType) {
        String ret = "";
        switch (troopType) {
        case 0:
            ret = getResources().getString(R.string.troop_type_name_infantry);
            break;
        case 1:
            ret = getResources().getString(R.string.troop_type_name_bow);
            break;
        case 2:
            ret = getResources().getString(R.string.troop_type_name_horseman);
            break;
        case 3:
            ret = getResources().getString(R.string.troop_type_name_chariot);
            break;
        case 4:
            ret = getResources().getString(R.string.troop_type_name_ballista);
            break;
        case 5:
            ret = getResources().getString(R.string.troop_type_name_catapult);
            break;
        default:
            break;
        }
        return ret;
    }

    private Drawable getIconDrawable(int iconIndex) {
        int id = 0;
        switch (iconIndex) {
        case 0:
            id = R.drawable.war_infantry;
            break;
        case 1:
            id = R.drawable.war_bow;
            break;
        case 2:
            id = R.drawable.war_horseman;
            break;
        case 3:
            id = R.drawable.war_chariot;
            break;
        case 4:
            id = R.drawable.war_ballista;
            break;
        case 5:
            id = R.drawable.war_catapult;
            break;
        case 39321:
            // arrow between own and killed troop
            id = R.drawable.war_arrow;
            break;
        default:
            break;
        }
        // 0 stands for no match here, since Android resource ids are never 0.
        if (id != 0) {
            return getResources().getDrawable(id);
        } else {
            return null;
        }
    }

    @Override
    protected void showLetter(Letter letter) {
        KingdomLog.info("letter type:" + letter.type);
        // Only type 2 letters are rendered; any other type is logged and leaves the content area
        // empty.
        if (letter.type == 2) {
            showWarReport(letter.content);
        } else {
            KingdomLog.warn("letter type not corret.");
        }

    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.letter_title);
        subtitleView = (TextView) findViewById(R.id.letter_subtitle);
        summaryView = (TextView) findViewById(R.id.summaryView);
        // contentLayout has to be bound before showLetter runs, because every report row is added
        // to it.
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        setTitleText(getString(R.string.warLetter));
        getConfirmButton().setVisibility(View.INVISIBLE);
    }

}
