package com.melrolio.kingdom.views;

/**
 * 值变化的时候该接口监听事件。
 */
public interface ValueListener {
	/**
	 * 值变化。
	 * @param value 目前值
	 */
	void onValueChanged(int value);
}
