package com.rensabex.talsania.core.ext

import api.LightZoneApi
import app.model3.ByteString
import com.rensabex.talsania.core.data.Light

/**
 * The zone is deleted first, and the returned light is transformed before the zones are fetched.
 */
fun LightZoneApi.update(
    lightMacAddress: ByteString,
    action: (Light) -> Light
) = this.deleteZone(lightMacAddress).map {
    this.getLightZones(action(it))
}
