package com.telvito.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.telvito.standin.ServerStandIn;
import com.telvito.standin.StandInRunner;
import com.telvito.start.Start;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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

    @Before
    public void resetState() throws Exception {
        server().reset();
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        clearStatic("com.blankj.utilcode.util.SPUtils", "SP_UTILS_MAP");
        for (String singleton : new String[]{"com.telvito.qyyz.UserManager", "com.telvito.util.DialogRouteUtil",
                "com.telvito.util.ActivityRouteUtil", "com.telvito.util.AppResourceUtil", "com.telvito.util.ClickUtil",
                "com.telvito.qyyz.utils.AppUtil"}) {
            setStatic(singleton, "instance", null);
        }
        clearStatic("com.telvito.util.AudioUtil", "INSTANCES");
        clearStatic("com.telvito.util.ACache", "INSTANCES");
        clearStatic("com.telvito.widget.PopAnyLayer", "popMap");
        setStatic(EventBus.class.getName(), "defaultInstance", null);
    }

    protected static ServerStandIn server() {
        return StandInRunner.server();
    }

    /**
     * The app started from the launcher, on its home tab (see Start.launch).
     */
    protected static Activity launch() {
        return Start.launch();
    }

    protected static void waitFor(BooleanSupplier condition, String what) {
        Start.waitFor(condition, what);
    }

    /**
     * Creates the activity the given one started last (as the system would) and runs it to resumed.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, expected.getSimpleName() + " to be started");
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but " + intent.getComponent().getClassName() + " was started");
        }
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        Start.idle();
        return activity;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        Start.idle();
    }

    protected static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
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

    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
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

    protected static List<String> texts(Activity activity) {
        return Start.visibleTexts(activity.getWindow().getDecorView());
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void setStatic(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static void clearStatic(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }
}
