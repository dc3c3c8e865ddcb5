/*
 * Writes metadata for one light to the remote service: either its device type or its firmware
 * version scheme entry, chosen by the request's migration type. Callers assemble an UpdateRequest
 * through its builder and pass it to update. update runs inside callOn and yields the resolved
 * next device type. The routine's light-based providers come from Builder.buildLenient and are
 * consulted only when the request lacks the matching value: the next type, the current type or the
 * scheme values.
 */
package com.rensabex.talsania.iot.backup.devices

import app.cloud.BackupProperty
import app.devicecontext.DeviceTag
import app.model3.DeviceAlias
import app.model3.DeviceData
import app.model3.DeviceSchemeValues
import app.model3.DeviceValueEntry
import app.model3.RemoteService
import com.rensabex.talsania.backup.mapping.latestSoftwareVersionText
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Light

class UpdateDeviceFirmwareMetadataRoutine private constructor(
    private val remotePipe: RemoteService,
    private val deviceTypeProvider: (Light) -> DeviceAlias,
    private val fallbackDeviceTypeProvider: (Light) -> DeviceAlias,
    private val schemeProvider: (Light, DeviceAlias) -> DeviceSchemeValues<Map<String, DeviceValueEntry>>
) {
    /**
     * Instances come only from UpdateRequestBuilder, whose build takes the uuid from the light
     * when none was set.
     */
    class UpdateRequest private constructor(
        val light: Light,
        val uuid: String,
        val scheme: DeviceAlias?,
        val nextScheme: DeviceAlias?,
        val deviceTypeProvider: ((DeviceAlias) -> DeviceSchemeValues<Map<String, DeviceValueEntry>>?)?,
        val migrationType: BackupProperty
    ) {
        class UpdateRequestBuilder {
            private var scheme: DeviceAlias? = null
            private var nextScheme: DeviceAlias? = null
            private var deviceTypeProvider: ((DeviceAlias) -> DeviceSchemeValues<Map<String, DeviceValueEntry>>?)? = null
            private var uuid: String? = null

            fun setDeviceData(deviceData: DeviceData) = apply {
                scheme = deviceData.type
                // Calling setDeviceSchemeValues afterwards replaces the lookup installed here.
                setDeviceSchemeValues(deviceData.schemes)
            }

            fun setDeviceSchemeValues(deviceSchemeValues: List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>) = apply {
                // find returns the first entry whose scheme equals the requested type, or null
                // when none does.
                deviceTypeProvider = { deviceType: DeviceAlias ->
                    deviceSchemeValues.find { it.scheme == deviceType }
                }
            }

            fun setNextScheme(nextDeviceType: DeviceAlias) = apply {
                nextScheme = nextDeviceType
            }

            fun build(
                light: Light,
                migrationType: BackupProperty
            ) = UpdateRequest(
                light,
                uuid ?: light.uuid.toString(),
                scheme,
                nextScheme,
                deviceTypeProvider,
                migrationType
            )

            fun setUuid(uuid: String) = apply {
                this.uuid = uuid
            }
        }
    }

    class Builder {
        private var deviceTypeProvider: ((Light) -> DeviceAlias)? = null
        private var fallbackDeviceTypeProvider: ((Light) -> DeviceAlias)? = null
        private var schemeProvider: ((Light, DeviceAlias) -> DeviceSchemeValues<Map<String, DeviceValueEntry>>)? = null

        /**
         * Any provider still null becomes one that throws IllegalStateException through error when
         * invoked. Building therefore never fails, and the error surfaces only when update reaches
         * that provider.
         */
        fun buildLenient(
            remotePipe: RemoteService
        ) = UpdateDeviceFirmwareMetadataRoutine(
            remotePipe,
            deviceTypeProvider ?: { error("Device type provider not implemented!") },
            fallbackDeviceTypeProvider ?: { error("Device type provider not implemented!") },
            schemeProvider ?: { _, _ -> error("Scheme provider not implemented!") }
        )
    }

    fun update(request: UpdateRequest) = callOn<DeviceAlias> {
        val light = request.light
        val scheme = request.scheme
        // This is resolved for every migration type. A request without nextScheme therefore
        // invokes the fallback provider even on the SystemSoftware path and the no-op path.
        val nextScheme = request.nextScheme ?: fallbackDeviceTypeProvider.invoke(light)
        // Other BackupProperty kinds write nothing but still return nextScheme.
        when (request.migrationType) {
            is BackupProperty.DeviceType ->
                applyDeviceType(request, scheme, nextScheme, light)

            is BackupProperty.SystemSoftware ->
                applySchemeMetadata(request.deviceTypeProvider, light, request)

            else -> { }
        }
        nextScheme
    }

    private fun applyDeviceType(
        request: UpdateRequest,
        scheme: DeviceAlias?,
        nextScheme: DeviceAlias,
        light: Light
    ) {
        // The current type comes from the request, or else from deviceTypeProvider for the light;
        // execute runs the call before returning.
        remotePipe.updateDeviceType(
            request.uuid,
            scheme ?: deviceTypeProvider.invoke(light),
            nextScheme
        ).execute()
    }

    private fun applySchemeMetadata(
        deviceTypeProvider: ((DeviceAlias) -> DeviceSchemeValues<Map<String, DeviceValueEntry>>?)?,
        light: Light,
        request: UpdateRequest
    ) {
        // Every scheme entry written below is keyed by this tag, not by the request's scheme.
        val deviceType = DeviceTag.getTag()
        // The request's own provider wins, even when it finds nothing.
        val provider = if (deviceTypeProvider != null) {
            deviceTypeProvider.invoke(deviceType)
        } else {
            // schemeProvider returns a non-null value, so on this branch the update path below
            // always follows.
            schemeProvider.invoke(
                light,
                deviceType
            )
        }
        // The light's own version takes precedence, then the stored latest software version, then
        // 1.0.0. For example, a null light version and a stored entry of 2.1 write 2.1.
        val firmwareVersion = light.firmwareVersion?.toString()
            ?: provider?.data?.get(
                latestSoftwareVersionText.key
            )?.value?.toString() ?: "1.0.0"

        // Only the latest software version key is sent. An existing entry is updated with its
        // nextVersion, and a missing one is created at version 1.
        if (provider != null) {
            remotePipe.updateSchemeValues(
                request.uuid,
                listOf(
                    DeviceSchemeValues(
                        deviceType,
                        mapOf(
                            latestSoftwareVersionText.key to DeviceValueEntry(
                                firmwareVersion
                            )
                        ),
                        provider.nextVersion
                    )
                )
            ).execute()
        } else {
            remotePipe.createSchemeValues(
                request.uuid,
                listOf(
                    DeviceSchemeValues(
                        deviceType,
                        mapOf(
                            latestSoftwareVersionText.key to DeviceValueEntry(
                                firmwareVersion
                            )
                        ),
                        1
                    )
                )
            ).execute()
        }
    }
}
