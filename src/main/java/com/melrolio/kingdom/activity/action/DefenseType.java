package com.melrolio.kingdom.activity.action;

/**
 * Declaration order fixes ordinal(): TRAP is 0 and TURRET is 1.
 */
enum DefenseType {
    TRAP, TURRET
}
