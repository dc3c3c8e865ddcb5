@file:JvmName("LightUtils")

package lightutils

import app.ble.util.LightBleUtils
import app.configuration2.Interpolator
import app.configuration4.LightAdvertisementKt
import app.core.model.Advertisement
import app.core.model.LightCommissioningOptions
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.data.Light

/** [LightBleUtils] as the routines call it. */
fun isPowerCapable(light: Light): Boolean = LightBleUtils.isPowerCapable(light)

fun lightBle(light: Light): IaReady = LightBleUtils.lightBle(light)

fun fromModel(version: Version): IaReady = LightBleUtils.bleFromModel(version)

/** How the advertised light is commissioned (out-of-band address, initial load), for its firmware. */
fun commissioningOptions(advertisement: Advertisement, firmwareVersion: Version?): LightCommissioningOptions =
    LightAdvertisementKt.advertisementInfo(advertisement, firmwareVersion)

/** The light's dimming range. */
fun dimmingRange(light: Light): Interpolator = LightAdvertisementKt.levelRangeFor(light)

/** The level [percentage] of full output gives on [range]. */
fun defaultRange(range: Interpolator, percentage: Int): Int = LightAdvertisementKt.normalizeLevel(range, percentage)
