/*
 * Names a DeviceInfo after the first non-null of the device type's description, the light's name
 * and then the light's deviceTag.
 */
package com.rensabex.talsania.sdk

import com.rensabex.talsania.core.data.Light
import app.zcl.DeviceType
import app.model3.DeviceInfo

class AddressInfoBuilder(
    private val light: Light
) : (DeviceType) -> DeviceInfo {
    private fun buildAddressInfo(it: DeviceType) = DeviceInfo(
        name = it.description
            ?: light.name
            ?: light.deviceTag
    )

    override fun invoke(it: DeviceType) = buildAddressInfo(it)
}
