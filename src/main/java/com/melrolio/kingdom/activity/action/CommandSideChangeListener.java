package com.melrolio.kingdom.activity.action;

import android.widget.RadioGroup;

import com.melrolio.kingdom.R;

class CommandSideChangeListener implements RadioGroup.OnCheckedChangeListener {
    final CommandActivity activity;

    CommandSideChangeListener(CommandActivity activity) {
        this.activity = activity;
    }

    /**
     * Maps the chosen radio button to a target number: bottom 3, middle 2, top 1. Other ids leave
     * target unchanged.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.bottom:
                activity.target = 3;
                break;
            case R.id.middle:
                activity.target = 2;
                break;
            case R.id.top:
                activity.target = 1;
                break;
        }
    }
}
