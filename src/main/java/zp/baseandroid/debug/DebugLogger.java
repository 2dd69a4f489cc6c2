/*
 * Gates debug messages behind the static enabled flag, prefixes each package's log source with a
 * bracketed origin, and sends the package's text form, hex-encoded by StringUtils, over UDP to
 * host and port.
 */
package zp.baseandroid.debug;

import app.baseandroid.common.utils.StringUtils;
import app.baseandroid.common.utils.UdpSender;

/**
 * 调试日志
 */
public class DebugLogger {
    public static boolean enabled;
    public static int port = 5003;
    public static int backupPort = 5004;
    public static String host = "127.0.0.1";

    /**
     * 记录日志
     */
    public static void log(DebugPackage debugPackage) {
        logWithSource(debugPackage, null);
    }

    /**
     * 记录日志
     */
    public static void logWithSource(DebugPackage debugPackage, String logSource) {
        // Null packages and a disabled logger return before the package is touched, so its log
        // source stays unchanged.
        if (null == debugPackage) return;
        if (!enabled) return;

        if (StringUtils.isEmpty(logSource)) {
            // With no explicit source, the device's first non-loopback dotted IPv4 address is
            // used, or a fixed fallback string if there is none.
            logSource = NetworkUtils.getLocalIp("\u672a\u77e5");
        }

        String packageLogSource = debugPackage.getLogSource();

        logSource = "[" + logSource + "]" + packageLogSource;

        debugPackage.setLogSource(logSource);

        String message = debugPackage.toString();

        UdpSender.send(StringUtils.toHexString(message).getBytes(), host, port);
    }

}
