/*
 * Same shape as the burning-hours request: a BleDevice and a Destination.DestinationType are held
 * and, on invoke, passed to getEnergyReport, whose ApiCall of EnergyReport is returned as is.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.ble2core.internal.EnergyReport
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class GetEnergyReportRequest(
    private val bleDevice: BleDevice,
    private val destinationType: Destination.DestinationType
) : (CwpOperations) -> ApiCall<EnergyReport> {
    override fun invoke(receiver: CwpOperations): ApiCall<EnergyReport> =
        receiver.getEnergyReport(
            bleDevice,
            destinationType
        )
}
