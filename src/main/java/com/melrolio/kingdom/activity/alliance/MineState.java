/*
 * Four states pairing whether a mine is held with leader status.
 */
package com.melrolio.kingdom.activity.alliance;

enum MineState {
    NOT_HOLD,
    LEADER_NOT_HOLD,
    NORMAL_HOLD,
    LEADER_HOLD;
}
