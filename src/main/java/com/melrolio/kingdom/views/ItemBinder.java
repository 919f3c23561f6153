/*
 * Callback pair for showing an entry at a position in a TextView, along with timing values, and
 * for hiding that position again.
 */
package com.melrolio.kingdom.views;

import android.widget.TextView;

public interface ItemBinder {
	/**
	 * 显示一个模块。
	 */
	void showItem(int position, TextView view, long now, String text, int seconds, long millis);
	/**
	 * 隐藏一个模块
	 */
	void hideItem(int position);
}
