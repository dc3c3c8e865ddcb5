/*
 * Declares logging calls at verbose, debug, info, warn and error levels, each taking a message and
 * optionally a tag, a Throwable or both. Not every level offers every combination, so callers must
 * pick from the methods declared here.
 */
package app.logging;

public interface Logger {
    void debug(String message);

    void debugTagged(String tag, String message);

    void debugTaggedText(String tag, String message);

    /**
     * In every variant that takes a Throwable, it comes before the message and after any tag.
     */
    void debugTaggedWithError(String tag, Throwable throwable, String message);

    void debugTaggedWithThrowable(String tag, Throwable throwable, String message);

    void debugText(String message);

    void debugThrowable(Throwable throwable, String message);

    void debugWithThrowable(Throwable throwable, String message);

    void error(String message);

    void errorTagged(String tag, String message);

    void errorWithTagAndError(String tag, Throwable throwable, String message);

    void errorWithThrowable(Throwable throwable, String message);

    void infoTagged(String tag, String message);

    void verboseTagged(String tag, String message);

    void warn(String message);

    void warnTagged(String tag, String message);

    void warnTaggedWithError(String tag, Throwable throwable, String message);

    void warnWithError(Throwable throwable, String message);
}
