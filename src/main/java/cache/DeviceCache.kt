package cache

import app.config.values.LightConnector
import com.rensabex.talsania.core.ble.ConnectableLight
import com.rensabex.talsania.core.data.Light

/**
 * The device cache under the name the brightness and cleanup routines use: of the given lights,
 * the one to connect to (a held connection, else the nearest one discovered).
 */
interface DeviceCache : LightConnector {
    fun connectableFor(lights: List<Light>): ConnectableLight = connect(lights)
}

/** The device cache under the name the sensor commissioning takes it by. */
typealias CreateCallCache = LightConnector
