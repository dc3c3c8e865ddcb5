/*
 * Writes each given light to the lights store in list order, running each update call
 * synchronously; an empty list does nothing.
 */
package com.rensabex.talsania.sdk

import com.rensabex.talsania.core.data.Light

class EachLightUpdate(
    private val lights: List<Light>,
    private val connect: TalsaNia
) : () -> Unit {
    private fun updateEachLight() {
        lights.forEach { light ->
            connect.internalPipe.lights()
                .update(light).execute()
        }
    }

    override fun invoke() = updateEachLight()
}
