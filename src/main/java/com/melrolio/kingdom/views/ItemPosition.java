package com.melrolio.kingdom.views;

public enum ItemPosition {

    /**
     * Marks whether an item is the first, a middle or the last one.
     */
    AT_FIRST, NORMAL, AT_LAST
}
