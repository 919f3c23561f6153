/*
 * Backs a fixed 30-cell treasure grid. The ids array comes from setTreasureIds, and each cell's
 * view is one of 30 TreasureGridItemView objects built once in the constructor and reused in place
 * of convertView. getView looks up each id's base treasure and the matching GameState count to
 * fill or blank the cell.
 */
package com.melrolio.kingdom.activity.treasure;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.provider.Treasure;

import java.util.ArrayList;

public class TreasureGridAdapter extends BaseAdapter {

    /**
     * The array is held by reference, not copied. Until an array is set, the grid reports zero
     * cells.
     */
    public int treasureIds[] = null;
    private ArrayList items = null;

    public TreasureGridAdapter(Context context) {
        createItemViews(context);
    }

    private void createItemViews(Context context) {

        items = new ArrayList();
        for (int i = 0; i < 30; i++) {
            items.add(new TreasureGridItemView(context));
        }
    }

    public void setTreasureIds(int[] treasureIds2) {
        treasureIds = treasureIds2;
    }

    @Override
    public int getCount() {
        // Once ids are set the count is always 30, so treasureIds and GameState's treasureCounts
        // must each hold at least 30 entries.
        return treasureIds == null ? 0 : 30;
    }

    @Override
    public Object getItem(int position) {
        return treasureIds != null ? Integer.valueOf(treasureIds[position]) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TreasureGridItemView item = (TreasureGridItemView) items.get(position);
        Treasure treasure = TreasureHelper.queryTreasureByType(TreasureHelper.getBaseId(treasureIds[position]));
        KingdomLog.info("mItems[position]:"+TreasureHelper.getBaseId(treasureIds[position]));
        // A cell shows a treasure only when its type exists and its count is positive. The count
        // is stored in slotIndex, which TreasureGridClickListener passes on. Otherwise the cell is
        // cleared with id -1 and slotIndex 0.
        if (treasure != null && GameState.getInstance().treasureCounts[position] > 0) {
            item.slotIndex = GameState.getInstance().treasureCounts[position];
            item.setItemView(treasure,treasureIds[position]);
        } else {
            item.slotIndex = 0;
            item.setItemView(null,-1);
        }
        return item;
    }
}
