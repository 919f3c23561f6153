package com.melrolio.kingdom.device;

import static org.robolectric.Shadows.shadowOf;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

/**
 * Stand-in for the device's embedding of child activities (part of the host, not of the app): an
 * ActivityGroup's LocalActivityManager starts each child as an activity whose parent is the group
 * and hands back its window, as the platform would (its own path fails inside Robolectric). A
 * child started again with FLAG_ACTIVITY_CLEAR_TOP is created anew; the group's destruction ends
 * its children. Registered in robolectric.properties.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
	@RealObject
	private LocalActivityManager real;
	private final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<String, ActivityController<? extends Activity>>();
	private Activity current;

	@Implementation
	@SuppressWarnings("unchecked")
	protected Window startActivity(String id, Intent intent) {
		ActivityController<? extends Activity> c = children.get(id);
		if (c != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
			return c.get().getWindow();
		}
		if (c != null) {
			c.pause().stop().destroy();
			children.remove(id);
		}
		try {
			c = Robolectric.buildActivity(
					(Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("no activity " + intent.getComponent(), e);
		}
		Activity parent = ReflectionHelpers.getField(real, "mParent");
		ReflectionHelpers.setField(c.get(), "mParent", parent);
		shadowOf(c.get()).setParent(parent);
		c.get().getWindow().setContainer(parent.getWindow());
		c.create().start().postCreate(null).resume();
		children.put(id, c);
		current = c.get();
		return c.get().getWindow();
	}

	/** The child started last, which the group shows and which gets the results of what it starts. */
	@Implementation
	protected Activity getCurrentActivity() {
		return current;
	}

	@Implementation
	protected void dispatchDestroy(boolean finishing) {
		for (ActivityController<? extends Activity> c : children.values()) {
			c.pause().stop().destroy();
		}
		children.clear();
		current = null;
	}
}
