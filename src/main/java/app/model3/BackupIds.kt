@file:JvmName("BackupIds")

package app.model3

/** The ids a restored daylight area and zone start with, as the backup mapping names them. */
fun Int.toLongValue(): LongValue = LongValue.box_impl(toLong())

val Int.toSlaveId: DeviceId get() = DeviceId(toLong())
