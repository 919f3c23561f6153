package com.melrolio.kingdom.device;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;

/**
 * Stand-in for the device's activity manager (part of the host, not of the app): starts the
 * activities the app asks for, keeps them on a back stack, hands results back to the screen that
 * asked, runs AsyncTasks one at a time in start order and can wait for them, runs the services
 * the app starts, and starts a tab screen's selected content as a child activity whose parent is
 * the tab screen (as LocalActivityManager would). Used by the launcher and by the tests.
 */
public class Host {

	/** One started screen: its controller, the request code it was started for, and its tab child. */
	static class Screen {
		final ActivityController<? extends Activity> controller;
		final int requestCode;
		Screen child;

		Screen(ActivityController<? extends Activity> controller, int requestCode) {
			this.controller = controller;
			this.requestCode = requestCode;
		}

		Activity activity() {
			return controller.get();
		}
	}

	private final List<Screen> stack = new ArrayList<Screen>();
	/** One worker, as the platform's serial executor runs execute(): each task after the one before. */
	private final ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());
	{
		pool.allowCoreThreadTimeOut(true);
	}
	private final AtomicInteger pending = new AtomicInteger();

	public Host() {
		MarketStandIn.install();
		// Counted from hand-over to end: a new worker thread is neither queued nor active yet. A
		// task starts once the main thread's current work is done (a screen's whole launch), as a
		// device's network is slower than its screens.
		ShadowPausedAsyncTask.overrideExecutor(r -> {
			pending.incrementAndGet();
			new Handler(Looper.getMainLooper()).post(() -> pool.execute(() -> {
				try {
					r.run();
				} finally {
					pending.decrementAndGet();
				}
			}));
		});
	}

	/** Starts the manifest's launcher activity. */
	public Activity launch() {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		return start(intent);
	}

	public Activity start(Intent intent) {
		push(intent, -1);
		settle();
		return top();
	}

	/** The screen the user sees: a tab screen's selected child, else the top of the stack. */
	public Activity top() {
		if (stack.isEmpty()) {
			return null;
		}
		Screen s = stack.get(stack.size() - 1);
		return s.child != null ? s.child.activity() : s.activity();
	}

	public List<Activity> activities() {
		List<Activity> out = new ArrayList<Activity>();
		for (Screen s : stack) {
			out.add(s.activity());
		}
		return out;
	}

	@SuppressWarnings("unchecked")
	private Screen build(Intent intent, int requestCode, Activity parent) {
		Class<? extends Activity> cls;
		try {
			cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("no activity " + intent.getComponent(), e);
		}
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
		if (parent != null) {
			ReflectionHelpers.setField(c.get(), "mParent", parent);
			shadowOf(c.get()).setParent(parent);
		}
		Screen s = new Screen(c, requestCode);
		c.setup();
		showWindow(c.get(), true);
		return s;
	}

	private void push(Intent intent, int requestCode) {
		if (!stack.isEmpty()) {
			Screen below = stack.get(stack.size() - 1);
			below.controller.pause().stop();
			showWindow(below.activity(), false);
		}
		Screen s = build(intent, requestCode, null);
		stack.add(s);
		openTab(s);
	}

	/** Tells a screen's views that its window is shown or hidden, as when it comes to the front or is covered. */
	private static void showWindow(Activity a, boolean shown) {
		a.getWindow().getDecorView().dispatchWindowVisibilityChanged(shown ? View.VISIBLE : View.GONE);
	}

	/** Starts the selected tab's content of a tab screen as its child. */
	private void openTab(Screen s) {
		if (!(s.activity() instanceof TabActivity)) {
			return;
		}
		TabHost host = ((TabActivity) s.activity()).getTabHost();
		ShadowTabHost shadow = shadowOf(host);
		TabHost.TabSpec spec = shadow.getCurrentTabSpec();
		Intent content = spec == null ? null : shadowOf(spec).getContentAsIntent();
		if (s.child != null) {
			s.child.controller.pause().stop().destroy();
			s.child = null;
		}
		if (content != null) {
			s.child = build(content, -1, s.activity());
		}
	}

	/** Switches the top tab screen to the tab with this tag and starts its content. */
	public Activity selectTab(String tag) {
		Screen s = stack.get(stack.size() - 1);
		((TabActivity) s.activity()).getTabHost().setCurrentTabByTag(tag);
		openTab(s);
		settle();
		return top();
	}

	private boolean busy() {
		return pending.get() > 0;
	}

	/**
	 * Runs the main looper and the background tasks until both are idle, starting the activities
	 * asked for and closing the finished ones, handing each result back to the screen that asked.
	 */
	public void settle() {
		for (int round = 0; round < 10000; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			ShadowActivity.IntentForResult next = stack.isEmpty() ? null
					: shadowOf(stack.get(0).activity()).getNextStartedActivityForResult();
			if (next != null) {
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				if (next.intent.getComponent() != null) {
					push(next.intent, next.requestCode);
				}
				continue;
			}
			Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			if (service != null) {
				runService(service);
				continue;
			}
			if (closeFinished()) {
				continue;
			}
			// Screens open and close before replies come back, as on a device.
			if (busy()) {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return;
				}
				continue;
			}
			// A reply may have been posted after the looper last ran.
			if (!shadowOf(Looper.getMainLooper()).isIdle()) {
				continue;
			}
			break;
		}
	}

	/** Runs a service the app started: an IntentService handles its intent, another gets the start command. */
	@SuppressWarnings("unchecked")
	private void runService(Intent intent) {
		if (intent.getComponent() == null) {
			return;
		}
		Class<?> cls;
		try {
			cls = Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("no service " + intent.getComponent(), e);
		}
		if (IntentService.class.isAssignableFrom(cls)) {
			Robolectric.buildIntentService((Class<? extends IntentService>) cls, intent).create().handleIntent().destroy();
		} else {
			Robolectric.buildService((Class<? extends Service>) cls, intent).create().startCommand(0, 1);
		}
	}

	private boolean closeFinished() {
		for (int i = stack.size() - 1; i >= 0; i--) {
			Screen s = stack.get(i);
			if (s.child != null && s.child.activity().isFinishing() && !s.activity().isFinishing()) {
				s.activity().finish();
			}
			if (!s.activity().isFinishing()) {
				continue;
			}
			stack.remove(i);
			if (s.child != null) {
				s.child.controller.pause().stop().destroy();
			}
			boolean wasTop = i == stack.size();
			if (wasTop) {
				s.controller.pause();
			}
			s.controller.stop().destroy();
			if (wasTop && !stack.isEmpty()) {
				Screen below = stack.get(stack.size() - 1);
				Activity target = below.child != null ? below.child.activity() : below.activity();
				if (target instanceof ActivityGroup && ((ActivityGroup) target).getLocalActivityManager().getCurrentActivity() != null) {
					target = ((ActivityGroup) target).getLocalActivityManager().getCurrentActivity();
				}
				if (s.requestCode >= 0) {
					ShadowActivity shadow = shadowOf(s.activity());
					shadowOf(target).callOnActivityResult(s.requestCode, shadow.getResultCode(), shadow.getResultIntent());
				}
				below.controller.restart().resume();
				showWindow(below.activity(), true);
			}
			return true;
		}
		return false;
	}

	/** The dialog on top, if one is showing. */
	public Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** Where views are looked up: the showing dialog, the tab child, then the screen. */
	public List<View> roots() {
		List<View> roots = new ArrayList<View>();
		Dialog d = dialog();
		if (d != null) {
			roots.add(d.getWindow().getDecorView());
		}
		if (!stack.isEmpty()) {
			Screen s = stack.get(stack.size() - 1);
			if (s.child != null) {
				roots.add(s.child.activity().getWindow().getDecorView());
			}
			roots.add(s.activity().getWindow().getDecorView());
		}
		return roots;
	}

	public View find(String idName) {
		List<View> roots = roots();
		for (int r = 0; r < roots.size(); r++) {
			View root = roots.get(r);
			embedded(root, roots);
			int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
			View v = id == 0 ? null : root.findViewById(id);
			if (v == null) {
				id = root.getResources().getIdentifier(idName, "id", "android");
				v = id == 0 ? null : root.findViewById(id);
			}
			if (v != null) {
				return v;
			}
		}
		throw new IllegalArgumentException("no view " + idName + " on screen");
	}

	/** Adds the windows embedded in this view (an ActivityGroup's children), which findViewById does not enter. */
	private static void embedded(View v, List<View> roots) {
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View c = ((ViewGroup) v).getChildAt(i);
			if (c.isRootNamespace()) {
				roots.add(c);
			} else {
				embedded(c, roots);
			}
		}
	}

	/** Clicks the view with this id, or the tab of the top tab screen with this tag. */
	public void click(String idName) {
		if (tabSpecs().stream().anyMatch(t -> t.getTag().equals(idName))) {
			selectTab(idName);
			return;
		}
		find(idName).performClick();
		settle();
	}

	private List<TabHost.TabSpec> tabSpecs() {
		if (stack.isEmpty() || !(stack.get(stack.size() - 1).activity() instanceof TabActivity)) {
			return new ArrayList<TabHost.TabSpec>();
		}
		TabHost host = ((TabActivity) stack.get(stack.size() - 1).activity()).getTabHost();
		return ReflectionHelpers.getField(shadowOf(host), "tabSpecs");
	}

	public void longClick(String idName) {
		find(idName).performLongClick();
		settle();
	}

	public void type(String idName, String text) {
		((TextView) find(idName)).setText(text);
		settle();
	}

	public void item(String listIdName, int position) {
		AdapterView<?> list = (AdapterView<?>) find(listIdName);
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		settle();
	}

	public void back() {
		Dialog d = dialog();
		if (d != null) {
			d.onBackPressed();
		} else {
			top().onBackPressed();
		}
		settle();
	}

	/** The current screen: the activity, then each shown view's id name, class and text. */
	public String describe() {
		StringBuilder sb = new StringBuilder();
		sb.append("screen: ").append(top() == null ? "(none)" : top().getClass().getName()).append('\n');
		for (TabHost.TabSpec t : tabSpecs()) {
			View label = shadowOf(t).getIndicatorAsView();
			sb.append("  ").append(t.getTag()).append(" tab \"")
					.append(label instanceof TextView ? ((TextView) label).getText() : shadowOf(t).getIndicatorLabel()).append("\"\n");
		}
		for (View root : roots()) {
			describe(root, sb);
		}
		return sb.toString();
	}

	private static void describe(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		boolean named = v.getId() != View.NO_ID && v.getId() > 0x7f000000;
		CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
		if (named || (text != null && text.length() > 0)) {
			sb.append("  ").append(named ? v.getResources().getResourceEntryName(v.getId()) : "-").append(' ')
					.append(v.getClass().getSimpleName());
			if (text != null && text.length() > 0) {
				sb.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
			}
			sb.append('\n');
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				describe(g.getChildAt(i), sb);
			}
		}
	}
}
