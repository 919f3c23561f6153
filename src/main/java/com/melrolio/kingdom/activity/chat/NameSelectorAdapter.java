/*
 * Stores a tapped name as the activity's selection for the list picked by mode and shows it in the
 * selected-name label. Each mode keeps its own selection, and the remove listeners later act on
 * that selection.
 */
package com.melrolio.kingdom.activity.chat;

import com.melrolio.kingdom.R;

/**
 * objects of this class are able to process click on names in the list        
 */
class NameSelectorAdapter implements NameListener {
    final FriendBlockActivity activity;

    NameSelectorAdapter(FriendBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNameSelected(String userName) {
        switch (activity.mode) {
            case FRIEND:
                activity.selectedFriend = userName;
                activity.selectedText.setText(String.format(activity.getString(R.string.friend_block_selected), activity.selectedFriend));
                break;
            case BLOCK:
                activity.selectedBlocked = userName;
                activity.selectedText.setText(String.format(activity.getString(R.string.friend_block_selected), activity.selectedBlocked));
                break;
        }
    }
}
