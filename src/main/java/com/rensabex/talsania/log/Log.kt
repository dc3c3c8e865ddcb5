package com.rensabex.talsania.log

/**
 * The SDK's log calls in object form; each goes to Log4TalsaNia like the logging functions.
 */
object Log {
    fun debug(obj: Any?, message: String) = Log4TalsaNia.getLoggerFor(obj).debugText(message)

    fun warn(throwable: Throwable, message: String) = Log4TalsaNia.warnWithError(throwable, message)

    fun log(message: String) = Log4TalsaNia.debugText(message)

    fun error(throwable: Throwable, message: String) = Log4TalsaNia.errorWithThrowable(throwable, message)

    fun e(throwable: Throwable, message: String) = Log4TalsaNia.errorWithThrowable(throwable, message)

    fun e(message: String) = Log4TalsaNia.error(message)
}
