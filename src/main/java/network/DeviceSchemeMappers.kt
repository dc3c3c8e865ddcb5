@file:JvmName("DeviceSchemeMappersKt")

package network

import app.codec.util.format
import app.codec.util.parse
import app.model3.DeviceSchemeValues
import app.model3.DeviceValueEntry
import com.rensabex.talsania.network.models.DeviceSchemeData
import com.rensabex.talsania.network.models.DeviceSchemeResponseData

/**
 * Values keep the iteration order of the response data, each wrapped in DeviceValueEntry, and
 * null data gives an empty map. A null version stays null.
 */
fun DeviceSchemeResponseData.toDeviceScheme(): DeviceSchemeValues<Map<String, DeviceValueEntry>> =
    DeviceSchemeValues(
        schemeId.parse(),
        data?.mapValues { DeviceValueEntry(it.value) } ?: emptyMap<String, DeviceValueEntry>(),
        version
    )

/**
 * Every data value must be a DeviceValueEntry, or the cast throws ClassCastException. A null
 * version is sent as 1: null gives 1, and 3 gives 3.
 */
fun DeviceSchemeValues<*>.toDeviceSchemeData(): DeviceSchemeData =
    DeviceSchemeData(
        scheme.format(),
        @Suppress("UNCHECKED_CAST")
        (data as Map<String, Any?>).mapValues { (it.value as DeviceValueEntry).value },
        version ?: 1
    )
