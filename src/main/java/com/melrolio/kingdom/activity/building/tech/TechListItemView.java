/*
 * One row of the tech list: it inflates its own layout, fills in name, description, required level
 * and build time from a TechItem, and switches a KingdomToggleButton between normal and speed-up
 * modes. bind passes the previously bound id to ItemBinder.hideItem before taking the new one, so
 * a recycled row stops the old countdown. For available techs it asks showItem to run a countdown
 * in the time field.
 */
package com.melrolio.kingdom.activity.building.tech;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.ItemBinder;
import com.melrolio.kingdom.views.KingdomToggleButton;

/**
 * Tech List Item View
 */
public class TechListItemView extends LinearLayout {
    private TextView nameView;
    private TextView descView;
    private TextView levelView;
    private TextView timeView;
    private KingdomToggleButton actionButton;
    /**
     * Id this row was last bound to, or -1 when unbound or reset; bind hands it to hideItem before
     * overwriting it.
     */
    int lastId = -1;
    
    @SuppressWarnings("unused")
    private BroadcastReceiver receiver = new TechItemReceiver(this);
    private ItemBinder listener;
    private Context context;

    /**
     * Create new tech list item view
     */
    public TechListItemView(Context context, ItemBinder listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(2130903163, this, true);

        nameView = (TextView) findViewById(R.id.tech_name);
        descView = (TextView) findViewById(R.id.tech_desc);
        levelView = (TextView) findViewById(R.id.tech_level);
        timeView = (TextView) findViewById(R.id.tech_time);
        
        actionButton = (KingdomToggleButton) findViewById(R.id.tech_button);
        actionButton.setNormalText(context.getString(2131034565));
        actionButton.setSpeedUpText(context.getString(2131034566));
    }

    private void setTechText(int id, int level) {
        // Name and description come from parallel string arrays indexed by the row id. An id past
        // the end of the name array leaves the description that bind set earlier.
        String[] array = Kingdom.instance.getResources().getStringArray(2131230723);
        String[] arrayDesc = Kingdom.instance.getResources().getStringArray(2131230724);

        if (array.length > id && array[id] != null) {
            nameView.setText(array[id] + " " + getResources().getString(2131034145) + level);
            descView.setText(arrayDesc[id]);
        }
    }

    public void reset() {
        lastId = -1;
    }

    public void bind(int id, TechItem techItem, boolean force) {
        KingdomLog.info("mLastID:" + lastId);
        listener.hideItem(lastId);
        lastId = id;

        descView.setText(techItem.getDescription());
        levelView.setText(String.valueOf(techItem.getRequiredLevel()));
        // The button is disabled only when the required level is above the player's level and the
        // tech is not available. For example, required level 8 with player level 5 disables it
        // unless the tech is available, while required level 3 keeps it enabled.
        if (techItem.getRequiredLevel() > GameState.getPlayerInfo().level) {
            levelView.setTextColor(context.getResources().getColor(2131099657));
            if (!techItem.isAvailable()) {
                KingdomLog.info("setting btn invalid");
                actionButton.setValid(false);
            }
            else{
                actionButton.setValid(true);
            }
        } else {
            levelView.setTextColor(context.getResources().getColor(2131099649));
            actionButton.setValid(true);
        }

        timeView.setText(StringUtils.formatDuration(techItem.getBuildTime() * 1000));
        KingdomLog.info("name: " + techItem.getName() + ",techListItem.getTechTimer(): " + techItem.getBuildTime());
        int currentLevel = techItem.getLevel();
        // At level 10 or above, the button, level and time are hidden and showItem is not called
        // for this row.
        if (currentLevel >= 10) {
            actionButton.setVisibility(View.INVISIBLE);
            levelView.setVisibility(View.INVISIBLE);
            timeView.setVisibility(View.INVISIBLE);

        } else {
            actionButton.setVisibility(View.VISIBLE);
            levelView.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);

            if (techItem.isAvailable()) {
                // The progress time is multiplied by 1000 before it goes to the countdown, the
                // same scaling used for the build time above.
                listener.showItem(lastId, timeView, techItem.getProgressTime() * 1000, null, 0, 0);
                actionButton.showSpeedUp();
            } else {
                actionButton.showNormal();
            }
            actionButton.setBtnTAG(lastId);
        }

        // This runs last, so array text replaces the description taken from techItem.
        setTechText(lastId, techItem.getLevel());
    }
}
