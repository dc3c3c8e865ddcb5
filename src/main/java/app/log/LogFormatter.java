/*
 * Contract for turning one log call's priority, tag, message and optional throwable into a single
 * string.
 */
package app.log;

public interface LogFormatter {
    String format(int priority, String tag, String message, Throwable throwable);
}
