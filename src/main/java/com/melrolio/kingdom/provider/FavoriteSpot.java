/*
 * Maps a saved map position between a database row and an object. fromCursor reads the current
 * cursor row, including _id. toContentValues writes every field except spotId, so the database
 * assigns the key on insert.
 */
package com.melrolio.kingdom.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 
 * 表示街角信息的类
 *
 */
public final class FavoriteSpot implements BaseColumns {
	
	public static final Uri CONTENT_URI = Uri.parse("content://kingdom/favorite_spot");

	public int spotId;
	public int positionX;
	public int positionY;
	public String description;

	private FavoriteSpot() {

	}
	
	/**
	 * spotId stays 0 unless the object was built by fromCursor.
	 */
	public FavoriteSpot(int x, int y, String description) {
		this.positionX = x;
		this.positionY = y;
		this.description = description;
	}

	/**
	 * The cursor must already be positioned on a row. getColumnIndexOrThrow throws
	 * IllegalArgumentException if the query left out any of the four columns.
	 */
	public static FavoriteSpot fromCursor(Cursor c) {
		FavoriteSpot spot = new FavoriteSpot();
		spot.spotId = c.getInt(c.getColumnIndexOrThrow(FavoriteSpot._ID));
		spot.positionX = c.getInt(c.getColumnIndexOrThrow("positionx"));
		spot.positionY= c.getInt(c.getColumnIndexOrThrow("positiony"));
		spot.description= c.getString(c.getColumnIndexOrThrow("description"));
		return spot;
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("positionx", this.positionX);
		values.put("positiony", this.positionY);
		values.put("description", this.description);
		return values;
	}
	
	@Override
	public String toString() {
		return "FavoriteSpot [mPositionX=" + positionX + ", mPositionY=" + positionY
			+ ", mDescription=" + description +"]";
	}
}
