/*
 * Chooses the firmware bundled in the app assets for a light. It looks up the firmware name by the
 * light's 12NC in the OTA mapping and offers it only when the light runs an older version.
 */
package com.rensabex.talsania.components.repositories

import app.sdk.ResourceSource
import com.rensabex.talsania.components.models.firmware.FirmwareFileType
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.Light
import app.firmware.EmbeddedFirmware
import app.logging.Log2
import app.support2.OtaMappingSource
import app.support.LightContactsFetcher

class DefaultEmbeddedFirmwareRepository(
    private val assetsProvider: ResourceSource,
    private val otaFilesMappingLoader: OtaMappingSource,
) : LightContactsFetcher {

    companion object {
        private val gblMinVersion = Version.parse("2.0.0")
    }

    override suspend fun fetchEmbeddedFirmware(light: Light): EmbeddedFirmware? {
        val currentFWName =
            otaFilesMappingLoader.loadMapping()[light.device12nc] ?: ""
        if (currentFWName.isEmpty()) {
            Log2.w("No matching FW for given 12NC: ${light.device12nc}")
            return null
        }

        val ext = getFileType(light)

        // Example: the mapped name 1.2.3_rc gives the file 1_2_3_rc plus the type's extension. Its
        // version is 1.2.3, the text before the first underscore.
        val fwFileName = "${currentFWName.replace('.', '_')}.${ext.extension}"
        val versionName = currentFWName.substringBefore('_')
        val fwVersion = Version.parse(versionName)

        val assets = assetsProvider.listEntries("firmware")
        // This check runs before the version comparison. A mapped file missing from the firmware
        // assets therefore throws even when the light is already up to date.
        if (!assets.contains(fwFileName)) {
            throw IllegalStateException("FW with name: $fwFileName defined in ota-mapping file for 12NC: ${light.device12nc} is not added into assets")
        }
        return if (isOutdated(light, fwVersion)) {
            EmbeddedFirmware(
                "firmware/$fwFileName",
                fwVersion,
                ext,
            )
        } else {
            null
        }
    }

    /**
     * Only a known version of 2.0.0 or above gets GBL; an unknown version gets ZIGBEE.
     */
    private fun getFileType(light: Light) = if ((light.firmwareVersion?.isLessThan(gblMinVersion) == false)) {
        FirmwareFileType.GBL
    } else {
        FirmwareFileType.ZIGBEE
    }

    /**
     * A light with no known firmware version is never outdated, so it gets null.
     */
    private fun isOutdated(light: Light, lightVersion: Version) = light.firmwareVersion?.isLessThan(lightVersion) == true
}
