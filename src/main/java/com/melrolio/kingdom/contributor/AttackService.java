/*
 * Keeps a single shared battle record and exposes two calls that post to the server with request
 * codes 210 and 211. Each call parses the reply through the same AttackHandler, which fills that
 * record. Each successful parse therefore overwrites what earlier calls returned.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.api.result.AttackResult;
import com.melrolio.kingdom.model.AttackData;

import java.util.Iterator;

public class AttackService {

    static AttackData attackData = new AttackData();
    private static ResponseHandler handler = new AttackHandler();

    public static AttackResult fetchAttack(String sid, int requestAttackType, int requestPvpOptions) {
        String body = RequestHelper.buildRequestBody(210,
                LoginManager.getUsername(), GameState.getCity().positionX,
                GameState.getCity().positionY, sid, requestPvpOptions);
        Iterator it = RequestHelper.postToServer(body);
        AttackResult r = new AttackResult();
        // The attack type and PvP option are passed on as handler arguments. They decide which
        // troop blocks and whether the online flag are read.
        RequestHelper.parseResponse(r, it, handler, requestAttackType, requestPvpOptions);
        return r;
    }

    public static AttackResult sendAttack(String sid, int requestAttackType,
            int attackCount, int elephant, int seize, int expGrain, int expSilver) {
        String body = RequestHelper
                .buildRequestBody(211, LoginManager.getUsername(),
                        GameState.getCity().positionX, GameState.getCity().positionY, sid,
                        attackCount, elephant, seize, expGrain, expSilver);
        Iterator it = RequestHelper.postToServer(body);
        AttackResult r = new AttackResult();
        // The PvP option is fixed at 0 here, so no online flag is read and the target is marked
        // online.
        RequestHelper.parseResponse(r, it, handler, requestAttackType, 0);
        return r;
    }

    public static AttackData getAttackData() {
        return attackData;
    }

}
