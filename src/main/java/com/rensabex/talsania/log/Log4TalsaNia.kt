/*
 * Log4TalsaNia is both the Logger that SDK code writes to and a fan-out over a private list of
 * registered loggers. Each override passes its arguments unchanged to every registered logger, in
 * the order they were added. getLoggerFor ignores its argument, so all callers share the same
 * list.
 */
package com.rensabex.talsania.log

import app.logging.Logger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK's shared log: every message goes to each logger added with addLogger (the app adds one
 * that writes to Timber). With no logger added, messages are dropped.
 */
object Log4TalsaNia : Logger {
    /**
     * CopyOnWriteArrayList lets forEach walk a snapshot, so a logger added on another thread
     * mid-message neither breaks the loop nor receives that message.
     */
    private val loggers = CopyOnWriteArrayList<Logger>()

    fun addLogger(logger: Logger): Logger {
        // addIfAbsent compares with equals, so registering the same logger twice keeps one entry
        // and it gets each message once; nothing in this object removes a logger.
        loggers.addIfAbsent(logger)
        // Returns its argument so a caller can register and keep the logger in one expression.
        return logger
    }

    /**
     * The logger for messages sent on behalf of obj; all of them share this one log.
     */
    fun getLoggerFor(obj: Any?): Logger = this

    /**
     * Calls run on the caller's thread; if one logger throws, the exception leaves forEach and the
     * loggers after it miss that message.
     */
    override fun debug(message: String) = loggers.forEach { it.debug(message) }

    override fun debugTagged(tag: String, message: String) = loggers.forEach { it.debugTagged(tag, message) }

    override fun debugTaggedText(tag: String, message: String) = loggers.forEach { it.debugTaggedText(tag, message) }

    override fun debugTaggedWithError(tag: String, throwable: Throwable, message: String) =
        loggers.forEach { it.debugTaggedWithError(tag, throwable, message) }

    override fun debugTaggedWithThrowable(tag: String, throwable: Throwable, message: String) =
        loggers.forEach { it.debugTaggedWithThrowable(tag, throwable, message) }

    override fun debugText(message: String) = loggers.forEach { it.debugText(message) }

    override fun debugThrowable(throwable: Throwable, message: String) = loggers.forEach { it.debugThrowable(throwable, message) }

    override fun debugWithThrowable(throwable: Throwable, message: String) =
        loggers.forEach { it.debugWithThrowable(throwable, message) }

    override fun error(message: String) = loggers.forEach { it.error(message) }

    override fun errorTagged(tag: String, message: String) = loggers.forEach { it.errorTagged(tag, message) }

    override fun errorWithTagAndError(tag: String, throwable: Throwable, message: String) =
        loggers.forEach { it.errorWithTagAndError(tag, throwable, message) }

    override fun errorWithThrowable(throwable: Throwable, message: String) = loggers.forEach { it.errorWithThrowable(throwable, message) }

    override fun infoTagged(tag: String, message: String) = loggers.forEach { it.infoTagged(tag, message) }

    override fun verboseTagged(tag: String, message: String) = loggers.forEach { it.verboseTagged(tag, message) }

    override fun warn(message: String) = loggers.forEach { it.warn(message) }

    override fun warnTagged(tag: String, message: String) = loggers.forEach { it.warnTagged(tag, message) }

    override fun warnTaggedWithError(tag: String, throwable: Throwable, message: String) =
        loggers.forEach { it.warnTaggedWithError(tag, throwable, message) }

    override fun warnWithError(throwable: Throwable, message: String) = loggers.forEach { it.warnWithError(throwable, message) }
}
