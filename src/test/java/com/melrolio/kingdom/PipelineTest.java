package com.melrolio.kingdom;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PipelineTest {
	@Test
	public void appStarts() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof Kingdom);
		assertNotNull(Kingdom.deviceId);
		assertEquals("Kingdom", Kingdom.instance.getString(R.string.app_name));
	}
}
