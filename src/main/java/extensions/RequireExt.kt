package extensions

import app.extensions2.RequireKt

/**
 * app.extensions2.RequireKt.requireValue under the name the Kotlin screens import.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> T?.requireValue(): T = RequireKt.requireValue(this) as T

/**
 * The same, for callers that hand the value over as an argument.
 */
@JvmName("requireValueOf")
fun <T : Any> requireValue(value: T?): T = value.requireValue()

/**
 * The same, read as a property.
 */
val <T : Any> T?.requireValue: T
    @JvmName("requireValueProperty") get() = requireValue()

/**
 * RequireKt.require in the extension form the Kotlin screens call.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> T?.require(): T = RequireKt.require(this) as T
