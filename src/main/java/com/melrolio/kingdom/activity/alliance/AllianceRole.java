package com.melrolio.kingdom.activity.alliance;

/**
 * The player's standing in an alliance, as the home screen shows it.
 */
enum AllianceRole {
    NONE, WAITING_FOR_ACCEPT, NORMAL_MEMBER, VICE_LEADER, LEADER
}
