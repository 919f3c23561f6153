/*
 * Treasure support in three groups. Request methods build a body from a request number, the
 * logged-in username and their arguments, post it with RequestHelper, and let parseResponse fill a
 * new result object through a shared static handler; several also send the capital's coordinates
 * from GameState. queryTreasureByType reads a Treasure row through the app's content provider, and
 * getEnhancedTreasure scales that row using the enhancement tables. The remaining static methods
 * map treasure ids to icons, names, colours and levels, where an enhanced id packs base * 10000 +
 * level, so 170003 is base 17 at level 3.
 */
package com.melrolio.kingdom.contributor;

import android.database.Cursor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.provider.Treasure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class TreasureHelper {

	/**
	 * getPending hands out this list as is, so every caller shares and can change this one
	 * instance; it is raw-typed, so element types are not checked.
	 */
	static final ArrayList pendingTreasures = new ArrayList();

	static boolean loaded = false;

	/**
	 * Each handler is created once and reused by every request method that names it; the shown
	 * ErrorCodeHandler, ErrorTextHandler and TreasureTypeParser keep no fields of their own.
	 */
	private static ResponseHandler treasureInfoHandler = new TreasureTypeParser();	
	private static ResponseHandler intRecordParser = new IntRecordParser();
	private static ResponseHandler longRecordParser = new LongRecordParser();
	private static ResponseHandler marketplaceParser = new MarketplaceParser();
	private static ResponseHandler trapListParser = new TrapListParser();
	private static ResponseHandler itemCodeParser = new ItemCodeParser();
	private static ResponseHandler skillCodeParser = new SkillCodeParser();
	private static ResponseHandler errorMessageParser = new ErrorMessageParser();
	private static ResponseHandler countdownMessageParser = new CountdownMessageParser();	
	private static ResponseHandler errorCodeHandler = new ErrorCodeHandler();
	private static ResponseHandler equipHandler = new ErrorTextHandler();
	private static ResponseHandler textHandler = new TextReplyHandler();
	
	// maps a category and an index (or name) to a treasure id, -1 if unknown
	public static int resolveTreasureId(int type, int index, String name) {

		int id = -1;

		// Types 2 to 8 add an offset to index, so type 3 with index 2 gives 17. The offsets put
		// index 1 at the first id of each band the icon methods use (6, 16, 31, 46, 61, 76, 86).
		// Types 1 and 10 match the name with compareTo, which throws on a null name; the other
		// types ignore the name. An unknown type or name leaves -1.
		switch (type) {
		case 1:
			if (name.compareTo("Nugget") == 0) {
				id = 1;
			} else if (name.compareTo("Gemstone") == 0) {
				id = 2;
			} else if (name.compareTo("Medal") == 0) {
				id = 3;
			} else if (name.compareTo("Scepter") == 0) {
				id = 4;
			} else if (name.compareTo("Crown") == 0) {
				id = 5;
			}
			break;
		case 2:
			id = 5 + index;
			break;
		case 3:
			id = 15 + index;
			break;
		case 4:
			id = 30 + index;
			break;
		case 5:
			id = 45 + index;
			break;
		case 6:
			id = 60 + index;
			break;
		case 7:
			id = 75 + index;
			break;
		case 8:
			id = 85 + index;
			break;
		case 9:
			// Type 9 has a single id and ignores both index and name.
			id = 96;
			break;
		case 10:
			if (name.compareTo("Silver Box") == 0) {
				id = 97;
			} else if (name.compareTo("Gold Box") == 0) {
				id = 98;
			}
			break;
		}

		return id;

	}

	public static com.melrolio.kingdom.contributor.net.response.Response fetchTreasureInfo(
			int type) {
		
		// Sends the username and type only; ErrorCodeHandler sets the reply text, with a fixed
		// string on success.
		Iterator<String> it = RequestHelper.postToServer(RequestHelper
				.buildRequestBody(256, LoginManager
						.getUsername(), type));

		com.melrolio.kingdom.contributor.net.response.Response info = new com.melrolio.kingdom.contributor.net.response.Response();
		RequestHelper.parseResponse(info, it, errorCodeHandler);
		return info;
	}

	/**
	 * Request 277: flag 1 wears the treasure in the general's slot of its kind (slot -1), flag 0
	 * takes it off the given slot back into the bag.
	 */
	public static com.melrolio.kingdom.contributor.net.response.Response equipTreasure(int flag, int id, int slot) {
		return post(equipHandler, 277, flag, id, slot);
	}

	/** Request 278: discards the treasure, or opens it when it is a box. */
	public static com.melrolio.kingdom.contributor.net.response.Response discardTreasure(int id) {
		return post(textHandler, 278, id);
	}

	/** Request 279: uses count of the treasure. */
	public static com.melrolio.kingdom.contributor.net.response.Response useTreasure(int id, int count) {
		return post(textHandler, 279, id, count);
	}

	/** Request 282: buys quantity of the kind (a treasure id, or 1001 to 1005 for resources and money) with coins. */
	public static com.melrolio.kingdom.contributor.net.response.Response buyTreasure(int type, int quantity) {
		return post(textHandler, 282, type, quantity);
	}

	/**
	 * Common body for equipTreasure, discardTreasure, useTreasure and buyTreasure. The tokens
	 * follow the username in the request body, and the handler passed in decides how the reply's
	 * message is set.
	 */
	private static com.melrolio.kingdom.contributor.net.response.Response post(ResponseHandler handler, int typeId,
			Object... tokens) {
		Iterator<String> it = RequestHelper.postToServer(RequestHelper.buildRequestBody(typeId,
				LoginManager.getUsername(), tokens));
		com.melrolio.kingdom.contributor.net.response.Response response = new com.melrolio.kingdom.contributor.net.response.Response();
		RequestHelper.parseResponse(response, it, handler);
		return response;
	}

	public static com.melrolio.kingdom.contributor.net.response.Response fetchSellPrice(
			int type, int count, double budget) {
		
		// The budget is sent as text with two decimals under Locale.US, so the separator is a dot
		// on any device; 3.456 becomes "3.46". The coordinates come from the capital, not the
		// current position.
		Iterator<String> v = RequestHelper
				.postToServer(RequestHelper.buildRequestBody(
						995, LoginManager.getUsername(),
						GameState.getCapitalPosition().positionX,
						GameState.getCapitalPosition().positionY, type, count,
						String.format(Locale.US, "%1$.2f", budget)));

		com.melrolio.kingdom.contributor.net.response.Response response = new com.melrolio.kingdom.contributor.net.response.Response();
		RequestHelper.parseResponse(response, v, skillCodeParser);
		return response;
	}
	
	public static com.melrolio.kingdom.contributor.net.response.Response fetchPlayerCount(
			long uid) {

		Iterator<String> it = RequestHelper.postToServer(RequestHelper
				.buildRequestBody(988,
						LoginManager.getUsername(), uid));

		com.melrolio.kingdom.contributor.net.response.Response response = new com.melrolio.kingdom.contributor.net.response.Response();
		RequestHelper.parseResponse(response, it, itemCodeParser);
		return response;
	}	

	/** Buys the market goods with this index; alliance is 1 for the alliance market, else 0. */
	public static com.melrolio.kingdom.contributor.net.response.Response buyGoods(
			long marketIndex, long alliance) {

		// Shares ErrorCodeHandler with fetchTreasureInfo, so a purchase reply gets the same
		// code-to-text mapping, including its branches for codes 2560 to 2563.
		Iterator<String> it = RequestHelper.postToServer(RequestHelper
				.buildRequestBody(991,
						LoginManager.getUsername(), marketIndex, alliance));

		com.melrolio.kingdom.contributor.net.response.Response response = new com.melrolio.kingdom.contributor.net.response.Response();
		RequestHelper.parseResponse(response, it, errorCodeHandler);
		return response;
	}

	public static com.melrolio.kingdom.contributor.net.response.Response fetchEnhancedTreasure(
			long uid, int steps) {
		
		// TreasureTypeParser turns the reply's first token into info.code and takes the text from
		// getDescription.
		Iterator<String> v = RequestHelper
				.postToServer(RequestHelper.buildRequestBody(
						992,
						LoginManager.getUsername(),
						GameState.getCapitalPosition().positionX,
						GameState.getCapitalPosition().positionY, uid, steps));

		com.melrolio.kingdom.contributor.net.response.Response response = new com.melrolio.kingdom.contributor.net.response.Response();
		RequestHelper.parseResponse(response, v, treasureInfoHandler);
		return response;
	}

	public static com.melrolio.kingdom.contributor.api.response.ItemRequest fetchTreasureList(
			int page, int pageSize) {

		Iterator<String> v = RequestHelper
				.postToServer(RequestHelper.buildRequestBody(
						987, LoginManager.getUsername(),
						page, pageSize));

		com.melrolio.kingdom.contributor.api.response.ItemRequest response = new com.melrolio.kingdom.contributor.api.response.ItemRequest();
		RequestHelper.parseResponse(response, v, intRecordParser);
		return response;
	}
	
	public static ArrayList getPending() {
		return pendingTreasures;
	}
	
	public static com.melrolio.kingdom.contributor.api.response.ItemRequest fetchTreasureRange(int from, int to) {
		
		Iterator<String> v = RequestHelper
				.postToServer(RequestHelper.buildRequestBody(
						986, LoginManager.getUsername(),
						from, to));

		com.melrolio.kingdom.contributor.api.response.ItemRequest response = new com.melrolio.kingdom.contributor.api.response.ItemRequest();
		RequestHelper.parseResponse(response, v, longRecordParser);
		return response;
	}	

	public static com.melrolio.kingdom.contributor.api.response.ListRequest fetchStatus() {
		Iterator<String> v = RequestHelper.postToServer(
				RequestHelper.buildRequestBody(
						990, 
						LoginManager.getUsername()));

		com.melrolio.kingdom.contributor.api.response.ListRequest response = new com.melrolio.kingdom.contributor.api.response.ListRequest();
		RequestHelper.parseResponse(response, v, marketplaceParser);
		return response;
	}
	
	public static Treasure queryTreasureByType(int type) {
		Cursor c = null;

		try {
			// Selects rows whose type column equals the argument, bound as a string parameter;
			// only the first row is used.
			c = Kingdom.instance.getContentResolver().query(Treasure.CONTENT_URI, null,
					"type=?",
					new String[] { String.valueOf(type) }, null);

			// An empty result falls through to return null after the try block. The finally block
			// closes the cursor on every path, including when fromCursor throws.
			if (c.getCount() > 0 && c.moveToFirst()) {
				return Treasure.fromCursor(c);
			}

		} finally {
			if (c != null) {
				c.close();
			}
		}
		return null;
	}	

	public static com.melrolio.kingdom.contributor.net.response.Response fetchRoster() {
		Iterator<String> v = RequestHelper.postToServer(RequestHelper
				.buildRequestBody(989,
						LoginManager.getUsername()));

		com.melrolio.kingdom.contributor.net.response.Response response = new com.melrolio.kingdom.contributor.net.response.Response();
		RequestHelper.parseResponse(response, v, trapListParser);
		return response;
	}

	public static com.melrolio.kingdom.contributor.net.response.Response fetchSlotInfo(
			int column, int row) {
		// Like fetchSellPrice and fetchEnhancedTreasure, this sends the capital's coordinates
		// before its own arguments.
		Iterator<String> v = RequestHelper
				.postToServer(RequestHelper.buildRequestBody(
						251, LoginManager.getUsername(),
						GameState.getCapitalPosition().positionX,
						GameState.getCapitalPosition().positionY, column, row));

		com.melrolio.kingdom.contributor.net.response.Response response = new com.melrolio.kingdom.contributor.net.response.Response();
		RequestHelper.parseResponse(response, v, errorMessageParser);
		return response;
	}

	public static com.melrolio.kingdom.contributor.net.response.Response fetchCountdown(
			int type, int index) {
		Iterator<String> v = RequestHelper.postToServer(RequestHelper
				.buildRequestBody(228, LoginManager.getUsername(),
						type, index));

		com.melrolio.kingdom.contributor.net.response.Response response = new com.melrolio.kingdom.contributor.net.response.Response();
		RequestHelper.parseResponse(response, v, countdownMessageParser);
		return response;
	}
	
	/**
	 * All four tables hold 20 entries. enhanceBonus and cumulativeCosts are read at index level -
	 * 1 for levels 1 to 20.
	 */
	public static final int[] enhanceSteps = new int[] {4, 5, 6, 8, 9, 11, 13, 14, 16, 18,
		20, 22, 24, 26, 28, 30, 32, 34, 36, 38};

	/**
	 * The percentage getEnhancedTreasure adds to a property; level 3 reads 7, adding 7% of the
	 * stored value.
	 */
	public static final int[] enhanceBonus = new int[] {2, 5, 7, 10, 15, 18,
		22, 25, 29, 33, 38, 43, 48, 54, 60, 67, 75, 82, 91, 100};

	public static final int[] dropChances = new int[] { 100, 95, 90, 85, 80,
		75, 74, 72, 69, 64, 57, 51, 41, 34, 30, 28, 26, 24, 20, 18 };

	/**
	 * Read by applyCumulativeBonus, which multiplies the entry by 2000.
	 */
	public static final int[] cumulativeCosts = new int[] { 4, 9, 15, 23, 32,
		43, 56, 70, 86, 104, 124, 146, 170, 195, 223, 253, 285, 319, 355, 393 };

	public static Treasure getEnhancedTreasure(int enhancedId) {

		// Split the packed id, for example 170003 into base 17 and level 3. A plain id below 10000
		// gives level 0 and leaves the row as stored.
		int baseId = getBaseId(enhancedId);
		int level = getEnhanceLevelPart(enhancedId);

		// The row is looked up by base id only, so every level of a treasure starts from the same
		// stored values and is then changed in place on the returned object.
		Treasure t = queryTreasureByType(baseId);
		if (t == null) {
			KingdomLog.error("Not correct treasure id at getEnhanceTreasureInfo("
					+ enhancedId + ")");
		} else {
			// Each band of base ids raises a different property index: 6-15 raises index 3, 16-30
			// index 1, 31-45 index 0, 46-60 index 2, and 61-75 all four; other bases keep their
			// values. For 170003, a properties[1] of 200 gains 200 * 7 / 100 = 14 and becomes 214.
			// The level must be 1 to 20 here, since enhanceBonus has 20 entries.
			if (level > 0) {
				if (baseId >= 6 && baseId <= 15) {
					t.properties[3] += t.properties[3] * enhanceBonus[level - 1]
							/ 100;
				} else if (baseId >= 16 && baseId <= 30) {
					t.properties[1] += t.properties[1] * enhanceBonus[level - 1]
							/ 100;
				} else if (baseId >= 31 && baseId <= 45) {
					t.properties[0] += t.properties[0] * enhanceBonus[level - 1]
							/ 100;
				} else if (baseId >= 46 && baseId <= 60) {
					t.properties[2] += t.properties[2] * enhanceBonus[level - 1]
							/ 100;
				} else if (baseId >= 61 && baseId <= 75) {
					for (int k = 0; k < 4; ++k) {
						t.properties[k] += t.properties[k] * enhanceBonus[level - 1]
								/ 100;
					}
				}
			}
		}

		return t;
	}

	/**
	 * Large icon for a treasure type. The ids 1001 to 1005, 96, 97, 98 and 1 to 5 are checked
	 * before the ranges, so 96 gets the scroll icon even though it also lies in the 86-96 range.
	 * Unmatched types such as 0, 99 or 1006 return -1, which is not a drawable id.
	 */
	public static int getIconResId(int type) {

		if (type == 1001) {
			return R.drawable.item_helm2_1;
		} else if (type == 1002) {
			return R.drawable.item_belt2_1;
		} else if (type == 1003) {
			return R.drawable.item_sword2_1;
		} else if (type == 1004) {
			return R.drawable.item_legs2_1;
		} else if (type == 1005) {
			return R.drawable.item_potion2;
		}

		if (type == 96) {
			return R.drawable.item_scroll1_1;
		}

		if (type == 97) {
			return R.drawable.item_chest2_1;
		} else if (type == 98) {
			return R.drawable.item_chest1_1;
		}

		if (type == 1) { // nugget
			return R.drawable.item_gem1_1;
		}

		if (type == 2) { // gemstone
			return R.drawable.item_gem2_1;
		}

		if (type == 3) { // medal
			return R.drawable.item_medal_1;
		}

		if (type == 4) { // scepter
			return R.drawable.item_scepter1_1;
		}

		if (type == 5) { // crown
			return R.drawable.item_crown1_1;
		}

		if (type >= 6 && type <= 15) {
			return R.drawable.item_amulet2_1;
		} else if (type >= 16 && type <= 30) {
			return R.drawable.item_ring1_1;
		} else if (type >= 31 && type <= 45) {
			return R.drawable.item_sword1_1;
		} else if (type >= 46 && type <= 60) {
			return R.drawable.item_chest_1;
		} else if (type >= 61 && type <= 75) {
			return R.drawable.item_helm1_1;
		} else if (type >= 76 && type <= 85) {
			return R.drawable.item_bottle1_1;
		} else if (type >= 86 && type <= 96) {
			return R.drawable.item_potion1_1;
		}

		return -1;
	}

	/**
	 * Small-icon counterpart of getIconResId, with the same checks in the same order, so 96 again
	 * resolves before the 86-96 range; unmatched types return -1.
	 */
	public static int getSmallIconResId(int type) {
		if (type == 1001) {
			return R.drawable.item_helm2_2;
		} else if (type == 1002) {
			return R.drawable.item_belt2_2;
		} else if (type == 1003) {
			return R.drawable.item_sword2_2;
		} else if (type == 1004) {
			return R.drawable.item_legs2_2;
		} else if (type == 1005) {
			return R.drawable.item_potion2_1;
		}

		if (type == 96) {
			return R.drawable.item_scroll1_2;
		}

		if (type == 97) {
			return R.drawable.item_chest2_2;
		} else if (type == 98) {
			return R.drawable.item_chest1_2;
		}

		if (type == 1) { // nugget
			return R.drawable.item_gem1_2;
		}

		if (type == 2) { // gemstone
			return R.drawable.item_gem2_2;
		}

		if (type == 3) { // medal
			return R.drawable.item_medal_2;
		}

		if (type == 4) { // scepter
			return R.drawable.item_scepter1_2;
		}

		if (type == 5) { // crown
			return R.drawable.item_crown1_2;
		}

		if (type >= 6 && type <= 15) {
			return R.drawable.item_amulet2_2;
		} else if (type >= 16 && type <= 30) {
			return R.drawable.item_ring1_2;
		} else if (type >= 31 && type <= 45) {
			return R.drawable.item_sword1_2;
		} else if (type >= 46 && type <= 60) {
			return R.drawable.item_chest_2;
		} else if (type >= 61 && type <= 75) {
			return R.drawable.item_helm1_2;
		} else if (type >= 76 && type <= 85) {
			return R.drawable.item_bottle1_2;
		} else if (type >= 86 && type <= 96) {
			return R.drawable.item_potion_4;
		}

		return -1;
	}

	/**
	 * Display name, checked in the same order as the icon methods. Every id in a band shares one
	 * name, and unmatched types give the empty string rather than -1.
	 */
	public static String getTreasureName(int type) {
		if (type == 1001) {
			return Kingdom.instance.getString(R.string.item_name_2_1);
		} else if (type == 1002) {
			return Kingdom.instance.getString(R.string.item_name_2_4);
		} else if (type == 1003) {
			return Kingdom.instance.getString(R.string.item_name_2_2);
		} else if (type == 1004) {
			return Kingdom.instance.getString(R.string.item_name_2_3);
		} else if (type == 1005) {
			return Kingdom.instance.getString(R.string.item_name_2_5);
		}

		if (type == 96) {
			return Kingdom.instance.getString(R.string.item_name_16);
		}

		if (type == 97) {
			return Kingdom.instance.getString(R.string.silver_box);
		} else if (type == 98) {
			return Kingdom.instance.getString(R.string.gold_box);
		}

		if (type == 1) { // nugget
			return Kingdom.instance.getString(R.string.super_treasure_1);
		}

		if (type == 2) { // gemstone
			return Kingdom.instance.getString(R.string.super_treasure_2);
		}

		if (type == 3) { // medal
			return Kingdom.instance.getString(R.string.super_treasure_3);
		}

		if (type == 4) { // scepter
			return Kingdom.instance.getString(R.string.super_treasure_4);
		}

		if (type == 5) { // crown
			return Kingdom.instance.getString(R.string.super_treasure_5);
		}

		if (type >= 6 && type <= 15) {
			return Kingdom.instance.getString(R.string.treasure_item2);
		} else if (type >= 16 && type <= 30) {
			return Kingdom.instance.getString(R.string.treasure_item3);
		} else if (type >= 31 && type <= 45) {
			return Kingdom.instance.getString(R.string.treasure_item4);
		} else if (type >= 46 && type <= 60) {
			return Kingdom.instance.getString(R.string.treasure_item5);
		} else if (type >= 61 && type <= 75) {
			return Kingdom.instance.getString(R.string.treasure_item7);
		} else if (type >= 76 && type <= 85) {
			return Kingdom.instance.getString(R.string.treasure_item6);
		} else if (type >= 86 && type <= 96) {
			return Kingdom.instance.getString(R.string.treasure_item1);
		}
		// default return a empty string
		return "";
	}

	/**
	 * Position of a plain id inside its band: 17 gives 2 and 86 gives 1, while 96 and anything
	 * outside 6 to 95 give -1. This differs from getEnhanceLevelPart, which reads the level out of
	 * a packed id.
	 */
	public static int getEnhanceLevel(int enhancedType) {

		if (enhancedType >= 6 && enhancedType <= 15) {
			return enhancedType - 5;
		}

		if (enhancedType >= 16 && enhancedType <= 30) {
			return enhancedType - 15;
		}

		if (enhancedType >= 31 && enhancedType <= 45) {
			return enhancedType - 30;
		}

		if (enhancedType >= 46 && enhancedType <= 60) {
			return enhancedType - 45;
		}

		if (enhancedType >= 61 && enhancedType <= 75) {
			return enhancedType - 60;
		}

		if (enhancedType >= 76 && enhancedType <= 85) {
			return enhancedType - 75;
		}

		if (enhancedType >= 86 && enhancedType <= 95) {
			return enhancedType - 85;
		}

		return -1;

	}

	/**
	 * True only for 1001 to 1004; 1005 is not included.
	 */
	public static boolean isSpecialSet(int type) {
		return type == 1001 || type == 1002 || type == 1003 || type == 1004;
	}

	/**
	 * Returns false only for 1001 to 1004, so 1005, plain treasure ids and unmatched types all
	 * count as stackable.
	 */
	public static boolean isStackable(int type) {
		return !isSpecialSet(type) || type == 1005;
	}

	/**
	 * Inverse of combineKey for packed ids: 170003 / 10000 = 17. Ids below 10000 are already base
	 * ids and come back unchanged.
	 */
	public static int getBaseId(int enhancedId) {
		return enhancedId >= 10000 ? enhancedId / 10000 : enhancedId;
	}

	/**
	 * Packs a base and a level, so combineKey(17, 3) = 170003. A level of 10000 or more spills
	 * into the base, and base * 10000 overflows int for bases above 214748.
	 */
	public static int combineKey(int base, int level) {
		return base * 10000 + level;
	}

	/**
	 * Equals enhancedId % 10000 for ids of 10000 or more, so 170003 - 170000 = 3; plain ids give
	 * 0.
	 */
	public static int getEnhanceLevelPart(int enhancedId) {
		if (enhancedId < 10000) {
			return 0;
		} else {
			return enhancedId - enhancedId / 10000 * 10000;
		}
	}

	/**
	 * Adds 2000 times the cumulativeCosts entry for the packed level: value 500 with id 170003
	 * reads cumulativeCosts[2] = 15 and returns 500 + 30000 = 30500. Plain ids return value
	 * unchanged, and the level must be 20 or less.
	 */
	public static int applyCumulativeBonus(int value, int type) {
		int level = TreasureHelper.getEnhanceLevelPart(type);
		if (level > 0) {
			return value + 2000 * TreasureHelper.cumulativeCosts[level - 1];
		}
		return value;
	}

	/**
	 * Colour for the level packed in the id; plain ids give level 0 and so get the item_info
	 * colour.
	 */
	public static int getLevelColor(int enhancedId) {
		return TreasureHelper.levelColorOf(TreasureHelper
				.getEnhanceLevelPart(enhancedId));
	}

	/**
	 * Levels 1-8, 9-15 and 16-20 each get their own colour; zero, negative levels and anything
	 * above 20 fall back to item_info.
	 */
	public static int levelColorOf(int level) {
		if (level <= 0) {
			return Kingdom.instance.getResources().getColor(R.color.item_info);
		} else if (level >= 1 && level <= 8) {
			return Kingdom.instance.getResources().getColor(
					R.color.enhanced_level_color);
		} else if (level >= 9 && level <= 15) {
			return Kingdom.instance.getResources().getColor(
					R.color.enhanced_level_color2);
		} else if (level >= 16 && level <= 20) {
			return Kingdom.instance.getResources().getColor(
					R.color.enhanced_level_color3);
		} else {
			return Kingdom.instance.getResources().getColor(R.color.item_info);
		}
	}

	/**
	 * True for a packed id above 10000 whose base lies in 6 to 75, such as 60005 (base 6, level
	 * 5); plain ids and bases of 76 and up, such as 860002, give false.
	 */
	public static boolean isEnhanced(int enhancedId) {
		return TreasureHelper.getBaseId(enhancedId) >= 6
				&& TreasureHelper.getBaseId(enhancedId) <= 75
				&& enhancedId > 10000;
	}

	/**
	 * Unlike isEnhanced, plain ids 6 to 75 also pass, since their level part is 0; 60020 fails
	 * because its level is 20.
	 */
	public static boolean isEnhancedBelow20(int enhancedId) {
		return TreasureHelper.getBaseId(enhancedId) >= 6
				&& TreasureHelper.getBaseId(enhancedId) <= 75
				&& TreasureHelper.getEnhanceLevelPart(enhancedId) < 20;
	}

	/**
	 * Text for a description code, called by TreasureTypeParser.fillData with the code read from
	 * the reply. Codes 1 and 6 share one string, and any unlisted code, including -1, goes through
	 * RequestHelper.buildErrorMessage.
	 */
	static String getDescription(int type) {

		String description = "";

		switch (type) {
		case 0:
			description = Kingdom.instance.getString(R.string.info_earn_per_hour);
			break;
		case 1:
			description = Kingdom.instance
					.getString(R.string.super_treasure_description_1);
			break;
		case 2:
			description = Kingdom.instance.getString(R.string.info_bonus_construction);
			break;
		case 3:
			description = Kingdom.instance.getString(R.string.info_bonus_military);
			break;
		case 4:
			description = Kingdom.instance.getString(R.string.info_defend_war);
			break;
		case 5:
			description = Kingdom.instance.getString(R.string.info_speed_walking);
			break;
			
		case 6:
			description = Kingdom.instance
			.getString(R.string.super_treasure_description_1);
			break;
			
		case 7:
			description = Kingdom.instance.getString(R.string.info_refine_time);
			break;
		case 8:
			description = Kingdom.instance.getString(R.string.info_bonus_skill);
			break;
		case 9:
			description = Kingdom.instance.getString(R.string.info_random);
			break;
		case 10:
			description = Kingdom.instance.getString(R.string.info_attack_bonus);
			break;
		case 98:
			description = Kingdom.instance.getString(R.string.info_pick_two_items);
			break;

		default:
			description = RequestHelper.buildErrorMessage(type);
		}

		return description;
	}
}
