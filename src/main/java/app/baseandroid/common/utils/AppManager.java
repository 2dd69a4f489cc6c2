/*
 * Closes the whole app by finishing every activity in ActivityStack and then killing its own
 * process.
 */
package app.baseandroid.common.utils;

import android.content.Context;
import android.os.Process;

public class AppManager {
    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * Finishes every open activity and ends the process.
     */
    public void exitApp(Context context) {
        ActivityStack.getInstance().finishAll();
        // The kill comes right after finish() calls that only ask each activity to close.
        Process.killProcess(Process.myPid());
    }
}
