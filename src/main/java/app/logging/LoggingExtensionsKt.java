/*
 * Gives static logging helpers over the shared Log4TalsaNia instance. Helpers that take an object
 * either ask Log4TalsaNia for that object's logger through loggerOf, or ignore the object and log
 * on the shared instance. The rest call the shared instance directly. The two Default methods fill
 * in an omitted argument according to a bit mask before delegating.
 */
package app.logging;

import com.rensabex.talsania.log.Log4TalsaNia;

public abstract class LoggingExtensionsKt {
    /**
     * Registers the logger with the shared Log4TalsaNia instance. It returns whatever
     * addLogger hands back.
     */
    public static final Logger asLogger(Logger logger) {
        return Log4TalsaNia.INSTANCE.addLogger(logger);
    }

    public static final void logDebug(Object obj, String message) {
        // Goes through the logger that Log4TalsaNia returns for obj. Every helper that calls
        // loggerOf behaves the same way.
        loggerOf(obj).debugText(message);
    }

    public static final void logWarnThrowable(Throwable th, String message) {
        Log4TalsaNia.INSTANCE.warnWithError(th, message);
    }

    public static final void logDebugTagged(Object obj, String tag, String message) {
        // Logs through the shared Log4TalsaNia instance rather than through loggerOf(obj).
        Log4TalsaNia.INSTANCE.debugTagged(tag, message);
    }

    public static final void logDebugThrowable(Object obj, Throwable throwable, String message) {
        loggerOf(obj).debugThrowable(throwable, message);
    }

    public static final void logDebug(String message) {
        Log4TalsaNia.INSTANCE.debugText(message);
    }

    /**
     * obj is not read; only the tag and message reach the shared instance.
     */
    public static final void logVerboseTagged(Object obj, String tag, String message) {
        Log4TalsaNia.INSTANCE.verboseTagged(tag, message);
    }

    /**
     * Looks up a per-object logger through getLoggerFor. Each helper that uses it calls it again
     * on every log call, and nothing here caches the result.
     */
    public static final Logger loggerOf(Object obj) {
        return Log4TalsaNia.INSTANCE.getLoggerFor(obj);
    }

    public static void logAnyDefault(String str, Throwable th, int i, Object obj) {
        // When bit 0 of i is set, the caller omitted th, so it is replaced by null whatever was
        // passed; obj is not read. For example, logAnyDefault("x", err, 1, null) logs "x" without
        // a throwable, while i = 0 keeps err.
        if ((i & 1) != 0) {
            th = null;
        }
        logAny(str, th);
    }

    public static final void logAny(String str, Throwable th) {
        Log4TalsaNia log4TalsaNia = Log4TalsaNia.INSTANCE;
        // A null throwable falls back to debugText, so debugThrowable is only reached with a
        // non-null throwable.
        if (th != null) {
            log4TalsaNia.debugThrowable(th, str);
        } else {
            log4TalsaNia.debugText(str);
        }
    }

    public static final void logErrorOf(Throwable th, String message) {
        Log4TalsaNia.INSTANCE.debugThrowable(th, message);
    }

    public static void logErrorDefault(Throwable th, String str, int i, Object obj) {
        // When bit 0 of i is set, str was omitted and is replaced by th's own message, or by an
        // empty string when that message is null. th must then be non-null, since getMessage is
        // called on it. For example, an exception built with the message "timeout" and i = 1 logs
        // "timeout".
        if ((i & 1) != 0) {
            String message = th.getMessage();
            if (message == null) {
                message = "";
            }
            str = message;
        }
        logErrorOf(th, str);
    }

    public static final void logError(Object obj, String message) {
        loggerOf(obj).error(message);
    }

    public static final void logErrorWithThrowable(Object obj, Throwable throwable, String message) {
        loggerOf(obj).errorWithThrowable(throwable, message);
    }

    public static final void logErrorThrowable(Throwable th, String message) {
        Log4TalsaNia.INSTANCE.errorWithThrowable(th, message);
    }

    public static final void logVerbose(String message) {
        Log4TalsaNia.INSTANCE.debug(message);
    }

    public static final void logInfoTagged(Object obj, String tag, String message) {
        Log4TalsaNia.INSTANCE.infoTagged(tag, message);
    }

    public static final void logWarn(Object obj, String message) {
        loggerOf(obj).debug(message);
    }

    public static final void logDebugFor(Object obj, Throwable throwable, String message) {
        loggerOf(obj).debugWithThrowable(throwable, message);
    }

    public static final void logDebugOf(Throwable th, String message) {
        Log4TalsaNia.INSTANCE.debugWithThrowable(th, message);
    }

    public static final void logWarnTagged(Object obj, String tag, String message) {
        Log4TalsaNia.INSTANCE.warnTagged(tag, message);
    }

    public static final void logWarnTaggedThrowable(Object obj, String tag, Throwable throwable, String message) {
        Log4TalsaNia.INSTANCE.warnTaggedWithError(tag, throwable, message);
    }

    public static final void logWarnThrowable(Object obj, Throwable throwable, String message) {
        loggerOf(obj).warnWithError(throwable, message);
    }

    public static final void logTrace(Object obj, String message) {
        loggerOf(obj).warn(message);
    }
}
