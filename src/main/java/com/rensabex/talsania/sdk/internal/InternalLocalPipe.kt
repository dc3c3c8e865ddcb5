/*
 * Wraps an ApiServices so that light changes also clear a light's pending-device record, while
 * every other service passes straight through to the wrapped one. createRequest re-wraps the
 * services handed to each task, so work done inside a request gets the same behaviour.
 * provideLightZoneApi hands out the repository that chains the extra step.
 */
package com.rensabex.talsania.sdk.internal

import api.LightZoneApi
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.core.ext.mapSuccess
import app.model3.ApiServices
import app.model3.LocalPipe
import app.model3.ByteString

/**
 * Makes every group change that touches a light also delete that light's record as a device not
 * synced yet from the backup metadata.
 */
internal class InternalLocalPipe(private val delegate: ApiServices) : LocalPipe, ApiServices by delegate {
    override fun <T> createRequest(task: (ApiServices) -> T): Call<T> {
        return delegate.createRequest { atomicPipe -> task(InternalLocalPipe(atomicPipe)) }
    }

    override fun provideLightZoneApi(): LightZoneApi {
        // The repository gets the unwrapped services as host, so the follow-up delete is not
        // wrapped a second time.
        return InternalLightRepository(delegate, delegate.provideLightZoneApi())
    }

    class InternalLightRepository(
        private val host: ApiServices,
        private val delegate: LightZoneApi
    ) : LightZoneApi by delegate {
        override fun add(id: Long, light: Light): Call<Light> {
            // The delete for the light's MAC address is chained after the add, and mapSuccess puts
            // the added model back as the result.
            return delegate.add(id, light).map { model ->
                host.provideTestResultApi().
                    deleteIncompleteDevice(light.macAddress).mapSuccess { model }
            }
        }

        override fun moveToZone(light: Light, zone: Zone): Call<Zone> {
            return delegate.moveToZone(light, zone).map { model ->
                host.provideTestResultApi().
                    deleteIncompleteDevice(light.macAddress).mapSuccess { model }
            }
        }

        override fun removeByAddress(lightMacAddress: ByteString): Call<Unit> {
            // Here the delete call's own result becomes the result, since there is no model to
            // keep.
            return delegate.removeByAddress(lightMacAddress).map {
                host.provideTestResultApi().deleteIncompleteDevice(lightMacAddress)
            }
        }

        override fun removeFromZone(light: Light, deleteLightSettings: Boolean): Call<Unit> {
            return delegate.removeFromZone(light, deleteLightSettings).map {
                host.provideTestResultApi().deleteIncompleteDevice(light.macAddress)
            }
        }
    }
}
