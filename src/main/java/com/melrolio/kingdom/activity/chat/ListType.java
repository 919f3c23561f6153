/*
 * Selects between the friend list and the block list.
 */
package com.melrolio.kingdom.activity.chat;

enum ListType {
    FRIEND, BLOCK
}
