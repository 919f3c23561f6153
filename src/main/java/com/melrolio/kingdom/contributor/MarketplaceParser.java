/*
 * Parses market price listings into a ListRequest and attaches to each the amount the player
 * holds. Listings are first indexed by id, then emitted in a fixed order. Wood (1001), iron
 * (1002), stone (1003) and food (1004) come first with counts from the current city, followed by
 * kingdom treasures in the kingdom's own array order. BuildingService.fetchWorldState runs first
 * when BuildingService is not initialized, before the kingdom's treasure arrays are read. Listings
 * matching neither a resource nor an eligible held treasure are dropped.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.activity.building.marketplace.MarketSellItem;
import com.melrolio.kingdom.contributor.api.response.ListRequest;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class MarketplaceParser implements ResponseHandler {

    @Override
    public void fillData(Iterator<String> iterator, Response rsp, Object... args) {
        parseListings(iterator, (ListRequest) rsp, args);
    }

    public void parseListings(Iterator<String> splitor, ListRequest rsp, Object... objs) {
        HashMap<Integer, MarketSellItem> hm = new HashMap<Integer, MarketSellItem>();
        // Each listing uses four tokens: id, low price, high price and base price. A repeated id
        // replaces the earlier entry in the map, so only its last listing can appear.
        int count = Integer.valueOf(splitor.next());
        KingdomLog.debug("count:" + count);
        for (int i = 0; i < count; i++) {
            int id = Integer.valueOf(splitor.next());
            double pLow = Double.valueOf(splitor.next());
            double pHigh = Double.valueOf(splitor.next());
            double pBase = Double.valueOf(splitor.next());

            MarketSellItem tp = new MarketSellItem(id, pLow, pHigh, pBase);
            hm.put(id, tp);
        }

        // The list order comes from the checks below, not from the reply order.
        ArrayList<MarketSellItem> list = new ArrayList<MarketSellItem>();
        if (hm.containsKey(1001)) {
            MarketSellItem tp = hm.get(1001);
            tp.count = GameState.getCity().wood;
            list.add(tp);
        }

        if (hm.containsKey(1002)) {
            MarketSellItem tp = hm.get(1002);
            tp.count = GameState.getCity().iron;
            list.add(tp);
        }

        if (hm.containsKey(1003)) {
            MarketSellItem tp = hm.get(1003);
            tp.count = GameState.getCity().stone;
            list.add(tp);
        }

        if (hm.containsKey(1004)) {
            MarketSellItem tp = hm.get(1004);
            tp.count = GameState.getCity().food;
            list.add(tp);
        }

        if (!BuildingService.isInitialized()) {
            BuildingService.fetchWorldState();
        }

        if (GameState.getKingdom() != null) {
            KingdomLog.info("KingdomUtil.getKingdom().TotalTreasure:" + GameState.getKingdom().totalTreasure);
            // Only the first totalTreasure entries of treasureIds and treasureCounts are read, so
            // both arrays must be at least that long.
            for (int i = 0; i < GameState.getKingdom().totalTreasure; i++) {
                // enhanced treasures and ids 96, 97 and 98 are not listed
                if (hm.containsKey(GameState.getKingdom().treasureIds[i])
                        && !TreasureHelper.isEnhanced(GameState.getKingdom().treasureIds[i])
                        && GameState.getKingdom().treasureIds[i] != 96
                        && GameState.getKingdom().treasureIds[i] != 97
                        && GameState.getKingdom().treasureIds[i] != 98) {
                    MarketSellItem tp = hm.get(GameState.getKingdom().treasureIds[i]);
                    // The count comes from the same index of the kingdom's arrays; treasureIds[2]
                    // = 50 with treasureCounts[2] = 7 lists item 50 with count 7. If an id occurs
                    // twice, the same item object is added twice and carries the later count.
                    tp.count = GameState.getKingdom().treasureCounts[i];
                    list.add(tp);
                }
            }
        }
        rsp.setItems(list);
    }

    @Override
    public void describeError(Iterator<String> iterator, Response rsp, Object... args) {
        formatListings(iterator, (ListRequest) rsp, args);
    }

    public void formatListings(Iterator<String> splitor, ListRequest rsp, Object... objs) {
        rsp.message =  RequestHelper.buildErrorMessage(rsp.code);
    }

}
