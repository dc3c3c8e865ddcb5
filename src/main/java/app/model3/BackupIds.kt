@file:JvmName("BackupIds")

package app.model3

import com.rensabex.talsania.backup.mapping.toTypedProperty

/** The ids a restored daylight area and zone start with, as the backup mapping names them. */
fun Int.toLongValue(): LongValue = LongValue.box_impl(toLong())

val Int.toSlaveId: DeviceId get() = DeviceId(toLong())

/** The text conversions in the one-argument form the backup mapping calls them. */
fun textToByteString(text: String?): ByteString = checkNotNull(text).textToByteString()

fun textToNormalizedByteString(text: String?): ByteString = checkNotNull(text).textToNormalizedByteString()

/** The scheme's properties by their keys (a mapping's toPairs leaves null for a value it does not hold). */
fun DeviceSchemeValues<out Set<Property?>>.toNodeMap(): Map<String, Property> = data.filterNotNull().associateBy { it.key }

/** toTypedProperty with the names the device mapping gives its arguments. */
fun DeviceValueEntry.toTypedProperty(type: Class<*>, name: String): Property = toTypedProperty(clazz = type, key = name)
