package com.rensabex.talsania.core.ext

import api.LightZoneApi
import app.model3.ByteString
import com.rensabex.talsania.core.data.Light

/**
 * The stored light is read first, and the light the action returns is stored in its place.
 */
fun updateLight(
    lightRepository: LightZoneApi,
    lightMacAddress: ByteString,
    action: (Light) -> Light
) = lightRepository.findByAddress(lightMacAddress).map {
    lightRepository.update(action(it))
}
