@file:JvmName("CommandParameterExtensionsKt")

package app.extensions

import app.configuration2.CommandParameter

/** [NullableIntExtensions.doubled] in the extension forms the command builders call. */
val CommandParameter.doubled: Int
    get() = NullableIntExtensions.doubled(this)

fun CommandParameter.doubled(): Int = NullableIntExtensions.doubled(this)
