/*
 * Decides how to connect to a light with a given MAC address. provide looks for the light's type
 * and version in three sources in turn: the SDK's known light, then the first scan match, then a
 * direct device-info read under the default timeout. The first non-null answer is passed to
 * resolveConnectionType, and if all three fail the result is Secure(). executeSafely().getOrNull()
 * turns each failure into null, so the next source is tried.
 */
package com.rensabex.talsania.sdk.internal

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.TalsaNiaFeatureFlags
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.ble.BlePipe
import com.rensabex.talsania.core.ble.SecurityMode
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.core.ext.executeSafely
import com.rensabex.talsania.core.withTimeout
import com.rensabex.talsania.sdk.TalsaNia
import connection.ConnectionType
import connection.ConnectionTypeProvider
import connection.DeviceQuery
import java.util.concurrent.atomic.AtomicReference
import app.model3.MacAddress
import model.asDeviceAddress
import model.deviceFilter
import scanning.findFirst
import timing.defaultTimeout

class TalsaNiaConnectionTypeProvider(
    private val sdk: AtomicReference<TalsaNia>,
    private val blePipe: AtomicReference<BlePipe>
) : ConnectionTypeProvider {

    /**
     * Secure types, and types that are neither LE nor LE-compatible, get Secure(). Other lights
     * get Secure(mode) only when the hybrid flag is on and the version check passes, and Insecure
     * otherwise. For example, with the flag off, any LE light whose type is not secure gets
     * Insecure whatever its version.
     */
    private fun resolveConnectionType(
        type: LightType,
        version: Version,
        mode: SecurityMode
    ): ConnectionType =
        when {
            type.isSecure -> ConnectionType.Secure()
            !type.isLe && !type.isLeCompatible -> ConnectionType.Secure()
            TalsaNiaFeatureFlags.HYBRID_SECURITY_FOR_LE_LIGHTS.isEnabled() ->
                if (version.isAtLeast(HYBRID_SECURITY_MIN_VERSION)) ConnectionType.Secure(mode) else ConnectionType.Insecure
            else -> ConnectionType.Insecure
        }

    override fun provide(address: MacAddress): Call<ConnectionType> = callOn {
        // Both references are read when the call body runs, so later calls use a replaced SDK or
        // pipe.
        val connect = sdk.get()
        val pipe = blePipe.get()

        // Prefer the light known to the SDK, then a scan result, then a direct query.
        val light = connect.getLight(address.asDeviceAddress()).executeSafely().getOrNull()
        if (light != null) {
            // Only a light the SDK already knows uses IF_OPERATIONAL. Scanned and queried lights
            // use DEFAULT.
            return@callOn resolveConnectionType(light.type, light.version, SecurityMode.IF_OPERATIONAL)
        }

        val scanned = pipe.scanner()
            .findFirst(listOf(deviceFilter(address.asDeviceAddress())))
            .executeSafely()
            .getOrNull()
        if (scanned != null) {
            return@callOn resolveConnectionType(scanned.type, scanned.version, SecurityMode.DEFAULT)
        }

        val queried = pipe.readDeviceInfo(DeviceQuery(address))
            .withTimeout(defaultTimeout())
            .executeSafely()
            .getOrNull()
        if (queried != null) {
            return@callOn resolveConnectionType(queried.type, queried.version, SecurityMode.DEFAULT)
        }

        ConnectionType.Secure()
    }

    companion object {
        private val HYBRID_SECURITY_MIN_VERSION = Version.of(1, 4)
    }
}
