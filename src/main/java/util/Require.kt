@file:JvmName("Require")

package util

import app.extensions2.RequireKt

/**
 * app.extensions2.RequireKt.require under the name the Kotlin screens import: the value, or an
 * exception when it is missing.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> require(value: T?): T = RequireKt.require(value) as T
