/*
 * Callback that receives the position of the list row acted on.
 */
package com.melrolio.kingdom.activity.alliance;

public interface OnItemActionListener {
	void onItemAction(int position);
}
