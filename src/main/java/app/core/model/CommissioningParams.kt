package app.core.model

import app.ble.response.DeviceInfo
import app.model3.ByteString
import app.model3.ColorTemperatureRange
import app.model3.DeviceSettings
import app.model3.GroupParameters
import app.model3.MacAddress
import app.model3.Uuid

/**
 * What commissioning a light into a group's network gave, under the names the add-light routine
 * reads: the network the light is now in ([groupParameters]), its node address in it
 * ([bleMacAddress]) and what was read from the light.
 */
class CommissioningParams(
    val groupParameters: GroupParameters,
    val bleMacAddress: MacAddress,
    /** The light's 12NC, which names its type. */
    val typeName: String,
    val uuid: Uuid,
    val deviceTag: String,
    val bleMacAddressBytes: ByteString,
    val extendedMacAddressBytes: ByteString?,
    val colorTemperatureRange: ColorTemperatureRange?,
    val dimmingLevelMin: Int?,
    val dimmingLevelMax: Int?,
    val deviceSettings: DeviceSettings?,
    /** The light model decides hybrid support from the light's type and version. */
    val hybridSupported: Boolean = false,
    /** Whether the light senses daylight itself; the commissioning read tells nothing of it. */
    val solnoTixDevice: Boolean = false,
) {
    companion object {
        /** From the commissioning routine's result: network parameters first, then the reads. */
        fun of(info: DeviceInfo) = CommissioningParams(
            GroupParameters(
                info.networkKey, info.firmwareBuild, info.firmwareVersion, info.hardwareVersion,
                info.bootloaderVersion, info.productId, info.networkUpdateId,
            ),
            info.macAddress,
            info.device12nc,
            info.uuid,
            info.deviceTag,
            ByteString(MacAddress(info.bleMacAddress)),
            info.payload?.let { ByteString(MacAddress(it)) },
            info.colorTemperatureRange,
            info.hopCount,
            info.priority,
            info.settings,
        )
    }
}
