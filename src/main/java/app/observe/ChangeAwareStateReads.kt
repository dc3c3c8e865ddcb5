@file:JvmName("ChangeAwareStateReads")

package app.observe

// A state holder's value and its pending change under the names the daylight calibration screen
// reads them.

fun <T> ChangeAwareState<T>.valueOrNull(): T? = value

fun <T : Any> ChangeAwareState<T?>.onChanged(function: (T) -> Unit) = consumePending { it?.let(function) }
