@file:JvmName("ChangeAwareStateInfix")

package app.observe

/** ChangeAwareState.consume as the infix call the zone creation screens write (`state.name consume { }`). */
infix fun <T> ChangeAwareState<T>.consume(function: (T) -> Unit) = consumePending(function)
