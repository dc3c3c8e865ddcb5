@file:JvmName("IdValueExt")

package app.model3

/*
 * The local-id forms of the long ids of daylight areas (LongValue) and groups (LocalIdValue), as
 * Kotlin callers read them off the plain long.
 */
fun Long.toAlternate(): ResourceId.LocalId = LongValue.toAlternate(this)

fun Long.toLocalId(): ResourceId.LocalId = LocalIdValue.toLocalId(this)

fun Long.toProjectId(): ResourceId.LocalId = DeviceId.toProjectId(this)
