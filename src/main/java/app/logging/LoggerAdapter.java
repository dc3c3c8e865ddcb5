/*
 * Implements Logger by forwarding every call to a PlatformLogger with a numeric level chosen per
 * method: 2 for verbose, 3 for debug, 4 for info, 5 for warn and 6 for error. The four private
 * helpers pick the PlatformLogger method by argument shape, so a call with a tag and a Throwable
 * goes to logTaggedThrowable, and so on. Several Logger methods differ only in name and map to the
 * same helper and level.
 */
package app.logging;

import java.util.Objects;

public final class LoggerAdapter implements Logger {
    private final PlatformLogger logger;

    public LoggerAdapter(PlatformLogger logger) {
        this.logger = logger;
    }

    /**
     * Each helper passes its arguments through unchanged and filters nothing by level, so any
     * decision about what to drop rests with the PlatformLogger.
     */
    private final void logAt(int level, String message) {
        logger.logMessage(level, message);
    }

    private final void logTaggedAt(int level, String tag, String message) {
        logger.logTaggedMessage(level, tag, message);
    }

    private final void logTaggedThrowableAt(int level, String tag, Throwable throwable, String message) {
        logger.logTaggedThrowable(level, tag, throwable, message);
    }

    private final void logThrowableAt(int level, Throwable throwable, String message) {
        logger.logThrowable(level, throwable, message);
    }

    @Override
    public void debug(String message) {
        // debug and debugText both reach logMessage with level 3, so they produce identical
        // output.
        logAt(3, message);
    }

    @Override
    public void debugText(String message) {
        logAt(3, message);
    }

    @Override
    public void warn(String message) {
        logAt(5, message);
    }

    @Override
    public void warnWithError(Throwable throwable, String message) {
        logThrowableAt(5, throwable, message);
    }

    @Override
    public void errorWithTagAndError(String tag, Throwable throwable, String message) {
        logTaggedThrowableAt(6, tag, throwable, message);
    }

    /**
     * Two adapters are equal when they wrap PlatformLogger instances that Objects.equals considers
     * equal. hashCode is taken from the same wrapped logger, which keeps the two methods
     * consistent.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoggerAdapter)) {
            return false;
        }
        return Objects.equals(logger, ((LoggerAdapter) other).logger);
    }

    @Override
    public void error(String message) {
        logAt(6, message);
    }

    @Override
    public void debugTagged(String tag, String message) {
        logTaggedAt(3, tag, message);
    }

    @Override
    public void debugTaggedWithError(String tag, Throwable throwable, String message) {
        // debugTaggedWithError and debugTaggedWithThrowable both end in logTaggedThrowable at
        // level 3.
        logTaggedThrowableAt(3, tag, throwable, message);
    }

    public int hashCode() {
        return logger.hashCode();
    }

    @Override
    public void debugTaggedText(String tag, String message) {
        logTaggedAt(3, tag, message);
    }

    @Override
    public void debugWithThrowable(Throwable throwable, String message) {
        logThrowableAt(3, throwable, message);
    }

    @Override
    public void debugTaggedWithThrowable(String tag, Throwable throwable, String message) {
        logTaggedThrowableAt(3, tag, throwable, message);
    }

    @Override
    public void warnTagged(String tag, String message) {
        logTaggedAt(5, tag, message);
    }

    @Override
    public void warnTaggedWithError(String tag, Throwable throwable, String message) {
        logTaggedThrowableAt(5, tag, throwable, message);
    }

    @Override
    public void verboseTagged(String tag, String message) {
        // Verbose and info exist only in tagged form, at levels 2 and 4.
        logTaggedAt(2, tag, message);
    }

    @Override
    public void infoTagged(String tag, String message) {
        logTaggedAt(4, tag, message);
    }

    @Override
    public void debugThrowable(Throwable throwable, String message) {
        logThrowableAt(3, throwable, message);
    }

    @Override
    public void errorTagged(String tag, String message) {
        logTaggedAt(6, tag, message);
    }

    @Override
    public void errorWithThrowable(Throwable throwable, String message) {
        logThrowableAt(6, throwable, message);
    }
}
