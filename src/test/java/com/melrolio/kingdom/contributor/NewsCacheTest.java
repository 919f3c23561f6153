/*
 * Checks that NewsCache keeps a read flag set locally across a save and a refetch. Setting a
 * maintenance end makes the server add a second item, which comes first, so the read item moves to
 * index 1 with its flag still 1.
 */
package com.melrolio.kingdom.contributor;

import static org.junit.Assert.*;

import org.junit.Test;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.activity.building.news.NewsItem;

public class NewsCacheTest extends StandInTest {

	@Test
	public void fetchedNewsKeepTheirReadFlagAcrossFetches() {
		login("dee");
		assertEquals(0, NewsCache.fetchNews(0).code);
		NewsCache.applyData(NewsCache.getData());
		NewsItem first = NewsCache.getNewsList().get(0);
		assertEquals("1 kingdoms are now in the realm.", first.getContent());
		first.setReadFlag(1);
		NewsCache.save(Kingdom.instance);

		server.world.maintenanceEnd = System.currentTimeMillis() + 3600000L;
		NewsCache.fetchNews(0);
		NewsCache.applyData(NewsCache.getData());
		assertEquals(2, NewsCache.getNewsList().size());
		assertEquals(0, NewsCache.getNewsList().get(0).getReadFlag());
		assertEquals(1, NewsCache.getNewsList().get(1).getReadFlag());
	}
}
