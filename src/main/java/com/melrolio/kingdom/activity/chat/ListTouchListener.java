/*
 * Stops the chat list from following new messages once the user touches it.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.log.KingdomLog;

/**
 * messes with scrolling of list view
 */
class ListTouchListener implements View.OnTouchListener {
    final ChatSubAcvitityTemplate template;

    ListTouchListener(ChatSubAcvitityTemplate template) {
        this.template = template;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int id = v.getId();
        if (id == R.id.listView) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                KingdomLog.info("touch down on list view");
                // With transcript mode disabled, added items no longer scroll the list to the
                // bottom, and nothing here turns it back on.
                template.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
            }
        }
        // Returning false leaves the event unconsumed, so the list still scrolls and handles taps.
        return false;
    }
}
