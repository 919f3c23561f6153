/*
 * Turns the server's token stream for an attack into the shared battle record held by
 * AttackService and attaches that record to the response. fillData leads to readAttack and
 * describeError leads to setDescription. readAttack consumes tokens strictly in order: a result
 * code, the battle header, two blocks of troop slots, traps, turrets and an optional online flag.
 * It must pull every announced token even when it cannot store it, because any missed or extra
 * read shifts every later field. The whole parse runs while holding the lock on the shared record.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.api.result.AttackResult;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Iterator;

class AttackHandler implements ResponseHandler {

    public void setDescription(Iterator iterator,
                               AttackResult response, Object... args) {
        // No attack-specific codes exist here, so every error code goes through the generic
        // message builder.
        response.message = RequestHelper.buildErrorMessage(response.code);
    }

    @Override
    public void describeError(Iterator iterator, Response response, Object... args) {
        setDescription(iterator, (AttackResult) response, args);
    }

    /**
     * args[0] is the requested attack type and args[1] the PvP option flag. Both are read as
     * strings, so a null argument becomes "null" and falls back to the default. That default is -1
     * for the type, which reads no troop blocks, and 0 for the option, which reads no online flag.
     */
    public void readAttack(Iterator iterator, AttackResult response, Object... args) {

        if (args.length < 1) {
            throw new RuntimeException("You should sepecific the attack type.");
        }
        int requestAttackType = StringUtils.parseInt(String.valueOf(args[0]), -1);
        int requestPvpOptions = StringUtils.parseInt(String.valueOf(args[1]), 0);

        // The record is static and shared by every request. Another thread that locks the same
        // object therefore never sees it half written.
        synchronized (AttackService.attackData) {
                // A code below 100 means battle data follows. Any other code leaves the earlier
                // contents of the record in place and only sets an error message.
                AttackService.attackData.resultCode = Integer.valueOf((String) iterator.next());

                if (AttackService.attackData.resultCode < 100) {
                    AttackService.attackData.battleId = Integer.valueOf((String) iterator.next());

                    AttackService.attackData.battleTime = Long.valueOf((String) iterator.next());

                    // The round, its end in server seconds, the field length and whether orders
                    // are open follow the battle time.
                    AttackService.attackData.round = Integer.valueOf((String) iterator.next());
                    AttackService.attackData.remainingSeconds = Long.valueOf((String) iterator.next());
                    AttackService.attackData.fieldLength = Integer.valueOf((String) iterator.next());
                    // Any token other than exactly "0" turns orders on.
                    AttackService.attackData.commandEnabled = !"0".equals(iterator.next());

                    // type of attack//
                    AttackService.attackData.fighterType = requestAttackType;

                    // The order of the two troop blocks depends on the type the caller requested,
                    // not on anything the server sent. Type 2 reads the player's four slots first.
                    // Type 4 reads the opponent's first. Any other type reads neither block, so
                    // the next token is taken as the trap count.
                    if (AttackService.attackData.fighterType == 2) {
                        // Each slot has eight fields (type, level, count, attack, defense, position,
                        // direction, target), so both sides together use 64 values.
                        for (int i = 0; i < 4; i++) {
                            AttackService.attackData.playerTroopTypes[i] = Integer.valueOf((String) iterator
                                    .next());
                            AttackService.attackData.playerTroopLevels[i] = Integer.valueOf((String) iterator
                                    .next());
                            AttackService.attackData.selfTroopCounts[i] = Integer.valueOf((String) iterator
                                    .next());
                            AttackService.attackData.playerTroopAttack[i] = Integer.valueOf((String) iterator
                                    .next());
                            AttackService.attackData.playerTroopDefense[i] = Integer.valueOf((String) iterator
                                    .next());
                            AttackService.attackData.selfPositions[i] = Integer.valueOf((String) iterator.next());
                            AttackService.attackData.directions[i] = Integer.valueOf((String) iterator.next());
                            AttackService.attackData.targets[i] = Integer.valueOf((String) iterator.next());
                        }
                        for (int i = 0; i < 4; i++) {
                            AttackService.attackData.opponentTroopTypes[i] = Integer.valueOf((String) iterator
                                    .next());
                            AttackService.attackData.opponentTroopLevels[i] = Integer.valueOf((String) iterator
                                    .next());
                            AttackService.attackData.opponentTroopCounts[i] = Integer.valueOf((String) iterator
                                    .next());
                            AttackService.attackData.opponentTroopAttack[i] = Integer.valueOf((String) iterator
                                    .next());
                            AttackService.attackData.opponentTroopDefense[i] = Integer.valueOf((String) iterator
                                    .next());
                            AttackService.attackData.opponentPositions[i] = Integer.valueOf((String) iterator.next());
                            AttackService.attackData.opponentDirections[i] = Integer.valueOf((String) iterator.next());
                            AttackService.attackData.opponentTargets[i] = Integer.valueOf((String) iterator.next());
                        }

                    } else if (AttackService.attackData.fighterType == 4) {
                        for (int i = 0; i < 4; i++) {
                            AttackService.attackData.opponentTroopTypes[i] = Integer.valueOf((String) iterator
                                    .next());
                            AttackService.attackData.opponentTroopLevels[i] = Integer.valueOf((String) iterator
                                    .next());
                            AttackService.attackData.opponentTroopCounts[i] = Integer.valueOf((String) iterator
                                    .next());
                            AttackService.attackData.opponentTroopAttack[i] = Integer.valueOf((String) iterator
                                    .next());
                            AttackService.attackData.opponentTroopDefense[i] = Integer.valueOf((String) iterator
                                    .next());
                            AttackService.attackData.opponentPositions[i] = Integer.valueOf((String) iterator.next());
                            AttackService.attackData.opponentDirections[i] = Integer.valueOf((String) iterator.next());
                            AttackService.attackData.opponentTargets[i] = Integer.valueOf((String) iterator.next());
                        }
                        for (int i = 0; i < 4; i++) {
                            AttackService.attackData.playerTroopTypes[i] = Integer.valueOf((String) iterator
                                    .next());
                            AttackService.attackData.playerTroopLevels[i] = Integer.valueOf((String) iterator
                                    .next());
                            AttackService.attackData.selfTroopCounts[i] = Integer.valueOf((String) iterator
                                    .next());
                            AttackService.attackData.playerTroopAttack[i] = Integer.valueOf((String) iterator
                                    .next());
                            AttackService.attackData.playerTroopDefense[i] = Integer.valueOf((String) iterator
                                    .next());
                            AttackService.attackData.selfPositions[i] = Integer.valueOf((String) iterator.next());
                            AttackService.attackData.directions[i] = Integer.valueOf((String) iterator.next());
                            AttackService.attackData.targets[i] = Integer.valueOf((String) iterator.next());
                        }
                    }

                    // The count is logged before the capacity clamp, so the log shows what the
                    // server announced.
                    int trapCount = Integer.valueOf((String) iterator.next());
                    KingdomLog.info("trap counts:" + trapCount);
                    // The smallest of the three arrays bounds how many traps fit, which keeps
                    // every index below valid in all five arrays.
                    int trapCapacity = Math.min(AttackService.attackData.trapTypes.length,
                            Math.min(AttackService.attackData.trapLevels.length,
                                    AttackService.attackData.trapAmounts.length));
                    // Every announced trap is read so the stream stays aligned, but only the first
                    // trapCapacity are kept. For example, a count of 7 with capacity 5 consumes 35
                    // tokens, stores 5 traps and sets trapCount to 5.
                    for (int i = 0; i < trapCount; i++) {
                        int trapType = Integer.valueOf((String) iterator.next());
                        int trapLevel = Integer.valueOf((String) iterator.next());
                        int trapAmount = Integer.valueOf((String) iterator.next());
                        int trapX = Integer.valueOf((String) iterator.next());
                        int trapY = Integer.valueOf((String) iterator.next());
                        if (i < trapCapacity) {
                            AttackService.attackData.trapX[i] = trapX;
                            AttackService.attackData.trapY[i] = trapY;
                            AttackService.attackData.trapTypes[i] = trapType;
                            AttackService.attackData.trapLevels[i] = trapLevel;
                            AttackService.attackData.trapAmounts[i] = trapAmount;
                        }
                    }
                    AttackService.attackData.trapCount = Math.min(trapCount, trapCapacity);

                    // Turrets follow the same count-plus-five-fields layout and the same capacity
                    // rule as traps.
                    int turretCount = Integer.valueOf((String) iterator.next());
                    KingdomLog.info("turrets counts:" + turretCount);
                    int turretCapacity = Math.min(AttackService.attackData.turretTypes.length,
                            Math.min(AttackService.attackData.turretLevels.length,
                                    AttackService.attackData.turretAmounts.length));
                    for (int i = 0; i < turretCount; i++) {
                        int turretType = Integer.valueOf((String) iterator.next());
                        int turretLevel = Integer.valueOf((String) iterator.next());
                        int turretAmount = Integer.valueOf((String) iterator.next());
                        int turretX = Integer.valueOf((String) iterator.next());
                        int turretY = Integer.valueOf((String) iterator.next());
                        if (i < turretCapacity) {
                            AttackService.attackData.turretX[i] = turretX;
                            AttackService.attackData.turretY[i] = turretY;
                            AttackService.attackData.turretTypes[i] = turretType;
                            AttackService.attackData.turretLevels[i] = turretLevel;
                            AttackService.attackData.turretAmounts[i] = turretAmount;
                        }
                    }
                    AttackService.attackData.turretCount = Math.min(turretCount, turretCapacity);

                    // The server sends the online flag only when the request asked for it, so it
                    // is read only in that case.
                    if(requestPvpOptions > 0) {
                        // The flag is parsed leniently, and a non-numeric token counts as 0, which
                        // means offline.
                        int isTargetOnline = StringUtils.parseInt((String) iterator.next(), 0);
                        if (0 == isTargetOnline) {
                            // user is offline
                            AttackService.attackData.targetOnline = false;
                        } else {
                            // user is online
                            AttackService.attackData.targetOnline = true;
                        }
                    } else {
                        AttackService.attackData.targetOnline = true;// no online check requested
                    }
                    
                } else {
                    // This is the only message set on the error path; the response still receives
                    // the record below.
                    response.message = Kingdom.context.getString(R.string.error_attack_id_not_in_server);
                }

            // Set on both paths, so after an error the data holds whatever the last successful
            // parse left behind.
            response.data = AttackService.attackData;
        }
    }

    @Override
    public void fillData(Iterator iterator, Response response, Object... args) {
        readAttack(iterator, (AttackResult) response, args);
    }

}
