@file:JvmName("ThrowablesKt")

package app.codec.util

/**
 * Stops at the last cause, or at a throwable that is its own cause. A throwable without a cause is
 * its own root.
 */
fun Throwable.rootCause(): Throwable {
    var t = this
    var cause = t.cause
    while (cause != t && cause != null) {
        t = cause
        cause = t.cause
    }
    return t
}

/**
 * The throwable itself is checked first, then every cause down the chain.
 */
fun Throwable.hasInterruptCause(): Boolean {
    if (this is InterruptedException) {
        return true
    }
    var t = this
    var cause = t.cause
    while (cause != t && cause != null) {
        if (cause is InterruptedException) {
            return true
        }
        t = cause
        cause = t.cause
    }
    return false
}

/**
 * The original throwable is rethrown, not its root, so callers see what they caught.
 */
fun Throwable.rethrowIfInterrupted() {
    if (hasInterruptCause()) {
        throw this
    }
}

/**
 * The same check in the form Java and the routines call it, with the throwable as argument.
 */
@JvmName("rethrowIfInterruptedOf")
fun rethrowIfInterrupted(throwable: Throwable) = throwable.rethrowIfInterrupted()
