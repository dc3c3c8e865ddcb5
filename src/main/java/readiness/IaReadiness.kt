@file:JvmName("IaReadiness")

package readiness

import app.ble.util.LightBleUtils
import com.rensabex.talsania.core.ble.Destination
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.SolnoTix

// The IA-Ready level of a light, a daylight area (its oldest light) or a BLE destination, as the
// daylight routines ask for it.

fun Light.iaReady(): IaReady = LightBleUtils.lightBle(this)

fun SolnoTix.iaReady(): IaReady = LightBleUtils.solnoTixBle(this)

fun Destination.iaReady(): IaReady = iaReady
