/*
 * The start of the app, as a phone's launcher starts it, with Robolectric as the host and the
 * server stand-in as its server: App.onCreate runs, SplashActivity opens from the launcher intent,
 * the consent dialog is accepted and MainNewActivity opens on its home tab. It prints the texts
 * shown on the screen reached and saves a screenshot to target/start/home.png.
 * Run: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.telvito.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.telvito.qyyz.ui.SplashActivity;
import com.telvito.standin.StandInRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(StandInRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Activity home = launch();
        System.out.println("== " + home.getClass().getSimpleName() + " ==");
        for (String text : visibleTexts(home.getWindow().getDecorView())) {
            System.out.println(text);
        }
        System.out.println("screenshot: " + screenshot(home, new File("target/start/home.png")).getAbsolutePath());
    }

    /**
     * Starts the app from the launcher intent, accepts the consent dialog and returns the main
     * screen once its home tab has loaded its boxes.
     */
    public static Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.telvito.qyyz", SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        idle();
        DialogFragment consent = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("AdvanceDialog");
        if (consent != null) {
            consent.requireView().findViewById(com.telvito.qyyz.R.id.btnAccept).performClick();
        }
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, "the main screen to be started");
        Intent main = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(main.getComponent() == null ? null : classOf(main), main).setup().get();
        waitFor(() -> !visibleTexts(home.getWindow().getDecorView()).isEmpty()
                && findRecyclerChildren(home.getWindow().getDecorView()) > 0, "the home tab's boxes");
        return home;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until it is idle.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, giving the background work (requests) time, until the condition
     * holds; fails after 20 s.
     */
    public static void waitFor(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The non-empty texts of the views that are shown, in layout order.
     */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static int findRecyclerChildren(View view) {
        if (!view.isShown()) {
            return 0;
        }
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            return ((ViewGroup) view).getChildCount();
        }
        int n = 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                n += findRecyclerChildren(group.getChildAt(i));
            }
        }
        return n;
    }

    /**
     * Draws the activity's window into a PNG file.
     */
    public static File screenshot(Activity activity, File out) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
