package com.melrolio.kingdom.views;

/**
 * Activity状态
 */
public enum ActivityStatus {
	/**
	 * TabActivityTemplate sets RUN in onCreate and onResume, and STOP on pause, stop and destroy.
	 */
	RUN     , // running
	STOP    , // not running
	;
}
