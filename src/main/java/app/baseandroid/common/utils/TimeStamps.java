/*
 * Returns the current wall-clock time from System.currentTimeMillis.
 */
package app.baseandroid.common.utils;

public class TimeStamps {

    /**
     * Milliseconds since the epoch.
     */
    public static long now() {
        return System.currentTimeMillis();
    }
}
