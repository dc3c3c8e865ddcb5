/*
 * Reads a device's record from the remote service and turns it into a light through
 * DeviceSchemeMapper. schedule wraps the read and the mapping in one call, and the mapper is built
 * once from the four constructor resolvers and reused on every call.
 */
package com.rensabex.talsania.iot.backup.download

import com.rensabex.talsania.backup.mapping.DeviceSchemeMapper
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ext.flatMap
import app.lighting.GroupQuery
import app.lookup.ProductResolver
import app.lookup.LightTypeResolver
import app.lighting.ConnectionProvider
import app.model3.RemoteService
import app.model3.Scheduler
import app.model3.Uuid
import java.util.Date

class IotLightDownloader(
    private val remotePipe: RemoteService,
    configurationSchemeLoader: GroupQuery,
    lightTypeProvider: LightTypeResolver,
    iaReadyVersionProvider: ProductResolver,
    localFeatureSchemeLoader: ConnectionProvider
) : Scheduler {

    private val deviceSchemeMapper = DeviceSchemeMapper(
        configurationSchemeLoader,
        lightTypeProvider,
        iaReadyVersionProvider,
        localFeatureSchemeLoader
    )

    override fun schedule(uuid: Uuid, lightCreatedAt: Date): Call<*> {
        return callOn {

            // The lowercase uuid is requested first. The uppercase request runs only if that
            // fails, and whichever succeeds becomes deviceData.
            val deviceData =
                try {
                    remotePipe.readDevice(uuid.toString().lowercase()).execute()
                } catch (e: Exception) {
                    // Any exception from the lowercase read leads here, not just a missing device;
                    // if this read throws as well, its exception leaves the call.
                    remotePipe.readDevice(uuid.toString().uppercase()).execute()
                }

            // Only the light of the created scheme is returned, and lightCreatedAt is passed
            // through unchanged.
            deviceSchemeMapper.createDeviceScheme(
                deviceData.uuid,
                deviceData.schemes,
                deviceData.type,
                lightCreatedAt
            ).light
        }
    }
}
