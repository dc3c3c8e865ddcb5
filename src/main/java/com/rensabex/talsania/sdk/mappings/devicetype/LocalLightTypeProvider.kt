/*
 * Looks up a LightType by device 12nc in a table built from a bundled JSON asset read through the
 * ResourceSource. Each asset entry pairs one bleDeviceType code with a list of devices, and each
 * device's 12nc is mapped to the type LightTypeAdapter decodes from that code. The asset is read
 * on the first resolveLightType call, not at construction.
 */
package com.rensabex.talsania.sdk.mappings.devicetype

import app.logging.logError
import app.lookup.LightTypeResolver
import app.sdk.ResourceSource
import com.rensabex.talsania.core.data.LightType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

class LocalLightTypeProvider(assetsProvider: ResourceSource) : LightTypeResolver {

    private val moshi: Moshi by lazy {
        Moshi.Builder().build()
    }
    private val lightTypeAdapter: LightTypeAdapter = LightTypeAdapter()

    /**
     * If reading or parsing throws, the lazy value stays uninitialised and the next lookup tries
     * again.
     */
    private val deviceTypesMap: Map<String, LightType?> by lazy {
        val assetContent = InputStreamReader(
            assetsProvider.openStream("$ASSET_FOLDER/$DEVICE_TYPES_MAPPING_ASSET"),
            StandardCharsets.UTF_8
        ).use { it.readText() }
        val jsonAdapter: JsonAdapter<List<DeviceTypeJson>> = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DeviceTypeJson::class.java
            )
        )
        val deviceTypesMapping: List<DeviceTypeJson>? = jsonAdapter.fromJson(assetContent)
        if (deviceTypesMapping != null) {
            // An entry with code "0005" listing two devices maps both 12nc values to
            // WIRELESS_DRIVER. If a 12nc appears more than once, toMap keeps the last one. An
            // unknown code makes the whole build throw.
            deviceTypesMapping.flatMap { deviceTypeJson ->
                deviceTypeJson.deviceTypes.map { deviceTypeItemJson ->
                    deviceTypeItemJson.device12nc to
                        lightTypeAdapter.fromJson(deviceTypeJson.bleDeviceType)
                }
            }.toMap()
        } else {
            // This branch is reached only when the JSON parses to null. Malformed JSON throws from
            // fromJson instead of arriving here.
            logError(this, "Failed to parse device types mapping file, returning empty map")
            emptyMap()
        }
    }

    override fun resolveLightType(device12nc: String): LightType? {
        // An unknown 12nc gives null, as does an empty map after a failed parse.
        return deviceTypesMap[device12nc]
    }

    companion object {
        /**
         * The asset path is the folder and the file name joined with "/".
         */
        private const val ASSET_FOLDER = "com.rensabex.talsania.sdk/device-types"
        internal const val DEVICE_TYPES_MAPPING_ASSET = "device_types_mapping.json"
    }
}
