/*
 * Maps a list of lights to copies that all carry the same firmwareVersion and iaReadyVersion,
 * keeping order and every other field; an empty list gives an empty list.
 */
package com.rensabex.talsania.sdk

import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.Light

class LightsFirmwareUpdate(
    private val firmwareVersion: Version,
    private val iaReadyVersion: Version
) : (List<Light>) -> List<Light> {
    private fun updateLightsFirmware(lights: List<Light>) = lights.map { light ->
        light.copy(
            firmwareVersion = firmwareVersion,
            iaReadyVersion = iaReadyVersion
        )
    }

    override fun invoke(lights: List<Light>): List<Light> = updateLightsFirmware(lights)
}
