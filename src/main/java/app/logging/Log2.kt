package app.logging

import timber.log.Timber

/**
 * The app's own log: messages go to Timber and so to every tree the app plants.
 */
object Log2 {
    val logger: Timber.Tree
        get() = Timber

    fun log(message: String) = Timber.d(message)

    fun log(throwable: Throwable, message: String) = Timber.d(throwable, message)

    fun d(message: String) = Timber.d(message)

    fun d(throwable: Throwable) = Timber.d(throwable)

    fun e(throwable: Throwable, message: String?) = Timber.e(throwable, message)

    fun w(message: String) = Timber.w(message)

    fun warn(message: String) = Timber.w(message)

    fun error(throwable: Throwable) = Timber.e(throwable)

    fun error(throwable: Throwable, message: String?) = Timber.e(throwable, message)

    fun debug(message: String) = Timber.d(message)

    fun logError(throwable: Throwable) = Timber.e(throwable)
}
