/*
 * Top-level logging helpers that forward to Log4TalsaNia and keep no state of their own, so call
 * order does not matter. A helper that takes a source either fetches that source's logger through
 * loggerOf or ignores the source and logs on the shared instance, the same as the source-less
 * forms; the body of each helper shows which route it takes.
 */
@file:JvmName("LoggingExtensionsKt")

package app.logging

import com.rensabex.talsania.log.Log4TalsaNia

/**
 * Registers the logger with the shared Log4TalsaNia instance. It returns whatever addLogger hands
 * back.
 */
fun Logger.asLogger(): Logger = Log4TalsaNia.addLogger(this)

// Goes through the logger that Log4TalsaNia returns for source. Every helper that calls loggerOf
// behaves the same way.
fun logDebug(source: Any?, message: String) = loggerOf(source).debugText(message)

/**
 * Logs on the shared instance; no per-source logger is looked up.
 */
fun logDebug(message: String) = Log4TalsaNia.debugText(message)

// Logs through the shared Log4TalsaNia instance rather than through loggerOf(source).
fun logDebugTagged(source: Any?, tag: String, message: String) = Log4TalsaNia.debugTagged(tag, message)

fun logDebugTagged(tag: String, message: String) = Log4TalsaNia.debugTagged(tag, message)

/**
 * Uses the source's own logger, like logDebug(source, message).
 */
fun logDebugThrowable(source: Any?, throwable: Throwable, message: String) =
    loggerOf(source).debugThrowable(throwable, message)

fun logDebugThrowable(throwable: Throwable, message: String) = Log4TalsaNia.debugThrowable(throwable, message)

/**
 * The source is not used; tag and message go to the shared instance.
 */
fun logVerboseTagged(source: Any?, tag: String, message: String) = Log4TalsaNia.verboseTagged(tag, message)

/**
 * Every per-source helper resolves its logger here on each call; this file caches nothing.
 */
fun loggerOf(source: Any?): Logger = Log4TalsaNia.getLoggerFor(source)

/**
 * A null throwable selects the plain-text call. Otherwise the throwable is attached.
 */
@JvmOverloads
fun logAny(message: String, throwable: Throwable? = null) =
    if (throwable != null) Log4TalsaNia.debugThrowable(throwable, message) else Log4TalsaNia.debugText(message)

fun logErrorOf(throwable: Throwable, message: String) = Log4TalsaNia.errorWithThrowable(throwable, message)

/**
 * The JvmName is needed because this extension and the top-level logErrorOf(Throwable, String)
 * would otherwise compile to the same static JVM signature.
 */
@JvmName("logErrorOfThrowable")
fun Throwable.logErrorOf(msg: String) = logErrorOf(this, msg)

/**
 * Without a message it falls back to throwable.message, or to "" when that is null.
 */
@JvmOverloads
fun logErrorDefault(throwable: Throwable, message: String = throwable.message ?: "") = logErrorOf(throwable, message)

fun logError(source: Any?, message: String) = loggerOf(source).error(message)

/**
 * A throwable without a message is logged with an empty string as its message.
 */
fun logError(throwable: Throwable) = Log4TalsaNia.errorWithThrowable(throwable, throwable.message ?: "")

fun logErrorWithThrowable(source: Any?, throwable: Throwable, message: String) =
    loggerOf(source).errorWithThrowable(throwable, message)

fun logErrorWithThrowable(throwable: Throwable, message: String) = Log4TalsaNia.errorWithThrowable(throwable, message)

/**
 * Has the same default message as logErrorDefault but calls the shared instance directly rather
 * than going through logErrorOf.
 */
@JvmOverloads
fun logErrorThrowable(throwable: Throwable, message: String = throwable.message ?: "") = Log4TalsaNia.errorWithThrowable(throwable, message)

fun logVerbose(message: String) = Log4TalsaNia.debug(message)

fun logVerbose(tag: String, message: String) = Log4TalsaNia.verboseTagged(tag, message)

/**
 * Logs at info level on the shared instance; the source is not used.
 */
fun logInfoTagged(source: Any?, tag: String, message: String) = Log4TalsaNia.infoTagged(tag, message)

fun logWarn(source: Any?, message: String) = loggerOf(source).warn(message)

fun logWarn(message: String) = Log4TalsaNia.warn(message)

fun logDebugFor(source: Any?, throwable: Throwable, message: String) = loggerOf(source).debugWithThrowable(throwable, message)

fun logDebugOf(throwable: Throwable, message: String) = Log4TalsaNia.debugWithThrowable(throwable, message)

/**
 * The source is not used; the tag goes to the shared instance.
 */
fun logWarnTagged(source: Any?, tag: String, message: String) = Log4TalsaNia.warnTagged(tag, message)

fun logWarnTagged(tag: String, message: String) = Log4TalsaNia.warnTagged(tag, message)

/**
 * The source is not used; tag, throwable and message go to the shared instance.
 */
fun logWarnTaggedThrowable(source: Any?, tag: String, throwable: Throwable, message: String) =
    Log4TalsaNia.warnTaggedWithError(tag, throwable, message)

fun logWarnThrowable(source: Any?, throwable: Throwable, message: String) = loggerOf(source).warnWithError(throwable, message)

fun logWarnThrowable(throwable: Throwable, message: String) = Log4TalsaNia.warnWithError(throwable, message)

/**
 * The JvmName keeps it apart from the two-argument top-level logErrorThrowable, which it calls;
 * with no message it uses the throwable's own message, or "" when that is null.
 */
@JvmName("logErrorThrowableOf")
fun Throwable.logErrorThrowable(message: String = this.message ?: "") = logErrorThrowable(this, message)

/**
 * Logs at error level, although the name does not say which level.
 */
fun Throwable.logThrowable(message: String) = Log4TalsaNia.errorWithThrowable(this, message)
