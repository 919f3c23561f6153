/*
 * Reads the world-state reply straight into GameState's player, in a fixed token order: three
 * state fields, five skill levels with bonuses, four stats each with a cap, unassigned points,
 * five skill treasure ids, the bag contents, then the server id and three optional values. The
 * Response itself is not filled. BuildingService.initialized is set once the last token has been
 * read. A missing or non-numeric token read by Integer.valueOf throws, which leaves the player
 * partly updated and the flag unchanged.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Iterator;

class StateLoadHandler implements ResponseHandler {

		@Override
		public void fillData(Iterator it, Response response, Object... parameters) {
			String token = null;
			int tmp = 0;
			
			token = (String)(it.next());
			GameState.getPlayer().worldState = Integer.valueOf(token);
			token = (String)(it.next());
			tmp = Integer.valueOf(token);
			// The second token is a code that getErrorText turns into text; codes outside 1 to 20
			// give empty text.
			GameState.getPlayer().statusText = ContributorService.getErrorText(tmp);
			token = (String)(it.next());
			GameState.getPlayer().stateType = Integer.valueOf(token);

			// The general's five skills arrive interleaved, level first and then bonus.
			for(int i=0; i<5; i++) {
				GameState.getPlayer().levels[i] = Integer.valueOf((String)(it.next()));
				GameState.getPlayer().bonuses[i] = Integer.valueOf((String)(it.next()));	
			}
			
			token = (String)(it.next());
			// Stats arrive as value then cap in attack, defense, strategy, logistics order, which
			// differs from the defense-first order that assignPoints sends.
			GameState.getPlayer().attack = Integer.valueOf(token);

			token = (String)(it.next());
			GameState.getPlayer().attackCap = Integer.valueOf(token);

			token = (String)(it.next());
			GameState.getPlayer().defense = Integer.valueOf(token);
			token = (String)(it.next());
			GameState.getPlayer().defenseCap = Integer.valueOf(token);

			token = (String)(it.next());
			GameState.getPlayer().strategy = Integer.valueOf(token);

			token = (String)(it.next());
			GameState.getPlayer().strategyCap = Integer.valueOf(token);

			token = (String)(it.next());
			GameState.getPlayer().logistics = Integer.valueOf(token);

			token = (String)(it.next());
			GameState.getPlayer().logisticsCap = Integer.valueOf(token);

			token = (String)(it.next());
			GameState.getPlayer().unassigned = Integer.valueOf(token);

			for(int i=0; i<5; i++) {
				GameState.getPlayer().skillTreasureIds[i] = Integer.valueOf((String)(it.next()));
			}

			token = (String)(it.next());
			GameState.getPlayer().totalTreasure = Integer.valueOf(token);

			// All 30 bag slots are reset to -1 so treasures missing from this reply do not survive
			// from an earlier load.
			for(int i=0; i<30; i++) {
				GameState.getPlayer().treasureIds[i] = -1;
				GameState.getPlayer().treasureCounts[i] = -1;
			}
			
			// Every one of the totalTreasure pairs is consumed to keep the token stream aligned,
			// but only pairs that fit both arrays are stored. With 32 pairs and arrays of length
			// 30, the last two pairs are read and dropped.
			for(int i=0; i<GameState.getPlayer().totalTreasure; i++) {
				Integer entryId = Integer.valueOf((String)(it.next()));
				Integer entryValue = Integer.valueOf((String)(it.next()));
				if (i < GameState.getPlayer().treasureIds.length && i < GameState.getPlayer().treasureCounts.length) {
					GameState.getPlayer().treasureIds[i] = entryId;
					GameState.getPlayer().treasureCounts[i] = entryValue;
				}
			}

			token = (String)(it.next());
			GameState.getPlayer().serverId = Integer.valueOf(token);
            // The three trailing values go through StringUtils.parseInt with 0 as the fallback,
            // unlike the Integer.valueOf reads above.
            GameState.getPlayer().optionalFirst = StringUtils.parseInt((String) (it.next()), 0);
			GameState.getPlayer().optionalSecond = StringUtils.parseInt((String) (it.next()), 0);
            GameState.getPlayer().optionalThird = StringUtils.parseInt((String) (it.next()), 0);


            
			// Set last, so isInitialized turns true only after every token above has been read
			// without throwing.
			BuildingService.initialized = true;
		}

		@Override
		public void describeError(Iterator it, Response response, Object... parameters) {
			response.message = RequestHelper.buildErrorMessage(response.code);
		}
		
	}
