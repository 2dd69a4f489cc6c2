/*
 * Base Application that installs itself as the crash handler of the shared crash reporter. On an
 * uncaught failure it mails a crash report in the background and then ends the process. onCreate
 * fixes the startup order, and subclasses decide through shouldReport whether a report is sent.
 */
package app.baseandroid.common.base;

import android.app.Application;
import android.os.Process;

import zp.baseandroid.AppBootstrap;
import zp.baseandroid.crash.report.CrashReporter;
import zp.baseandroid.mail.Mailer;
import app.baseandroid.common.utils.AppUtils;
import app.baseandroid.common.utils.DigestUtils;

public abstract class CrashApplication extends Application implements CrashReporter.CrashHandler {
    private static CrashReporter crashReporter;

    static {
        if (crashReporter == null) {
            crashReporter = CrashReporter.getInstance();
        }
    }

    @Override
    public void handleException(final Throwable throwable) {
        // Report building and mailing run on a separate thread. The caller waits only two seconds,
        // and any work not finished by then is lost when the process is killed.
        Thread mailThread = new Thread() {
            @Override
            public void run() {
                try {
                    crashReporter.prepare();
                    String data = crashReporter.buildReport(throwable);
                    // Subclass gate, checked after the report is built. Returning false skips the
                    // mail, but the process still ends.
                    if (!shouldReport(crashReporter.getReportAddress())) {
                        return;
                    }

                    // 发送邮件
                    new Mailer("crash-sender@mail.example", System.getProperty("crash.mail.password"))
                            .send(AppUtils.getAppName(getApplicationContext()) + " has crashed！",
                                    throwable.toString(),
                                    data, "crash-inbox@mail.example");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mailThread.start();
        //延迟2秒关闭
        try {
            Thread.sleep(2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Process.killProcess(Process.myPid());
        System.exit(1);
    }

    public abstract boolean shouldReport(String address);

    @Override
    public void onCreate() {
        super.onCreate();
        AppBootstrap.initialize(this);
        // This empty call forces DigestUtils to load its class, so the native library loads at
        // startup instead of at the first encode.
        DigestUtils.init();
        crashReporter.init(this);
        crashReporter.setCrashHandler(this);
    }
}
