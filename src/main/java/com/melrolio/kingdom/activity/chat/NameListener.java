package com.melrolio.kingdom.activity.chat;

/**
 * represents an object that is able to receive clicks on user names in the list 
 */
public interface NameListener {
    /**
     * Called with the name of the row the user tapped.
     */
    void onNameSelected(String userName);
}
