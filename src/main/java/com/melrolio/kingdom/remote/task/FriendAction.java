package com.melrolio.kingdom.remote.task;

/** What a FriendListTask does with the friend list. */
public enum FriendAction {
    GETLIST, ADD, REMOVE
}
