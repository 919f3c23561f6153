/*
 * Enum with the two values SELF and OPPONENT and no fields or methods.
 */
package com.melrolio.kingdom.activity.action;

enum TargetSide {
    SELF, OPPONENT
}
