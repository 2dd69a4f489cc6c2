/*
 * Emulates the system's activity stack for Robolectric tests. start() builds and sets up an
 * activity and pauses the one below it. top() is the sync point: it starts every intent the app
 * has queued, destroys finished activities, hands their results to the activity below, and resumes
 * whatever is now on top. runUntil() moves the main looper on in 100 ms steps and calls top() each
 * time, so activities started or finished inside network callbacks are picked up; waitFor() builds
 * on it. The texts helpers flatten the visible text of a view tree into the lists the tests'
 * string assertions compare.
 */
package com.brilezo.nmgairport.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric: launches activities from intents the app starts, runs the
 * main looper while the app's network calls come back, and reads what the screen shows.
 */
public class Host {
    /**
     * Controllers in start order; the last one is the activity on top.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Controllers Host has paused itself, so each is paused only once and only these are resumed.
     */
    private final Set<ActivityController<? extends Activity>> paused = new HashSet<>();

    /** Starts the launcher activity that the manifest names (MAIN/LAUNCHER). */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The first match is used; with no match, get(0) throws.
        return start(main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            // Only the component's class name is used, and an intent without a component would
            // throw here; top() skips such intents.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // the one below goes to the background (paused) while the new one shows
            if (!stack.isEmpty() && paused.add(stack.get(stack.size() - 1))) stack.get(stack.size() - 1).pause();
            // setup() takes the activity through create, start and resume and makes it visible, so
            // it is in the foreground when returned.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            stack.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity on top, after starting what the app asked for and removing what finished. */
    public Activity top() {
        Intent next;
        // Drains every intent the app has started since the last call; implicit ones without a
        // component are dropped.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) start(next);
        }
        // Walking from the top down means removing an entry does not shift the indexes still to be
        // visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> finished = stack.remove(i);
                // A finished activity that was still in the foreground is paused here, so its
                // lifecycle still runs pause, stop, destroy in order.
                if (!paused.remove(finished)) finished.pause();
                Activity done = finished.stop().destroy().get();
                // The result goes to the entry at i - 1, the one directly below the removed
                // activity.
                if (i > 0) deliverResult(stack.get(i - 1).get(), done);
            }
        }
        // the one now on top comes back to the foreground
        if (!stack.isEmpty() && paused.remove(stack.get(stack.size() - 1))) stack.get(stack.size() - 1).resume();
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Hands a finished activity's result to the one below, when that one started it for a result. */
    private static void deliverResult(Activity caller, Activity done) {
        try {
            // A NullPointerException from this call is taken to mean the caller did not start this
            // activity for a result, and the result is dropped.
            shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        } catch (NullPointerException notForResult) {
            // not started for a result
        }
    }

    /** Runs the main looper (clock included) until the condition holds or the time is up. */
    public boolean runUntil(BooleanSupplier done, long millis) {
        // The limit is wall-clock time, and each round sleeps 20 ms, so a 10000 ms limit allows at
        // most 500 rounds and at most about 50 s of looper time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            top();
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                return false;
            }
        }
        // One last check, so a condition met during the final round's sleep still counts.
        return done.getAsBoolean();
    }

    public boolean waitFor(Class<? extends Activity> cls, long millis) {
        return runUntil(() -> cls.isInstance(top()), millis);
    }

    /** The texts of the visible TextViews under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The texts of the visible TextViews of an activity's window, as one string. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView()).toString();
    }

    /** The texts of the latest toast's view, as one string ("" when none showed). */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? "" : texts(ShadowToast.getLatestToast().getView()).toString();
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are left out, so blank labels never appear in the lists.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Both sizes are at least 1 px, since a window not yet laid out measures zero and
        // createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
