/*
 * Sends game requests to the server and turns their replies into Response objects. It also keeps a
 * 15-entry grid of guard slots holding traps and turrets, which it shares with TrapStateParser.
 * Each fetch method builds a body from a numeric request type, the session key and its arguments,
 * posts it, and hands the reply tokens to RequestHelper.parseResponse with a handler chosen per
 * request. loadTrapSlots must create the grid before TrapStateParser or refreshTaskMarkers touch
 * it, and the loaded flag gates both grid creation and marker refresh. queryItemByType reads troop
 * info from a content provider rather than the network.
 */
package com.melrolio.kingdom.contributor;

import android.content.ContentResolver;
import android.database.Cursor;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.api.response.DetailResponse;
import com.melrolio.kingdom.model.BuildTask;
import com.melrolio.kingdom.data.GuardUnit;
import com.melrolio.kingdom.grid.GridPosition;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.provider.TroopInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class KingdomRequests {

    /**
     * Each handler is built once at class load and reused by every request of its kind. Field
     * names and parser class names differ; for example, defenseHandler is an ArmyMessageParser and
     * upgradeHandler a BattleMessageParser. Check the class when tracing which messages a request
     * produces.
     */
    private static ResponseHandler unitTrainHandler = new BuildErrorMessageParser();
    private static ResponseHandler defenseHandler = new ArmyMessageParser();
    private static ResponseHandler upgradeHandler = new BattleMessageParser();
    private static ResponseHandler reinforceHandler = new ReinforceHandler();
    private static ResponseHandler researchHandler = new ResearchHandler();
    private static ResponseHandler fortifyHandler = new FortifyHandler();
    private static ResponseHandler boostHandler = new BoostHandler();
    private static ResponseHandler detailHandler = new DetailHandler();
    private static ResponseHandler equipHandler = new EquipHandler();
    
    /**
     * Request 253 sends only the session key and the category, with no city position. Its reply is
     * parsed into a DetailResponse rather than a plain Response.
     */
    public static Response fetchDefenseDetail(int category) {
        String requestBody = RequestHelper.buildRequestBody(
                253,
                LoginManager.getSessionKey(),
                category);
        // The iterator over the reply tokens goes to parseResponse together with the handler that
        // reads it. The same three steps repeat in every fetch method below.
        Iterator<String> itor = RequestHelper.postToServer(requestBody);
        Response rsp = new DetailResponse();
        RequestHelper.parseResponse(rsp, itor, detailHandler);
        return rsp;
    }

    /**
     * The troop type is offset by 51 before sending, so type 0 goes out as 51 and type 3 as 54.
     * Callers pass the index within a category, not the sent value.
     */
    public static Response fetchTrainRequest(int troopTypeWithinCategory, int count) {
        String requestBody = RequestHelper.buildRequestBody(
                205,
                LoginManager.getSessionKey(),
                GameState.getCity().positionX,
                GameState.getCity().positionY,
                troopTypeWithinCategory + 51,
                count);
        Iterator<String> itor = RequestHelper.postToServer(requestBody);
        Response rsp = new Response();
        RequestHelper.parseResponse(rsp, itor, unitTrainHandler);
        return rsp;
    }

    /**
     * Sends request 242 with the current city's position, then three healthy counts, then the
     * three wounded counts. The argument order is the order the values are sent in.
     */
    public static Response fetchDefenseRequest(
            int infantry, int lancer, int ranger, 
            int infantryWounded, int lancerWounded, int rangerWounded) {
        String requestBody = RequestHelper.buildRequestBody(
                242, 
                LoginManager.getSessionKey(),
                GameState.getCity().positionX,
                GameState.getCity().positionY,
                infantry,
                lancer,
                ranger,
                infantryWounded,
                lancerWounded,
                rangerWounded);
        Iterator<String> itor = RequestHelper.postToServer(requestBody);
        Response rsp = new Response();
        RequestHelper.parseResponse(rsp, itor, defenseHandler);
        return rsp;
    }
    
    /**
     * Both fields are shared across calls, and each call writes its type into queryArgs[0] just
     * before querying.
     */
    private static String typeSelection = "type=?";
    private static String[] queryArgs = new String[1];
    /**
     * Returns the first matching row as TroopInfo, or null when the query yields no rows. The
     * finally block closes the cursor even when fromCursor throws.
     */
    public static TroopInfo queryItemByType(ContentResolver cr, int type) {
        TroopInfo troopInfo = null;

        Cursor cursor = null;
        try {
            queryArgs[0] = String.valueOf(type);
            cursor = cr.query(TroopInfo.CONTENT_URI, null, typeSelection, queryArgs, null);
            // When several rows match, only the first is used.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    troopInfo = TroopInfo.fromCursor(cursor);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return troopInfo;
    }

    /**
     * TrapStateParser sets this true after a full parse. While it is true, loadTrapSlots keeps the
     * existing slot objects and refreshTaskMarkers applies tasks.
     */
    static boolean loaded = false;

    public static void setLoaded(boolean b) {
        loaded = b;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * Fifteen slots in a grid of 5 columns by 3 rows. A slot's index is column + flippedRow * 5,
     * with the row flipped as in newGridPosition. Entries stay null until loadTrapSlots fills
     * them.
     */
    static GuardUnit[] trapSlots = new GuardUnit[15];

    /**
     * Converts a row-major position (row * 5 + column) into the flipped slot index. For example,
     * position 1 is column 1, row 0, giving 1 + 2 * 5 = 11. Position 7 is column 2, row 1, giving
     * 2 + 1 * 5 = 7. Inputs outside 0 to 14 give indexes outside the array; 15 gives -5.
     */
    public static int toSlotIndex(int globalIndex) {
        return globalIndex % 5 + (2 - globalIndex / 5) * 5;
    }
    
    /**
     * Request 221 sends only the target column and row, without the city position, and reads the
     * reply with reinforceHandler.
     */
    public static Response fetchAttackRequest(int col, int row) {
        String requestBody = RequestHelper.buildRequestBody(
                221,
                LoginManager.getSessionKey(),
                col,
                row);
        Iterator<String> iterator = RequestHelper.postToServer(requestBody);
        Response rsp = new Response();
        RequestHelper.parseResponse(rsp, iterator, reinforceHandler);

        return rsp;
    }

    /**
     * Same argument layout as fetchDefenseRequest, but request type 209 and parsed by
     * upgradeHandler.
     */
    public static Response fetchUpgradeRequest(int infantry,
            int lancer, int ranger, int infantryWounded, int lancerWounded, int rangerWounded) {
        String requestBody = RequestHelper.buildRequestBody(
                209,
                LoginManager.getSessionKey(),
                GameState.getCity().positionX,
                GameState.getCity().positionY,
                infantry,
                lancer,
                ranger,
                infantryWounded,
                lancerWounded,
                rangerWounded);
        Iterator<String> iterator = RequestHelper.postToServer(requestBody);
        Response rsp = new Response();
        RequestHelper.parseResponse(rsp, iterator, upgradeHandler);
        return rsp;
    }

    public static GuardUnit[] getTrapSlots() {
        return trapSlots;
    }

    private static ResponseHandler stateHandler = new TrapStateParser();

    /**
     * Creates the 15 slot objects only while no load has succeeded, then always asks the server
     * for their state with request 214. TrapStateParser fills the slots and sets loaded, and
     * refreshTaskMarkers then overlays pending build tasks.
     */
    public static Response loadTrapSlots() {
        if (!isLoaded()) {
            // h is the column and i the unflipped row. newGridPosition flips the row, so h = 1, i
            // = 0 gives x = 1, y = 2.
            for (int h = 0; h < 5; h++) {
                for (int i = 0; i < 3; i++) {
                    GuardUnit unit = new GuardUnit();
                    GridPosition gp = newGridPosition(h, i);
                    unit.guardX = gp.x;
                    unit.guardY = gp.y;
                    // The id packs the column and the unflipped row. Column 1, row 0 gives 100,
                    // and column 4, row 2 gives 400 + 20 = 420. fetchEquipRequest decodes this
                    // same packing.
                    unit.id = gp.x * 100 + (2 - gp.y) * 10;
                    // Because gp.y is already flipped, this index equals toSlotIndex(i * 5 + h),
                    // the scheme TrapStateParser also uses. For h = 1, i = 0 it is slot 11.
                    trapSlots[gp.x + gp.y * 5] = unit;
                }
            }
        }

        String requestBody = RequestHelper.buildRequestBody(
                214,
                LoginManager.getSessionKey(),
                GameState.getCity().positionX,
                GameState.getCity().positionY);
        Iterator<String> itor = RequestHelper.postToServer(requestBody);
        Response rsp = new Response();
        RequestHelper.parseResponse(rsp, itor, stateHandler);
        // Runs after parsing because TrapStateParser first clears upgrading and countdownSeconds
        // on every slot. Calling it earlier would have its markers wiped.
        refreshTaskMarkers();
        return rsp;
    }

    /**
     * Request 241 sends no city position. fetchBoostRequest sends type 240 with the same two
     * arguments and a different handler.
     */
    public static Response fetchResearchRequest(int resType, int resLevel) {
        String requestBody = RequestHelper.buildRequestBody(
                241,
                LoginManager.getSessionKey(),
                resType,
                resLevel);
        Iterator<String> itor = RequestHelper.postToServer(requestBody);
        Response rsp = new Response();
        RequestHelper.parseResponse(rsp, itor, researchHandler);
        return rsp;
    }
    
    public static Response fetchFortifyRequest(int infantry,
            int lancer, int ranger, int infantryWounded, int lancerWounded,
            int rangerWounded) {
        String requestBody = RequestHelper.buildRequestBody(
                219,
                LoginManager.getSessionKey(),
                GameState.getCity().positionX,
                GameState.getCity().positionY,
                infantry,
                lancer,
                ranger,
                infantryWounded,
                lancerWounded,
                rangerWounded);
        Iterator<String> itor = RequestHelper.postToServer(requestBody);
        Response rsp = new Response();
        RequestHelper.parseResponse(rsp, itor, fortifyHandler);
        return rsp;
    }

    /**
     * The five spot requests share one layout through fetchSpotRequest. They differ only in type
     * id, 701 to 705, and in whether four amounts follow the coordinates.
     */
    public static Response fetchTransportRequest(int x, int y, int wood, int stone, int iron, int crop) {
        return fetchSpotRequest(701, x, y, wood, stone, iron, crop);
    }

    public static Response fetchReturnRequest(int x, int y) {
        return fetchSpotRequest(702, x, y);
    }

    public static Response fetchAbandonRequest(int x, int y, int infantry, int cavalry, int archer, int catapult) {
        return fetchSpotRequest(703, x, y, infantry, cavalry, archer, catapult);
    }

    public static Response fetchRecruitRequest(int x, int y) {
        return fetchSpotRequest(704, x, y);
    }

    public static Response fetchScoutRequest(int x, int y) {
        return fetchSpotRequest(705, x, y);
    }

    /** Sends the current city's position, then the spot and the amounts. */
    private static Response fetchSpotRequest(int typeId, int... values) {
        // Two extra leading slots hold the city position. For example, fetchReturnRequest(3, 4)
        // sends city x, city y, 3, 4.
        Object[] tokens = new Object[values.length + 2];
        tokens[0] = GameState.getCity().positionX;
        tokens[1] = GameState.getCity().positionY;
        for (int i = 0; i < values.length; i++) {
            tokens[i + 2] = values[i];
        }
        Iterator<String> itor = RequestHelper.postToServer(RequestHelper.buildRequestBody(
                typeId, LoginManager.getSessionKey(), tokens));
        Response rsp = new Response();
        // Every spot request's reply is read by fortifyHandler, the same handler request 219 uses.
        RequestHelper.parseResponse(rsp, itor, fortifyHandler);
        return rsp;
    }

    public static Response fetchBoostRequest(int resType, int resLevel) {
        String requestBody = RequestHelper.buildRequestBody(
                240,
                LoginManager.getSessionKey(),
                resType,
                resLevel);
        Iterator<String> itor = RequestHelper.postToServer(requestBody);
        Response rsp = new Response();
        RequestHelper.parseResponse(rsp, itor, boostHandler);
        return rsp;
    }

    /**
     * Marks slots that have pending build tasks. Task list 7 marks traps and list 8 marks turrets;
     * each sets upgrading and copies finishTime into countdownSeconds on the slot at
     * toSlotIndex(position). A list is skipped while loaded is false, since before the first load
     * the slot entries are null.
     */
    public static void refreshTaskMarkers() {
        ArrayList<BuildTask> trapTasks = GameState.getInstance().getTasks(7);
        if (trapTasks != null) {
            if (trapSlots != null && isLoaded()) {
                KingdomLog.logInfo("MilitaryUtil", "taps task size:" + trapTasks.size());
                for (BuildTask bt : GameState.getInstance().getTasks(7)) {
                    int si = toSlotIndex(bt.position);
                    trapSlots[si].type = BuildingType.TRAP;
                    trapSlots[si].upgrading = true;
                    trapSlots[si].countdownSeconds = bt.finishTime;
                }
            }
        }

        ArrayList<BuildTask> turretTasks = GameState.getInstance().getTasks(8);
        if (turretTasks != null) {
            if (trapSlots != null && isLoaded()) {
                KingdomLog.logInfo("MilitaryUtil", "turrets task size:" + turretTasks.size());
                for (BuildTask bt : turretTasks) {
                    int si = toSlotIndex(bt.position);
                    trapSlots[si].type = BuildingType.TURRET;
                    trapSlots[si].upgrading = true;
                    trapSlots[si].countdownSeconds = bt.finishTime;
                }
            }
        }
    }
    
    /**
     * Decodes code with the packing loadTrapSlots uses for unit ids. For example, 420 sends column
     * 4 and row (420 - 400) / 10 = 2, and the units digit is dropped, so 425 sends the same.
     */
    public static Response fetchEquipRequest(int code, int index){
        String requestBody = RequestHelper.buildRequestBody(
                207,
                LoginManager.getSessionKey(),
                GameState.getCity().positionX,
                GameState.getCity().positionY,
                index,
                code / 100,
                (code - code / 100 * 100) / 10
                );
            Iterator<String> itor = RequestHelper.postToServer(requestBody);
            Response rsp = new Response();
            RequestHelper.parseResponse(rsp, itor, equipHandler);
            return rsp;
    }

    /**
     * Flips the row so that row 0 becomes y 2 and row 2 becomes y 0. x is the column unchanged.
     */
    public static GridPosition newGridPosition(int col, int row) {
        GridPosition gp = new GridPosition();
        gp.x = col;
        gp.y = 2 - row;
        return gp;
    }
}
