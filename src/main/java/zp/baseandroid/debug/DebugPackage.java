/*
 * A log entry holding a message, a source that can be changed later, and a level.
 */
package zp.baseandroid.debug;

/**
 * One debug log entry; toString() is what DebugLogger sends.
 */
public class DebugPackage {

    /**
     * LOG_INFO is the only level.
     */
    public enum LogLevel {LOG_INFO}

    private final String message;
    private String logSource;
    private final LogLevel level;

    public DebugPackage(String message, String logSource, LogLevel level) {
        this.message = message;
        this.logSource = logSource;
        this.level = level;
    }

    public String getLogSource() {
        return logSource;
    }

    public void setLogSource(String logSource) {
        this.logSource = logSource;
    }

    @Override
    public String toString() {
        // For example, message "started", source "Main" and LOG_INFO give "LOG_INFO Main:
        // started".
        return level + " " + logSource + ": " + message;
    }
}
