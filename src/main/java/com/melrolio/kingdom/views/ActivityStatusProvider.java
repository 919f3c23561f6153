/*
 * Lets helpers such as ProgressDialogHelper ask whether the hosting screen is currently running.
 */
package com.melrolio.kingdom.views;

/**
 * Activity状态接口
 */
public interface ActivityStatusProvider {
	
	ActivityStatus getStatus();

}
