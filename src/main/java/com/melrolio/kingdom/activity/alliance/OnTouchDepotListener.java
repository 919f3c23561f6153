/*
 * Callback for a tap on a mine, given its index in the map.
 */
package com.melrolio.kingdom.activity.alliance;

public interface OnTouchDepotListener {
    public void onDepotTouch(int position);
}
