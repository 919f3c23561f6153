/*
 * Serves four SQLite tables through one ContentProvider. The matcher turns a URI path into an
 * index, that index names the table, and each operation runs directly on the helper's database
 * with the caller's selection. Queries register for change notices on their URI, and each write
 * sends one, so open cursors on that URI hear of inserts, updates and deletes. Any URI outside the
 * four paths fails in table() before the database is touched.
 */
package com.melrolio.kingdom.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

/**
 * The local tables behind content://kingdom/: barrack (TroopInfo), cabinet (Treasure), chat
 * (ChatMessage) and favorite_spot (FavoriteSpot).
 */
public class KingdomProvider extends ContentProvider {

	/**
	 * Each name's position is its match code, and table() indexes this array with that code, so
	 * the two must stay aligned.
	 */
	private static final String[] TABLES = { "barrack", "cabinet", "chat", "favorite_spot" };
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		for (int i = 0; i < TABLES.length; i++) {
			// Registers authority kingdom with path TABLES[i] and code i. No id-suffixed paths are
			// added, so a URI with a row id appended gets no match.
			MATCHER.addURI("kingdom", TABLES[i], i);
		}
	}

	private DatabaseHelper helper;

	@Override
	public boolean onCreate() {
		helper = new DatabaseHelper(getContext());
		return true;
	}

	private static String table(Uri uri) {
		int code = MATCHER.match(uri);
		// UriMatcher returns NO_MATCH (-1) for unknown paths; this check keeps a negative code
		// from indexing TABLES.
		if (code < 0) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return TABLES[code];
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// No group-by or having clause is applied. The projection, selection and sort order pass
		// straight through.
		Cursor c = helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null,
				sortOrder);
		// Ties the cursor to this URI so that the notifyChange calls in the write methods below
		// reach it.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = helper.getWritableDatabase().insert(table(uri), null, values);
		// SQLiteDatabase.insert returns -1 on failure. In that case no change notice goes out and
		// the caller gets null instead of a row URI.
		if (id < 0) {
			return null;
		}
		getContext().getContentResolver().notifyChange(uri, null);
		// Appends the new row id, e.g. row 7 of chat gives the chat URI with /7 appended.
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
		// Notifies even when count is 0, so observers also refresh after a delete that removed
		// nothing.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
		// As in delete, the notice is sent whatever the count, including 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		// Every table reports a directory type, e.g. the chat path gives
		// vnd.android.cursor.dir/vnd.kingdom.chat. Unknown URIs throw here too rather than
		// returning null.
		return "vnd.android.cursor.dir/vnd.kingdom." + table(uri);
	}
}
