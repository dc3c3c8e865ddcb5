/*
 * Defers readCertificates for a device and passes its four Boolean flags by position, so
 * reordering them swaps their meanings without any compile error.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ble.Certificates
import com.rensabex.talsania.obdazo.BleDevice

internal class ReadCertificatesCall(
    private val device: BleDevice,
    private val libuhf: Boolean,
    private val cwp: Boolean,
    private val mesh3: Boolean,
    private val services: Boolean
) : Command<Certificates> {

    /**
     * this.cwp selects the Boolean property, because the parameter cwp shadows it here.
     */
    override fun invoke(cwp: CwpOperations) = cwp.readCertificates(
        device,
        libuhf,
        this.cwp,
        mesh3,
        services
    )
}
