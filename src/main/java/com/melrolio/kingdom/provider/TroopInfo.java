/*
 * Maps one barrack row to and from a Java object. fromCursor reads a row by column name,
 * toContentValues writes the same fields under the same names, and CONTENT_URI addresses the
 * barrack path that KingdomProvider serves. The fields are public and mutable, so a caller can
 * edit an instance and write it back through toContentValues.
 */
package com.melrolio.kingdom.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * One troop type of the barracks: its training costs, time and fighting values, kept in the
 * barrack table.
 */
public final class TroopInfo implements BaseColumns {

	/**
	 * Matches code 0 in KingdomProvider and so reaches its barrack table.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://kingdom/barrack");

	public int type;
	public String title;
	public int wood;
	public int stone;
	public int iron;
	public int crop;
	public int person;
	public long time;
	public int life;
	public int attack;
	public int defense;
	public int range;
	public int speed;
	public int overload;
	/**
	 * Kept in the column named money in both directions, so the value round-trips even though the
	 * column name differs from the field name.
	 */
	public int cropConsumption;

	/**
	 * Only fromCursor uses this constructor, and it then sets every field from the row.
	 */
	private TroopInfo() {
	}

	/**
	 * The parameters come in a different order from the fields: fighting values and time first,
	 * then costs, then life and crop consumption. All but title and time are ints, so a misordered
	 * call still compiles.
	 */
	public TroopInfo(int type, String title, int attack, int defense, int overload, int speed, int range,
			long time, int wood, int stone, int iron, int crop, int person, int life, int cropConsumption) {
		this.type = type;
		this.title = title;
		this.attack = attack;
		this.defense = defense;
		this.overload = overload;
		this.speed = speed;
		this.range = range;
		this.time = time;
		this.wood = wood;
		this.stone = stone;
		this.iron = iron;
		this.crop = crop;
		this.person = person;
		this.life = life;
		this.cropConsumption = cropConsumption;
	}

	/**
	 * Reads the row at the cursor's current position, so the caller must move the cursor onto a
	 * row first. getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so
	 * the projection must hold all fifteen named columns.
	 */
	public static TroopInfo fromCursor(Cursor c) {
		TroopInfo troop = new TroopInfo();
		troop.type = c.getInt(c.getColumnIndexOrThrow("type"));
		troop.title = c.getString(c.getColumnIndexOrThrow("title"));
		troop.wood = c.getInt(c.getColumnIndexOrThrow("wood"));
		troop.stone = c.getInt(c.getColumnIndexOrThrow("stone"));
		troop.iron = c.getInt(c.getColumnIndexOrThrow("iron"));
		troop.crop = c.getInt(c.getColumnIndexOrThrow("crop"));
		troop.person = c.getInt(c.getColumnIndexOrThrow("person"));
		troop.time = c.getLong(c.getColumnIndexOrThrow("time"));
		troop.life = c.getInt(c.getColumnIndexOrThrow("life"));
		troop.attack = c.getInt(c.getColumnIndexOrThrow("attack"));
		troop.defense = c.getInt(c.getColumnIndexOrThrow("defense"));
		troop.range = c.getInt(c.getColumnIndexOrThrow("range"));
		troop.speed = c.getInt(c.getColumnIndexOrThrow("speed"));
		troop.overload = c.getInt(c.getColumnIndexOrThrow("overload"));
		troop.cropConsumption = c.getInt(c.getColumnIndexOrThrow("money"));
		return troop;
	}

	/**
	 * Puts the same fifteen columns that fromCursor reads and leaves out the BaseColumns _id, so
	 * these values never set or change a row id.
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("title", title);
		values.put("wood", wood);
		values.put("stone", stone);
		values.put("iron", iron);
		values.put("crop", crop);
		values.put("person", person);
		values.put("time", time);
		values.put("life", life);
		values.put("attack", attack);
		values.put("defense", defense);
		values.put("range", range);
		values.put("speed", speed);
		values.put("overload", overload);
		values.put("money", cropConsumption);
		return values;
	}
}
