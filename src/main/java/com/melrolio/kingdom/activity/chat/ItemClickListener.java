/*
 * Passes a tap on a list row to that row's NameListener, with the name the row holds at that
 * moment; if no listener is set, the tap is dropped.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

/**
 * On click, calls selection listener
 */
class ItemClickListener implements View.OnClickListener {
    final FriendBlockListItemView itemView;

    ItemClickListener(FriendBlockListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (itemView.listener != null) {
            itemView.listener.onNameSelected(itemView.userName);
        }
    }
}
