/*
 * Radio group listener that stores the chosen side in the direction field of the CommandActivity
 * it was built with. It writes the field directly and calls nothing else, so the activity must
 * read direction itself whenever it needs the current choice. The group argument is ignored; only
 * the checked id decides the value.
 */
package com.melrolio.kingdom.activity.action;

import android.widget.RadioGroup;

import com.melrolio.kingdom.R;

class CommandSideChangeListener implements RadioGroup.OnCheckedChangeListener {
    final CommandActivity activity;

    CommandSideChangeListener(CommandActivity activity) {
        this.activity = activity;
    }

    /**
     * Maps the chosen radio button to a direction: left 1, middle 2, right 3. Other ids leave
     * direction unchanged.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.direction_right:
                activity.direction = 3;
                break;
            case R.id.direction_middle:
                activity.direction = 2;
                break;
            case R.id.direction_left:
                activity.direction = 1;
                break;
        }
    }
}
