/*
 * Defers operational provisioning of a device until invoke supplies a CwpOperations to run it.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.obdazo.BleDevice

internal class OperationalProvisioningCall(
    private val device: BleDevice,
    private val primaryNetworkKey: ByteArray,
    private val lightSettingData: ByteArray
) : Command<Unit> {

    /**
     * The two byte arrays are passed by reference, not copied, so changes the caller makes before
     * invoke are seen.
     */
    override fun invoke(cwp: CwpOperations) = cwp.runOperationalProvisioning(
        device,
        primaryNetworkKey,
        lightSettingData
    )
}
