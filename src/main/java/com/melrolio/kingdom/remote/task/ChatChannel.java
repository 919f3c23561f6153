package com.melrolio.kingdom.remote.task;

/** The chat channel a message is sent to. */
public enum ChatChannel {
    WORLD, ALLIANCE, PRIVATE
}
