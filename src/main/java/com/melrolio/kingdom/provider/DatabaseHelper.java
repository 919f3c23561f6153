/*
 * Creates and versions the local SQLite file behind the kingdom provider. onCreate builds four
 * tables (barrack, cabinet, chat and favorite_spot), each keyed by an INTEGER PRIMARY KEY _id.
 * onUpgrade drops those same four tables and calls onCreate, so schema changes take effect only by
 * wiping the data. SQLiteOpenHelper picks which of the two runs on first open by comparing the
 * stored version with the one passed to the constructor.
 */
package com.melrolio.kingdom.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melrolio.kingdom.log.KingdomLog;

/**
 * Kingdom database structure class
 * 
 */
class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * File melrolio_kingdom.db at schema version 202. Raising the number runs onUpgrade on existing
	 * installs, and that discards every stored row.
	 */
	DatabaseHelper(Context context) {
		super(context, "melrolio_kingdom.db", null,
				202);

	}

	/**
	 * 只会在数据库初次创建的时候才会被调用。
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE barrack ("
				+ "_id INTEGER PRIMARY KEY,"
				+ "type INTEGER,"
				+ "title TEXT,"
				+ "wood INTEGER,"
				+ "stone INTEGER,"
				+ "iron INTEGER,"
				+ "crop INTEGER,"
				+ "person INTEGER,"
				+ "time LONG,"
				+ "life INTEGER,"
				+ "attack INTEGER,"
				+ "defense INTEGER,"
				+ "range INTEGER,"
				+ "speed INTEGER,"
				+ "overload INTEGER,"
				+ "money INTEGER"
				+ ");");
		
		// These column names must match the strings that Treasure.fromCursor and toContentValues
		// use: type, title, price, level, and property0 to property3.
		db.execSQL("CREATE TABLE cabinet ("
				+ "_id INTEGER PRIMARY KEY,"
				+ "type INTEGER,"
				+ "title TEXT,"
				+ "price INTEGER,"
				+ "level INTEGER,"
				+ "property0 INTEGER,"
				+ "property1 INTEGER,"
				+ "property2 INTEGER,"
				+ "property3 INTEGER"
				+ ");");
		
		// msg_index holds ChatMessage.index, and the other columns are the field names in lower or
		// snake case.
		db.execSQL("CREATE TABLE chat ("
				+ "_id INTEGER PRIMARY KEY,"
				+ "type INTEGER,"
				+ "sendtime TEXT,"
				+ "username TEXT,"
				+ "userid TEXT,"
				+ "msg TEXT,"
				+ "msg_index INTEGER,"
				+ "user_type INTEGER,"
				+ "user_type2 INTEGER,"
				+ "pvp_rank INTEGER,"
				+ "pvp_rank2 INTEGER"
				+ ");");
		
		// positionx, positiony and description match the keys that FavoriteSpot reads and writes,
		// and _id is the column that BaseColumns._ID names.
		db.execSQL("CREATE TABLE favorite_spot ("
				+ "_id INTEGER PRIMARY KEY,"
				+ "positionx INTEGER,"
				+ "positiony INTEGER,"
				+ "description TEXT"
				+ ");");
	}

	/**
	 * Drops all tables and creates them again.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		KingdomLog.logWarn(
				"KingdomProvider",
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		db.execSQL("DROP TABLE IF EXISTS barrack");
		db.execSQL("DROP TABLE IF EXISTS cabinet");
		db.execSQL("DROP TABLE IF EXISTS chat");
		db.execSQL("DROP TABLE IF EXISTS favorite_spot");
		
		// Rebuilding through onCreate makes the upgrade path and the fresh-install path produce
		// the same schema.
		onCreate(db);
	}

}
