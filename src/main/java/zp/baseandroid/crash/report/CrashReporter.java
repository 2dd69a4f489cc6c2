/*
 * A single reporter that becomes the default uncaught-exception handler once init runs. It passes
 * each crash to a CrashHandler when one is set, and otherwise to the handler it replaced. prepare
 * collects device lines that buildReport puts in front of the stack trace. Both methods use the
 * context from init, so init must come first. The path of the last written report is kept for
 * getReportAddress.
 */
package zp.baseandroid.crash.report;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Catches uncaught exceptions, hands them to the CrashHandler, and writes crash reports (device
 * information and stack trace) to files under the app's cache directory.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    public interface CrashHandler {
        void handleException(Throwable throwable);
    }

    private static final CrashReporter instance = new CrashReporter();
    private Context context;
    private CrashHandler crashHandler;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private String deviceInfo = "";
    private String reportAddress;

    public static CrashReporter getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // The check stops a second init from storing this object as its own default handler.
        // Without it, uncaughtException would call itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public void setCrashHandler(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    /**
     * Collects the app version and device information for the next report.
     */
    public void prepare() {
        StringBuilder sb = new StringBuilder();
        try {
            // A failure here leaves out only the version lines; the device lines below are always
            // added.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sb.append("versionName=").append(info.versionName).append('\n');
            sb.append("versionCode=").append(info.versionCode).append('\n');
        } catch (Exception e) {
            e.printStackTrace();
        }
        sb.append("model=").append(Build.MODEL).append('\n');
        sb.append("manufacturer=").append(Build.MANUFACTURER).append('\n');
        sb.append("sdk=").append(Build.VERSION.SDK_INT).append('\n');
        // Until prepare runs, reports carry the stack trace alone.
        deviceInfo = sb.toString();
    }

    /**
     * Writes the report file and returns its path (also given by getReportAddress), or null when
     * it could not be written.
     */
    public String buildReport(Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        File dir = new File(context.getCacheDir(), "crash");
        // The result of mkdirs is not checked. A missing directory shows up as a write failure
        // below, which returns null.
        dir.mkdirs();
        File file = new File(dir, "crash-" + System.currentTimeMillis() + ".txt");
        try (FileWriter writer = new FileWriter(file)) {
            // The report holds the key=value device lines, then the printed stack trace with the
            // exception class, its message and the "at" frames.
            writer.write(deviceInfo + trace);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Set only after a successful write, so a failed write leaves the earlier path in place.
        reportAddress = file.getAbsolutePath();
        return reportAddress;
    }

    /**
     * The path of the last report written, or null.
     */
    public String getReportAddress() {
        return reportAddress;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // When a CrashHandler is set, the replaced default handler is not called from here.
        if (crashHandler != null) {
            crashHandler.handleException(throwable);
        } else if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
