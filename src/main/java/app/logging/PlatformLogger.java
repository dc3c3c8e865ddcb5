/*
 * Declares the output sink that LoggerAdapter writes to: an integer level plus a message, with an
 * optional tag, Throwable or both.
 */
package app.logging;

public interface PlatformLogger {
    void logMessage(int level, String message);

    void logTaggedMessage(int level, String tag, String message);

    void logTaggedThrowable(int level, String tag, Throwable throwable, String message);

    void logThrowable(int level, Throwable throwable, String message);
}
