package com.melrolio.kingdom.device;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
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
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.TabActivity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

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
	/** Tasks started and not yet handed to the worker. */
	private final Queue<Runnable> started = new ConcurrentLinkedQueue<Runnable>();
	/** How many toasts, and which notifications, describe() has printed. */
	private int toastsShown;
	private final Set<Notification> notified = new HashSet<Notification>();

	public Host() {
		MarketStandIn.install();
		// Counted from hand-over to end: a new worker thread is neither queued nor active yet. A
		// task starts once the screens have opened and closed (settle hands it to the worker), as
		// a device's network is slower than its screens.
		ShadowPausedAsyncTask.overrideExecutor(r -> {
			pending.incrementAndGet();
			started.add(() -> {
				try {
					r.run();
				} finally {
					pending.decrementAndGet();
				}
			});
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
			for (Runnable r; (r = started.poll()) != null;) {
				pool.execute(r);
			}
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

	/** The showing dialogs of the screen in front (a covered screen's are behind it), the newest first. */
	public List<Dialog> dialogs() {
		List<Dialog> out = new ArrayList<Dialog>();
		Activity front = stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			Context c = d.getContext();
			while (c instanceof ContextWrapper && !(c instanceof Activity)) {
				c = ((ContextWrapper) c).getBaseContext();
			}
			Activity a = c instanceof Activity ? (Activity) c : null;
			while (a != null && a != front) {
				a = a.getParent();
			}
			// A dialog shown again is listed again; it counts where it was last shown.
			out.remove(d);
			if (d.isShowing() && (a != null || !(c instanceof Activity))) {
				out.add(0, d);
			}
		}
		return out;
	}

	/** The dialog on top, if one is showing. */
	public Dialog dialog() {
		List<Dialog> d = dialogs();
		return d.isEmpty() ? null : d.get(0);
	}

	/** Where views are looked up: the showing dialogs (newest first), the tab child, then the screen. */
	public List<View> roots() {
		List<View> roots = new ArrayList<View>();
		for (Dialog d : dialogs()) {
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
			View v = byId(root, idName);
			if (v != null) {
				return v;
			}
		}
		throw new IllegalArgumentException("no view " + idName + " on screen");
	}

	/** The view with this id name (the app's, else the platform's, or a number) under root. */
	private static View byId(View root, String idName) {
		int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
		View v = id == 0 ? null : root.findViewById(id);
		if (v == null) {
			id = root.getResources().getIdentifier(idName, "id", "android");
			v = id == 0 ? null : root.findViewById(id);
		}
		return v;
	}

	/** A finger reaches only a view that is shown and enabled. */
	private View reachable(View v, String name) {
		if (!v.isShown()) {
			throw new IllegalStateException(name + " is not shown");
		}
		if (!v.isEnabled()) {
			throw new IllegalStateException(name + " is disabled");
		}
		return v;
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
		reachable(find(idName), idName).performClick();
		settle();
	}

	/** Clicks the view with this id in row N of a shown list, in the row the list shows. */
	public void click(String idName, int row) {
		for (View root : roots()) {
			View v = inRow(root, idName, row);
			if (v != null) {
				reachable(v, idName).performClick();
				settle();
				return;
			}
		}
		throw new IllegalArgumentException("no view " + idName + " in a shown row " + row);
	}

	private static View inRow(View v, String idName, int row) {
		if (v.getVisibility() != View.VISIBLE || !(v instanceof ViewGroup)) {
			return null;
		}
		if (v instanceof AdapterView) {
			View r = ((ViewGroup) v).getChildAt(row - ((AdapterView<?>) v).getFirstVisiblePosition());
			View found = r == null ? null : byId(r, idName);
			if (found != null) {
				return found;
			}
		}
		for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			View found = inRow(((ViewGroup) v).getChildAt(i), idName, row);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private List<TabHost.TabSpec> tabSpecs() {
		if (stack.isEmpty() || !(stack.get(stack.size() - 1).activity() instanceof TabActivity)) {
			return new ArrayList<TabHost.TabSpec>();
		}
		TabHost host = ((TabActivity) stack.get(stack.size() - 1).activity()).getTabHost();
		return ReflectionHelpers.getField(shadowOf(host), "tabSpecs");
	}

	public void longClick(String idName) {
		reachable(find(idName), idName).performLongClick();
		settle();
	}

	public void type(String idName, String text) {
		((TextView) reachable(find(idName), idName)).setText(text);
		settle();
	}

	public void item(String listIdName, int position) {
		AdapterView<?> list = (AdapterView<?>) reachable(find(listIdName), listIdName);
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		settle();
	}

	/** Holds row N of a shown list: the list's own long press of that row (onItemLongClick, else its context menu). */
	public void longItem(String listIdName, int position) {
		AbsListView list = (AbsListView) reachable(find(listIdName), listIdName);
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		if (row == null || !list.isLongClickable()) {
			throw new IllegalStateException(row == null ? "row " + position + " is not shown" : listIdName + " takes no long press");
		}
		ReflectionHelpers.callInstanceMethod(list, "performLongPress", ClassParameter.from(View.class, row),
				ClassParameter.from(int.class, position), ClassParameter.from(long.class, list.getItemIdAtPosition(position)));
		settle();
	}

	/** A finger's tap at X, Y (pixels in the view) on the view with this id. */
	public void tap(String idName, float x, float y) {
		touch(reachable(find(idName), idName), x, y, 0, 0);
	}

	/** A finger's drag from the middle of the view with this id by DX, DY pixels, over 0.2 s. */
	public void drag(String idName, float dx, float dy) {
		View v = reachable(find(idName), idName);
		touch(v, v.getWidth() / 2f, v.getHeight() / 2f, dx, dy);
	}

	/** Sends a finger's touch events to the view's window: down at X, Y of the view, moved by DX, DY in 20 ms steps, up. */
	private void touch(View v, float x, float y, float dx, float dy) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		x += at[0];
		y += at[1];
		int steps = dx == 0 && dy == 0 ? 0 : 10;
		long down = SystemClock.uptimeMillis();
		View root = v.getRootView();
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= steps; i++) {
			root.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * steps, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		settle();
	}

	/** Calls a method of the JavaScript interface the app added to the shown page under this name, as the page's script would. */
	public void script(String name, String method, List<String> args) {
		WebView page = null;
		for (View root : roots()) {
			page = page != null ? page : page(root);
		}
		Object target = page == null ? null : shadowOf(page).getJavascriptInterface(name);
		if (target == null) {
			throw new IllegalArgumentException("no JavaScript interface " + name + " on a shown page");
		}
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class) && m.getParameterCount() == args.size()) {
				Object[] values = new Object[args.size()];
				for (int i = 0; i < values.length; i++) {
					values[i] = value(m.getParameterTypes()[i], args.get(i));
				}
				m.setAccessible(true);
				try {
					m.invoke(target, values);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
				}
				settle();
				return;
			}
		}
		throw new IllegalArgumentException(name + " has no " + method + " taking " + args.size() + " arguments");
	}

	private static WebView page(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof WebView) {
			return (WebView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			WebView w = page(((ViewGroup) v).getChildAt(i));
			if (w != null) {
				return w;
			}
		}
		return null;
	}

	/** A script's argument as the bridge hands it to a parameter of this type. */
	private static Object value(Class<?> type, String s) {
		if (type == int.class) {
			return Integer.valueOf(s);
		}
		if (type == long.class) {
			return Long.valueOf(s);
		}
		if (type == float.class) {
			return Float.valueOf(s);
		}
		if (type == double.class) {
			return Double.valueOf(s);
		}
		return type == boolean.class ? (Object) Boolean.valueOf(s) : s;
	}

	/** Turns the device: the top screen (and a tab screen's content) is destroyed and created again. */
	public void rotate() {
		Screen s = stack.get(stack.size() - 1);
		s.controller.recreate();
		showWindow(s.activity(), true);
		openTab(s);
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

	/**
	 * The current screen: the activity, then each shown view's id name (or number), class and text;
	 * then each showing dialog's, the newest first; then the toasts and notifications shown since.
	 */
	public String describe() {
		StringBuilder sb = new StringBuilder();
		sb.append("screen: ").append(top() == null ? "(none)" : top().getClass().getName()).append('\n');
		for (TabHost.TabSpec t : tabSpecs()) {
			View label = shadowOf(t).getIndicatorAsView();
			sb.append("  ").append(t.getTag()).append(" tab \"")
					.append(label instanceof TextView ? ((TextView) label).getText() : shadowOf(t).getIndicatorLabel()).append("\"\n");
		}
		List<View> roots = roots();
		int dialogs = dialogs().size();
		for (View root : roots.subList(dialogs, roots.size())) {
			describe(root, sb);
		}
		for (View root : roots.subList(0, dialogs)) {
			sb.append("dialog:\n");
			describe(root, sb);
		}
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsShown < toasts.size(); toastsShown++) {
			sb.append("toast: ").append(ReflectionHelpers.<String> getField(shadowOf(toasts.get(toastsShown)), "text")).append('\n');
		}
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			if (notified.add(n)) {
				sb.append("notification: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(": ")
						.append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
			}
		}
		return sb.toString();
	}

	/** The app's id name of a view, or its id's number where the code set one that is no resource; else null. */
	private static String name(View v) {
		if (v.getId() == View.NO_ID) {
			return null;
		}
		try {
			String name = v.getResources().getResourceEntryName(v.getId());
			return v.getId() > 0x7f000000 ? name : null;
		} catch (Resources.NotFoundException e) {
			return String.valueOf(v.getId());
		}
	}

	private static void describe(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		String name = name(v);
		CharSequence text = v instanceof TextView ? ((TextView) v).getText() : v instanceof WebView ? ((WebView) v).getUrl() : null;
		if (name != null || (text != null && text.length() > 0)) {
			sb.append("  ").append(name != null ? name : "-").append(' ')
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
