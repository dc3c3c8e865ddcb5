/*
 * Builds a CommissionedDevice from a DeviceInfo BLE response by copying each field across. The
 * firmware, hardware, bootloader, product and network-update values go into a nested
 * GroupParameters. Because the object is itself a (DeviceInfo) -> CommissionedDevice function, it
 * can be passed anywhere such a mapper is expected.
 */
package com.rensabex.talsania.ble2core

import app.ble.response.DeviceInfo
import app.core.model.CommissionedDevice
import app.model3.GroupParameters

object AddDeviceToGroupConverter :
    (DeviceInfo) -> CommissionedDevice {
    /**
     * Several fields change name on the way, for example isProvisioned becomes isCommissioned,
     * uuid becomes ieeeAddress and deviceTag becomes serialNumber, so a search by one side's name
     * will not find the other.
     */
    override fun invoke(connectionParams: DeviceInfo) =
        CommissionedDevice(
            groupParameters = GroupParameters(
                networkKey = connectionParams.networkKey,
                firmwareBuild = connectionParams.firmwareBuild,
                firmwareUpdateImage = connectionParams.firmwareVersion,
                hardwareCode = connectionParams.hardwareVersion,
                bootloaderCode = connectionParams.bootloaderVersion,
                productGroupId = connectionParams.productId,
                networkUpdateId = connectionParams.networkUpdateId
            ),
            shortAddress = connectionParams.shortAddress,
            isCommissioned = connectionParams.isProvisioned,
            ieeeAddress = connectionParams.uuid,
            ean = connectionParams.device12nc,
            serialNumber = connectionParams.deviceTag,
            bleAddress = connectionParams.bleMacAddress,
            payload = connectionParams.payload,
            metadata = connectionParams.metadata,
            certificateBundle = connectionParams.colorTemperatureRange,
            hopCount = connectionParams.hopCount,
            priority = connectionParams.priority,
            settings = connectionParams.settings
        )
}
