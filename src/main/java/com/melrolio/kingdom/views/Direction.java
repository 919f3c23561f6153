/*
 * Five direction values: NONE plus the four screen directions.
 */
package com.melrolio.kingdom.views;

public enum Direction {

	NONE,UP,DOWN,LEFT,RIGHT;
}
