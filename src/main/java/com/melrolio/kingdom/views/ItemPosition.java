package com.melrolio.kingdom.views;

public enum ItemPosition {

    /**
     * Marks whether an item is the first, a middle or the last one, or a page the only one.
     */
    AT_FIRST, NORMAL, AT_LAST, ONE_PAGE
}
