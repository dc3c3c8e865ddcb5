@file:JvmName("LightZoneExt")

package lights

import app.ble.util.LightBleUtils
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.data.Light

// The light helpers of LightBleUtils in the extension form the zone routines call them in.

/** A light older than IA-Ready 1.2 is power cycled rather than reconfigured in place. */
fun Light.isPowerCapable(): Boolean = LightBleUtils.isPowerCapable(this)

fun Light.lightBle(): IaReady = LightBleUtils.lightBle(this)

/** Waits the cycle duration (milliseconds) for a power-capable light; for any other light it is done at once. */
fun Light.buildLightCommand(cycleDuration: Long): Call<*> = LightBleUtils.buildLightCommand(this, cycleDuration)
