/*
 * Keeps one app-wide list of open activities so that all of them can be finished at once; callers
 * must add and remove each activity themselves.
 */
package app.baseandroid.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // Finishing loops over a copy, so a remove call made while the loop runs cannot upset it.
        // Entries stay in the list until they are removed.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
