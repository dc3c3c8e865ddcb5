package com.rensabex.talsania.ble2core.internal.ota

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.callOn
import app.ota.model.ImageMetadata
import app.logging.logDebug
import app.model3.MacAddress
import java.io.InputStream

/**
 * The header holds the image type low byte first; matching is done on hexBigEndian alone. Returns
 * null when no ImageType entry matches.
 */
private fun findImageType(hexMacAddress: MacAddress): ImageType? =
    ImageType.entries.find { it.hexBigEndian == hexMacAddress.reversed() }

fun ZigbeeOtaImageHeaderParser.parseImageMetadata(
    stream: InputStream
): Call<ImageMetadata> = callOn {
    // The header is parsed synchronously inside this call.
    val fwHeader = parse(stream).execute()
    val imageType = findImageType(fwHeader.imageType)
    when (imageType) {
        // Only image types listed in ImageType are accepted. Any other type fails the whole call.
        null -> throw UnexpectedZigbeeImageTypeException("Image type is not supported: ${fwHeader.imageType}!")
        else -> {
            logDebug(
                "Successfully parsed Zigbee OTA file. FW version = $fwHeader Image type = $imageType"
            )
            ImageMetadata(imageType, fwHeader.fileVersion)
        }
    }
}

fun matchesFirmwareVersion(
    zigbeeFileVersion: Version,
    fwVersion: Version
): Boolean {
    // A four-component Zigbee OTA file version starting with "0" is compared
    // with the firmware version prefixed by "0."
    return when {
        zigbeeFileVersion.componentCount == 4 && zigbeeFileVersion.toString().startsWith("0.") ->
            zigbeeFileVersion == Version.parse("0.$fwVersion")
        else -> zigbeeFileVersion == fwVersion
    }
}
