package com.telvito.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.telvito.standin.ServerStandIn;
import com.telvito.standin.StandInRunner;
import com.telvito.start.Start;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestWatcher;
import org.junit.runner.Description;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: each test starts from the app as the start runs it (Start.launch),
 * against the server stand-in reset to its seed data, and drives the screens as a user does.
 * Robolectric gives every test a new Application but keeps the app's static singletons, so they
 * are reset here too.
 */
@RunWith(StandInRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    /**
     * On a failure, prints the last toast and the last requests the stand-in answered.
     */
    @Rule
    public TestWatcher diagnose = new TestWatcher() {
        @Override
        protected void failed(Throwable e, Description d) {
            // Only the last 30 requests are printed; Math.max keeps the range valid when there
            // were fewer.
            List<String> r = server().requests();
            System.out.println(d.getMethodName() + ": toast " + latestToast() + ", requests " + r.subList(Math.max(0, r.size() - 30), r.size()));
        }
    };

    @Before
    public void resetState() throws Exception {
        // Every test starts from the seed data, whatever the last one changed.
        server().reset();
        Application app = RuntimeEnvironment.getApplication();
        // blankj's helpers are bound to this test's new Application before anything uses them.
        Utils.init(app);
        // SPUtils keeps instances by name. They are cleared so that new ones are made on the new
        // Application.
        clearStatic("com.blankj.utilcode.util.SPUtils", "SP_UTILS_MAP");
        for (String singleton : new String[]{"com.telvito.qyyz.UserManager", "com.telvito.util.DialogRouteUtil",
                "com.telvito.util.ActivityRouteUtil", "com.telvito.util.AppResourceUtil", "com.telvito.util.ClickUtil",
                "com.telvito.qyyz.utils.AppUtil"}) {
            // Nulled so the next access builds a fresh instance against this test's Application.
            setStatic(singleton, "instance", null);
        }
        // The tap guards keep their marks in statics, which a new process starts at 0.
        setStatic("com.telvito.util.ClickUtil", "tag", 0);
        setStatic("com.telvito.qyyz.utils.Util", "lastClickTime", 0L);
        clearStatic("com.telvito.util.AudioUtil", "INSTANCES");
        clearStatic("com.telvito.util.ACache", "INSTANCES");
        clearStatic("com.telvito.widget.PopAnyLayer", "popMap");
        // EventBus.getDefault() then builds a new default bus, without the subscribers of earlier
        // tests' screens.
        setStatic(EventBus.class.getName(), "defaultInstance", null);
    }

    protected static ServerStandIn server() {
        return StandInRunner.server();
    }

    /**
     * The app started from the launcher, on its home tab (see Start.launch).
     */
    protected static Activity launch() {
        Activity home = Start.launch();
        // Counts the launch as a tap, so the first tap after it also waits out the guards.
        lastTap = System.currentTimeMillis();
        return home;
    }

    protected static void waitFor(BooleanSupplier condition, String what) {
        Start.waitFor(condition, what);
    }

    /**
     * Creates the activity the given one started last (as the system would) and runs it to resumed.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        return nextController(from, expected).get();
    }

    /**
     * The real time of the user's last tap (or of the start).
     */
    private static long lastTap;

    /**
     * A user's taps are a moment apart: the app's guards drop a second tap within a second of the
     * wall clock.
     */
    private static void atAUsersPace() {
        // 1050 ms, just over the guards' one second. For example, a last tap at 10 000 ms and now
        // 10 400 means a wait of 650 ms.
        long wait = lastTap + 1050 - System.currentTimeMillis();
        if (wait > 0) {
            pause(wait);
        }
        // Marked after the wait, so the next tap is measured from this one.
        lastTap = System.currentTimeMillis();
    }

    protected static void click(Activity activity, int id) {
        atAUsersPace();
        View view = activity.findViewById(id);
        // A missing view fails with its resource name rather than a NullPointerException.
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        // Unlike tap(), this does not check that the view is shown and enabled.
        view.performClick();
        // Runs the queued work so the click's effects are in place for the next line.
        Start.idle();
    }

    protected static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        // A view holding no EditText gives null here, and setText then throws.
        EditText edit = view instanceof EditText ? (EditText) view : firstEditText(view);
        edit.setText(text);
        Start.idle();
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The first shown view of the window whose text is the given one.
     */
    protected static TextView viewWithText(Activity activity, String text) {
        TextView view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + texts(activity));
        }
        return view;
    }

    protected static TextView find(View view, String text) {
        // Hidden subtrees are skipped whole. The search is depth-first, so the first match is the
        // earliest shown one in tree order.
        if (!view.isShown()) {
            return null;
        }
        // Compared after trimming, so surrounding spaces in the shown text don't matter.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The shown view with the id (several fragments of a pager may hold one).
     */
    protected static View visible(Activity activity, int id) {
        View found = find(activity.getWindow().getDecorView(), id);
        if (found == null) {
            throw new AssertionError("no shown view " + activity.getResources().getResourceEntryName(id));
        }
        return found;
    }

    private static View find(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        // A pager keeps the pages beside the shown one laid out off screen.
        if (view.getId() == id && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static List<String> texts(Activity activity) {
        return Start.visibleTexts(activity.getWindow().getDecorView());
    }

    /**
     * The text of the latest toast, also when it shows a view of its own (blankj's ToastUtils).
     */
    protected static String latestToast() {
        // Robolectric records no text for a toast built from a custom view, so that view's first
        // TextView is read instead.
        String text = ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        return text == null && toast != null ? firstText(toast.getView()) : text;
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * A user's tap: the view, or the nearest one around it that handles taps, must be shown and
     * enabled.
     */
    protected static void tap(View view) {
        View target = view;
        // Climbs to the nearest ancestor that takes taps. The root is the last stop, even if it
        // takes none.
        while (!target.isClickable() && !target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        // The check is on the target, so a tapped label passes only if the row that handles it is
        // shown and enabled.
        if (!target.isShown() || !target.isEnabled()) {
            throw new AssertionError("not shown or not enabled: " + target);
        }
        atAUsersPace();
        target.performClick();
        Start.idle();
    }

    protected static void tapText(Activity activity, String text) {
        tap(viewWithText(activity, text));
    }

    /**
     * Real time passes with the app running (its requests, and the tap guards that read the
     * clock), as between two taps of a user.
     */
    protected static void pause(long millis) {
        // Idles every 20 ms, so the app's main-thread work runs while real time passes.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Start.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Start.idle();
    }

    protected static Intent waitForStarted(Activity from) {
        // Peeks while waiting so the intent stays queued; getNextStartedActivity then removes it,
        // and the next call sees the following one.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, "a screen to be started");
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * As next(), keeping the screen's controller (to pause and resume it).
     */
    protected static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> expected) {
        Intent intent = waitForStarted(from);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but " + intent.getComponent().getClassName() + " was started");
        }
        // setup() runs the screen to resumed with the started intent, so its extras arrive.
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        Start.idle();
        return controller;
    }

    protected static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // not WeChat's real signature: the served WeChat SDK refuses to hand the request over
        weChat.signatures = new Signature[]{new Signature("0a0b0c")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /**
     * The user leaves for the pay app and comes back: the screen pauses and resumes.
     */
    protected static void backFromPayApp(ActivityController<?> page) {
        // Stopped and restarted, not only paused, as when another app covers the screen.
        page.pause().stop();
        Start.idle();
        page.restart().resume();
        Start.idle();
    }

    /**
     * The tappable row (its R.id.layout frame) of a settings or mine-tab list showing the title.
     */
    protected static View row(Activity activity, String title) {
        View view = viewWithText(activity, title);
        // Climbs to the R.id.layout frame. A title outside such a row fails with a
        // ClassCastException at the window root.
        while (view.getId() != com.telvito.qyyz.R.id.layout) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void setStatic(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        // Static field, so the object is null; setAccessible lets private fields be written.
        f.set(null, value);
    }

    private static void clearStatic(String className, String field) throws Exception {
        // The field must hold a Map. It is emptied in place, so every holder of the reference sees
        // it empty.
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }
}
