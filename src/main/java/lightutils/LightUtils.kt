@file:JvmName("LightUtils")

package lightutils

import app.ble.util.LightBleUtils
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.data.Light

/** [LightBleUtils] as the routines call it. */
fun isPowerCapable(light: Light): Boolean = LightBleUtils.isPowerCapable(light)

fun lightBle(light: Light): IaReady = LightBleUtils.lightBle(light)

fun fromModel(version: Version): IaReady = LightBleUtils.bleFromModel(version)
