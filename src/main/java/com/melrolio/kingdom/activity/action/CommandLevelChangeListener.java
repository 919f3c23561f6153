package com.melrolio.kingdom.activity.action;

import android.widget.RadioGroup;

import com.melrolio.kingdom.R;

class CommandLevelChangeListener implements RadioGroup.OnCheckedChangeListener {
    final CommandActivity activity;

    CommandLevelChangeListener(CommandActivity activity) {
        this.activity = activity;
    }

    /**
     * Maps the chosen radio button to troopType: armor 0, spear 1, bow 2, horse 3. Any other id
     * keeps the previous value.
     */
    public void onCheckedChanged(RadioGroup ratioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.armor:
                activity.troopType = 0;
                break;
            case R.id.spear:
                activity.troopType = 1;
                break;
            case R.id.bow:
                activity.troopType = 2;
                break;
            case R.id.horse:
                activity.troopType = 3;
                break;
        }
    }
}
