@file:JvmName("LightSummaries")

package mapping

import app.core.model.Advertisement
import app.core.model.BleLight
import com.rensabex.talsania.core.data.Light

/** The advertised light as the BLE API addresses it. */
fun Advertisement.toAdvertisementSummary() = BleLight(macAddress, deviceName)

/** The stored light as the BLE API addresses it. */
fun Light.toLightSummary() = BleLight(macAddress, name)
