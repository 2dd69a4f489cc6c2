/*
 * Checks the app's uncaught-exception path end to end. A thread throws, and the handler must write
 * one report under the cache directory's crash folder and then call System.exit(1). A temporary
 * SecurityManager records the exit status and turns the exit into an exception, so the test JVM
 * survives to read the report and the mail property.
 */
package app.baseandroid.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

/** The crash job: an uncaught exception reaches MyApp's handler, which writes a report, sends no mail and ends the process. */
@RunWith(RobolectricTestRunner.class)
public class CrashApplicationTest {

    @Test
    public void uncaughtExceptionIsReportedToAFileWithoutMailThenEndsTheProcess() throws Exception {
        int[] exitStatus = {0};
        System.setSecurityManager(new SecurityManager() {   // so that System.exit does not end the test run
            // Every permission other than exit is allowed, so installing this manager only changes
            // what System.exit does.
            @Override
            public void checkPermission(Permission permission) {
            }

            // Throwing here stops the exit, and the recorded status is checked after the thread
            // has ended.
            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("crash job");
            });
            crashing.start();
            // The bounded join keeps a handler that never exits from hanging the run.
            crashing.join(10000);
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(1, exitStatus[0]);
        File[] reports = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crash").listFiles();
        // Exactly one report is expected, so the crash directory has to start empty in this
        // sandbox.
        assertEquals(1, reports.length);
        String report = new String(Files.readAllBytes(reports[0].toPath()), "UTF-8");
        // The report must hold the exception's text and a stack frame from this test class, which
        // shows the trace of the crashing thread was written.
        assertTrue(report, report.contains("IllegalStateException: crash job") && report.contains("CrashApplicationTest"));
        assertNull("a mail was prepared", System.getProperty("mail.smtp.host"));
    }
}
