/*
 * Updates the shared KingdomRequests.trapSlots grid from a reply that lists traps first and then
 * turrets, each by column and row. Every slot's upgrading flag and countdown are reset before
 * parsing, so KingdomRequests.refreshTaskMarkers must run afterwards to restore task markers. All
 * 15 slot objects must already exist, which loadTrapSlots ensures. A full parse sets
 * KingdomRequests.loaded.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.GuardUnit;

import java.util.Iterator;

class TrapStateParser implements ResponseHandler {

    @Override
    public void fillData(Iterator<String> iterator, Response rsp, Object... args) {
        // Slots absent from the reply keep their previous type, level and stats; only the
        // upgrading state is reset here.
        for (int i = 0; i < 15; i++) {
            KingdomRequests.trapSlots[i].upgrading = false;
            KingdomRequests.trapSlots[i].countdownSeconds = 0;
        }
        int trapCount = Integer.valueOf(iterator.next());
        for (int i = 0; i < trapCount; i++) {
            int col = Integer.valueOf(iterator.next());
            int row = Integer.valueOf(iterator.next());
            // The row is flipped to match loadTrapSlots: column 3, row 0 lands in slot 3 + 2 * 5 =
            // 13. A column outside 0 to 4 or a row outside 0 to 2 gives an index outside the array
            // or another slot's index, as column 5, row 1 gives 10.
            GuardUnit unit = KingdomRequests.trapSlots[col  + (2 - row) * 5];
            unit.type = BuildingType.TRAP;
            unit.level = Integer.valueOf(iterator.next());
            unit.needTime = Long.valueOf(iterator.next());
            // After the position, a trap record takes 11 tokens: level, time, the fifth resource
            // cost, hit points, defense, accuracy, range, then resource costs 0 to 3.
            unit.needResources[4] = Integer.valueOf(iterator.next());
            unit.trapHitPoints = Integer.valueOf(iterator.next());
            unit.trapDefense = Integer.valueOf(iterator.next());
            unit.accuracy = Integer.valueOf(iterator.next());
            unit.range = Integer.valueOf(iterator.next());
            unit.needResources[0] = Integer.valueOf(iterator.next());
            unit.needResources[1] = Integer.valueOf(iterator.next());
            unit.needResources[2] = Integer.valueOf(iterator.next());
            unit.needResources[3] = Integer.valueOf(iterator.next());
        }
        int turretCount = Integer.valueOf(iterator.next());
        for (int i = 0; i < turretCount; i++) {
            int col = Integer.valueOf(iterator.next());
            int row = Integer.valueOf(iterator.next());
            GuardUnit unit = KingdomRequests.trapSlots[col  + (2 - row) * 5];
            unit.type = BuildingType.TURRET;
            unit.level = Integer.valueOf(iterator.next());
            unit.needTime = Long.valueOf(iterator.next());
            // After the position, a turret record takes 15 tokens. They are level, time and fifth
            // resource as for traps, then attack, defense, hit points, three bonuses, accuracy,
            // range and resource costs 0 to 3.
            unit.needResources[4] = Integer.valueOf(iterator.next());
            unit.attack = Integer.valueOf(iterator.next());
            unit.turretDefense = Integer.valueOf(iterator.next());
            unit.turretHitPoints = Integer.valueOf(iterator.next());
            unit.attackBonus = Integer.valueOf(iterator.next());
            unit.defenseBonus = Integer.valueOf(iterator.next());
            unit.healthBonus = Integer.valueOf(iterator.next());
            unit.accuracy = Integer.valueOf(iterator.next());
            unit.range = Integer.valueOf(iterator.next());
            unit.needResources[0] = Integer.valueOf(iterator.next());
            unit.needResources[1] = Integer.valueOf(iterator.next());
            unit.needResources[2] = Integer.valueOf(iterator.next());
            unit.needResources[3] = Integer.valueOf(iterator.next());
        }
        // Reached only when both lists parse fully. An exception earlier leaves loaded unchanged
        // and the slots partly updated.
        KingdomRequests.loaded = true;
    }

    @Override
    public void describeError(Iterator<String> iterator, Response rsp, Object... args) {
        rsp.message =  RequestHelper.buildErrorMessage(rsp.code);

    }
}
