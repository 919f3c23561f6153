package com.melrolio.kingdom.remote.task;

/** What a BlockListTask does with the block list. */
public enum BlockAction {
    GETLIST, ADD, REMOVE
}
