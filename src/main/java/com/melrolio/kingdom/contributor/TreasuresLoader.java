/*
 * Fills the treasure table from a reply. Five fixed base treasures with ids 1001 to 1005 are
 * inserted first. After a leading count, each server entry reads eight tokens and becomes a
 * Treasure with an id from TreasureHelper, a level-dependent label and four effect values.
 */
package com.melrolio.kingdom.contributor;

import android.content.ContentResolver;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.provider.Treasure;

import java.util.Iterator;

class TreasuresLoader implements ResponseHandler {

	@Override
	public void fillData(Iterator<String> res, Response response, Object... data) {
		
		ContentResolver resolver = Kingdom.app.getContentResolver();
		// The fixed rows all have level 0 and zeroed effects, and the last carries 2000 where the
		// others carry 20000. Only server entries set the save-failure message.
		Treasure basicTreasure = new Treasure(1001, Kingdom.app.getString(R.string.formatter_royal_armors), 20000, 0, new int[4]); 
        resolver.insert(Treasure.CONTENT_URI, basicTreasure.toContentValues());
        
        basicTreasure = new Treasure(1002, Kingdom.app.getString(R.string.formatter_helmets), 20000, 0, new int[4]); 
        resolver.insert(Treasure.CONTENT_URI, basicTreasure.toContentValues());
        
        basicTreasure = new Treasure(1003, Kingdom.app.getString(R.string.formatter_shoes), 20000,0, new int[4]); 
        resolver.insert(Treasure.CONTENT_URI, basicTreasure.toContentValues());
        
        basicTreasure = new Treasure(1004, Kingdom.app.getString(R.string.formatter_gloves), 20000, 0, new int[4]); 
        resolver.insert(Treasure.CONTENT_URI, basicTreasure.toContentValues());
        
        basicTreasure = new Treasure(1005, Kingdom.app.getString(R.string.formatter_belts), 2000, 0, new int[4]); 
        resolver.insert(Treasure.CONTENT_URI, basicTreasure.toContentValues());
        
        // A count of 0 leaves just the five fixed rows.
        int count = Integer.valueOf(res.next());
        for(int i=1 ; i <= count; i++) {
            String title = res.next();
            int t = Integer.valueOf(res.next()); //type
            int l = Integer.valueOf(res.next()); //level
            int p = Integer.valueOf(res.next());
            
            int treasureId = TreasureHelper.resolveTreasureId(t, l, title);
            
            KingdomLog.info( "type:" + t + "," + "title:" + title);
            int ef[] = new int[4];
            // The effect tokens are stored in the order ef[2], ef[0], ef[1], ef[3], so the second
            // effect token lands in ef[0].
            ef[2] = Integer.valueOf(res.next());
            ef[0] = Integer.valueOf(res.next());
            ef[1] = Integer.valueOf(res.next());
            ef[3] = Integer.valueOf(res.next());
            
            Treasure item = null; 
            // A level-0 label shows only the title, such as " Crown"; level 3 gives " Crown Lv.3".
            // The extra argument in the level-0 format is ignored.
            if(l == 0) {
            	item = new Treasure(treasureId, String.format(" %1$s", title, l), p, l, ef);
            } else {
            	item = new Treasure(treasureId, String.format(" %1$s Lv.%2$d", title, l), p, l, ef);
            }
            
            // A failed insert sets the warning, but the loop keeps inserting the later entries.
            if(resolver.insert(Treasure.CONTENT_URI, item.toContentValues()) == null) {
                response.message = Kingdom.app.getString(R.string.warning_save_database_failed);
            }
        }
        
	}

	@Override
	public void describeError(Iterator<String> res, Response response, Object... data) {
		response.message = RequestHelper.buildErrorMessage(response.code);
	}

}
