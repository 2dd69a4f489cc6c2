/*
 * Stores the application context in a static field; getContext returns null until initialize has
 * run.
 */
package zp.baseandroid;

import android.content.Context;

/**
 * Start-up of the base library: keeps the application context for the library's helpers.
 */
public class AppBootstrap {
    private static Context context;

    public static void initialize(Context application) {
        // Keeping the application context means an activity passed in is not held.
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
