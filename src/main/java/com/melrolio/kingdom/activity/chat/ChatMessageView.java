/*
 * Holds the widgets of one chat row and fills them from a message's fields. The constructor looks
 * up the child views once. bind then sets the level frame, hides the optional parts, and shows the
 * message-type icon and unread count when the values call for them. It also works out which name
 * to show for whispers and colours the row by whether that shown name is the player's own. The two
 * colours are static, so every row shares them.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;

public class ChatMessageView {
    /**
     * Assign both colours before any bind call; if they are never assigned they stay 0, an int
     * colour with zero alpha.
     */
    public static int highlightColor;
    public static int normalColor;
    private TextView titleView;
    private TextView nameView;
    private TextView statusView;
    private TextView detailView;
    private TextView badgeView;
	private ImageView typeIcon;
	private ImageView levelIcon;
    /**
     * Raw name passed to the last bind, not necessarily the name shown; null until bind runs.
     */
    private String userName;

    public ChatMessageView(View view) {
        this.userName = null;
        this.titleView = (TextView) view.findViewById(R.id.chatTitle);
        this.nameView = (TextView) view.findViewById(R.id.chatName);
        this.statusView = (TextView) view.findViewById(R.id.chatStatus);
        this.detailView = (TextView) view.findViewById(R.id.chatDetail);
        this.badgeView = (TextView) view.findViewById(R.id.chatBadgeNumber);
        this.typeIcon = (ImageView) view.findViewById(R.id.messagetypeicon);        
        this.levelIcon = (ImageView) view.findViewById(R.id.chatlevelicon);        
    }

    private void applyTextColor(String userName) {
        if (isSelf(userName)) {
            this.titleView.setTextColor(highlightColor);
            this.nameView.setTextColor(highlightColor);
            this.statusView.setTextColor(highlightColor);
            this.detailView.setTextColor(highlightColor);
        } else {
            this.titleView.setTextColor(normalColor);
            this.nameView.setTextColor(normalColor);
            this.statusView.setTextColor(normalColor);
            this.detailView.setTextColor(normalColor);
        }
    }

    /**
     * userName must not be null, since equals is called on it.
     */
    private boolean isSelf(String userName) {
        return userName.equals(GameState.getInstance().name);
    }

    public String getUserName() {
        return userName;
    }

    public void bind(int chatType, String title, String name, String detail, int messageType, int preName, int flag, int badge, int levelIconFlag) {
        String tempName = name;
        String whisperTarget = name;
        this.userName = name;
        
        if(levelIconFlag == 1){
        	this.levelIcon.setImageDrawable(Kingdom.instance.getResources().getDrawable(R.drawable.frame_currency_cdr));
        	this.levelIcon.setVisibility(View.VISIBLE);
        }
        else if(levelIconFlag == 2){
        	this.levelIcon.setImageDrawable(Kingdom.instance.getResources().getDrawable(R.drawable.frame_currency_general));
        	this.levelIcon.setVisibility(View.VISIBLE);
        }
        else if(levelIconFlag == 3){
        	this.levelIcon.setImageDrawable(Kingdom.instance.getResources().getDrawable(R.drawable.frame_currency_noble));
        	this.levelIcon.setVisibility(View.VISIBLE);
        }
        else if(levelIconFlag == 4){
        	this.levelIcon.setImageDrawable(Kingdom.instance.getResources().getDrawable(R.drawable.frame_currency_parvenu));
        	this.levelIcon.setVisibility(View.VISIBLE);
        }
        else if(levelIconFlag == 5){
        	this.levelIcon.setImageDrawable(Kingdom.instance.getResources().getDrawable(R.drawable.frame_currency_sr_gt));
        	this.levelIcon.setVisibility(View.VISIBLE);
        }
        
        // These parts are hidden first, so each branch below only has to show what applies and a
        // row bound again does not keep parts shown for an earlier message.
        this.statusView.setVisibility(View.GONE);
		this.typeIcon.setVisibility(View.GONE);
		this.badgeView.setVisibility(View.GONE);

		this.titleView.setText(title);
		this.detailView.setText(detail);
        
		// Types 0 and 3, and any value outside 1 to 5, leave the type icon hidden.
		if(messageType != 0)
		{
    		if(messageType == 1)
    		{
    			typeIcon.setImageDrawable(Kingdom.instance.getResources().getDrawable(R.drawable.mail_icon_attack));
    			typeIcon.setVisibility(View.VISIBLE);
    		}
    		else if(messageType == 2)
    		{
    			typeIcon.setImageDrawable(Kingdom.instance.getResources().getDrawable(R.drawable.mail_icon_defence));
    			typeIcon.setVisibility(View.VISIBLE);
    		}
    		else if(messageType == 3)
    		{
    		}
    		else if(messageType == 4)
    		{
    			typeIcon.setImageDrawable(Kingdom.instance.getResources().getDrawable(R.drawable.mail_icon_neutral));
    			typeIcon.setVisibility(View.VISIBLE);
    		}
    		else if(messageType == 5)
    		{
    			typeIcon.setImageDrawable(Kingdom.instance.getResources().getDrawable(R.drawable.mail_icon_reinforce));
    			typeIcon.setVisibility(View.VISIBLE);
    		}
		}
		
		// For a whisper, preName 1 means the message came from name: the row shows name and the
		// target is the player. Otherwise the row shows the player and name stays the target; for
		// example, with player "Ann", name "Bob" and preName 0, the row reads Ann and the status
		// names Bob.
		if(chatType == 3){
		    this.statusView.setVisibility(View.VISIBLE);
		    if (preName == 1) {
		        tempName = name;
		        whisperTarget = GameState.getInstance().name;
		    } else {
		        tempName = GameState.getInstance().name;
		    }
		}
		else{
		    tempName = name;
		    whisperTarget = null;
		}

        if (badge > 0) {
            this.badgeView.setVisibility(View.VISIBLE);
            this.badgeView.setText(String.valueOf(badge));
        }
        this.nameView.setText(tempName);
        this.statusView.setText(String.format(Kingdom.instance.getString(R.string.chat_whisper_target), whisperTarget));
        // The highlight follows the shown name, so the player's own messages and outgoing whispers
        // are highlighted.
        applyTextColor(tempName);
    }
}
