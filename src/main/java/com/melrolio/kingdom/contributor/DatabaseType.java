/*
 * Names the two local tables SyncManager can refresh; each value also forms a preference key.
 */
package com.melrolio.kingdom.contributor;

public enum DatabaseType {
	TREASURES_DATABASE,
	BARRACKS_DATABASE,
}
