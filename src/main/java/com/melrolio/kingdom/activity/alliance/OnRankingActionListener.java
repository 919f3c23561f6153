/*
 * Role change from a ranking row: a target role, or -1 on demote.
 */
package com.melrolio.kingdom.activity.alliance;

public interface OnRankingActionListener {
    public void changeRole(int position ,int roleType);
}
