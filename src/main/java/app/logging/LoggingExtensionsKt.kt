@file:JvmName("LoggingExtensionsKt")

package app.logging

import com.rensabex.talsania.log.Log4TalsaNia

/**
 * Registers the logger with the shared Log4TalsaNia instance. It returns whatever addLogger hands
 * back.
 */
fun Logger.asLogger(): Logger = Log4TalsaNia.addLogger(this)

// Goes through the logger that Log4TalsaNia returns for obj. Every helper that calls loggerOf
// behaves the same way.
fun logDebug(obj: Any?, message: String) = loggerOf(obj).debugText(message)

fun logDebug(message: String) = Log4TalsaNia.debugText(message)

fun logDebugOf(th: Throwable, message: String) = Log4TalsaNia.warnWithError(th, message)

// Logs through the shared Log4TalsaNia instance rather than through loggerOf(obj).
fun logDebugTagged(obj: Any?, tag: String, message: String) = Log4TalsaNia.debugTagged(tag, message)

fun logDebugTagged(tag: String, message: String) = Log4TalsaNia.debugTagged(tag, message)

fun logDebugThrowable(obj: Any?, throwable: Throwable, message: String) =
    loggerOf(obj).debugThrowable(throwable, message)

fun logDebugThrowable(throwable: Throwable, message: String) = Log4TalsaNia.debugThrowable(throwable, message)

fun logInfo(message: String) = Log4TalsaNia.debugText(message)

fun logInfoTagged(obj: Any?, tag: String, message: String) = Log4TalsaNia.verboseTagged(tag, message)

fun loggerOf(obj: Any?): Logger = Log4TalsaNia.getLoggerFor(obj)

/**
 * A null th selects the plain-text call. Otherwise the throwable is attached.
 */
@JvmOverloads
fun logAny(str: String, th: Throwable? = null) =
    if (th != null) Log4TalsaNia.debugThrowable(th, str) else Log4TalsaNia.debugText(str)

fun logErrorOf(th: Throwable, message: String) = Log4TalsaNia.errorWithThrowable(th, message)

@JvmName("logErrorOfThrowable")
fun Throwable.logErrorOf(msg: String) = logErrorOf(this, msg)

/**
 * Without a message it falls back to th.message, or to "" when that is null.
 */
@JvmOverloads
fun logErrorDefault(th: Throwable, str: String = th.message ?: "") = logErrorOf(th, str)

fun logError(obj: Any?, message: String) = loggerOf(obj).error(message)

fun logError(th: Throwable) = Log4TalsaNia.errorWithThrowable(th, th.message ?: "")

fun logErrorWithThrowable(obj: Any?, throwable: Throwable, message: String) =
    loggerOf(obj).errorWithThrowable(throwable, message)

fun logErrorWithThrowable(throwable: Throwable, message: String) = Log4TalsaNia.errorWithThrowable(throwable, message)

@JvmOverloads
fun logErrorThrowable(th: Throwable, message: String = th.message ?: "") = Log4TalsaNia.errorWithThrowable(th, message)

fun logVerbose(message: String) = Log4TalsaNia.debug(message)

fun logVerbose(tag: String, message: String) = Log4TalsaNia.verboseTagged(tag, message)

fun logVerboseTagged(obj: Any?, tag: String, message: String) = Log4TalsaNia.infoTagged(tag, message)

fun logWarn(obj: Any?, message: String) = loggerOf(obj).warn(message)

fun logWarn(message: String) = Log4TalsaNia.warn(message)

fun logWarnFor(obj: Any?, throwable: Throwable, message: String) = loggerOf(obj).debugWithThrowable(throwable, message)

fun logWarnOf(th: Throwable, message: String) = Log4TalsaNia.debugWithThrowable(th, message)

fun logWarnTagged(obj: Any?, tag: String, message: String) = Log4TalsaNia.warnTagged(tag, message)

fun logWarnTagged(tag: String, message: String) = Log4TalsaNia.warnTagged(tag, message)

fun logWarnTaggedThrowable(obj: Any?, tag: String, throwable: Throwable, message: String) =
    Log4TalsaNia.warnTaggedWithError(tag, throwable, message)

fun logWarnThrowable(obj: Any?, throwable: Throwable, message: String) = loggerOf(obj).warnWithError(throwable, message)

fun logWarnThrowable(throwable: Throwable, message: String) = Log4TalsaNia.warnWithError(throwable, message)

fun logTrace(obj: Any?, message: String) = loggerOf(obj).warn(message)

fun logTrace(message: String) = Log4TalsaNia.warn(message)

fun logTrace(obj: Any?, tag: String, message: String) = Log4TalsaNia.warnTagged(tag, message)

@JvmName("logErrorThrowableOf")
fun Throwable.logErrorThrowable(message: String = this.message ?: "") = logErrorThrowable(this, message)

fun Throwable.logThrowable(message: String) = Log4TalsaNia.errorWithThrowable(this, message)
