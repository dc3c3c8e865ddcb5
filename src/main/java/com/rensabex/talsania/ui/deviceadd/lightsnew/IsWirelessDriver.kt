/*
 * Reports whether a light's type is one of five listed LightType values, the wireless driver kinds
 * plus SNS_410; any other type gives false.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType

object IsWirelessDriver : (Light) -> Boolean {
    override fun invoke(light: Light): Boolean = listOf(
        LightType.SNS_410,
        LightType.LINEAR_WIRELESS_DRIVER,
        LightType.TRACK_WIRELESS_DRIVER,
        LightType.TW_WIRELESS_DRIVER,
        LightType.WIRELESS_DRIVER,
    ).contains(light.type)
}
