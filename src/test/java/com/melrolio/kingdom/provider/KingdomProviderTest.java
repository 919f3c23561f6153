package com.melrolio.kingdom.provider;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.BaseColumns;

@RunWith(RobolectricTestRunner.class)
public class KingdomProviderTest {

	private ContentResolver resolver() {
		return RuntimeEnvironment.getApplication().getContentResolver();
	}

	@Test
	public void favoriteSpotsAreStoredListedAndDeletedById() {
		ContentResolver cr = resolver();
		assertNotNull(cr.insert(FavoriteSpot.CONTENT_URI, new FavoriteSpot(12, 34, "river ford").toContentValues()));
		assertNotNull(cr.insert(FavoriteSpot.CONTENT_URI, new FavoriteSpot(5, 6, "mine").toContentValues()));
		Cursor c = cr.query(FavoriteSpot.CONTENT_URI, null, null, null, "_id ASC");
		assertEquals(2, c.getCount());
		c.moveToFirst();
		FavoriteSpot spot = FavoriteSpot.fromCursor(c);
		c.close();
		assertEquals(12, spot.positionX);
		assertEquals("river ford", spot.description);
		assertEquals(1, cr.delete(FavoriteSpot.CONTENT_URI, BaseColumns._ID + "=" + spot.spotId, null));
		c = cr.query(FavoriteSpot.CONTENT_URI, null, null, null, null);
		assertEquals(1, c.getCount());
		c.close();
	}

	@Test
	public void treasuresKeepTheirColumns() {
		ContentResolver cr = resolver();
		cr.insert(Treasure.CONTENT_URI, new Treasure(1003, "Crown", 500, 2, new int[] { 1, 2, 3, 4 }).toContentValues());
		Cursor c = cr.query(Treasure.CONTENT_URI, null, "type=?", new String[] { "1003" }, null);
		assertTrue(c.moveToFirst());
		Treasure t = Treasure.fromCursor(c);
		c.close();
		assertEquals("Crown", t.title);
		assertArrayEquals(new int[] { 1, 2, 3, 4 }, t.properties);
	}
}
