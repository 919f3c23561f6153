/*
 * Two constants, SELF and OPPONENT, with no further state or behaviour.
 */
package com.melrolio.kingdom.views;

public enum Side {

	SELF,
	OPPONENT,
	;
}
