/*
 * Enum of the two values TRAP and TURRET, with no fields or methods.
 */
package com.melrolio.kingdom.contributor;

public enum BuildingType {
    TRAP, TURRET
}
