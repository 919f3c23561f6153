package com.melrolio.kingdom.activity.action;

import android.widget.RadioGroup;

import com.melrolio.kingdom.R;

class CommandLevelChangeListener implements RadioGroup.OnCheckedChangeListener {
    final CommandActivity activity;

    CommandLevelChangeListener(CommandActivity activity) {
        this.activity = activity;
    }

    /**
     * Maps the chosen radio button to the target troop type: target_0 to target_3 give 0 to 3.
     * Any other id keeps the previous value.
     */
    public void onCheckedChanged(RadioGroup ratioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.target_0:
                activity.target = 0;
                break;
            case R.id.target_1:
                activity.target = 1;
                break;
            case R.id.target_2:
                activity.target = 2;
                break;
            case R.id.target_3:
                activity.target = 3;
                break;
        }
    }
}
