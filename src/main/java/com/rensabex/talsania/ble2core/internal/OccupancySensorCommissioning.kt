/*
 * Builds one deferred call that commissions occupancy sensors on a device. It runs an optional
 * prepare step, then adds each short address. A second pass commissions each address with the same
 * occupancy-only, day-start and dim-level values used in the add step. Each command is run with
 * execute() and followed by a stepDelay pause.
 */
package com.rensabex.talsania.ble2core.internal

import com.rensabex.talsania.atomble.OperationRunner
import com.rensabex.talsania.ble2core.internal.operations.CwpCommands
import com.rensabex.talsania.core.Timing
import com.rensabex.talsania.core.ble.CommissionableDevice
import com.rensabex.talsania.core.ble.SensorCommissioningOptions
import com.rensabex.talsania.core.data.ShortNwkAddress
import com.rensabex.talsania.obdazo.BleDevice
import com.rensabex.talsania.obdazo.Call

internal class OccupancySensorCommissioning(
    private val params: CommissionableDevice.OccupancySensor
) : SensorCommissioning {

    override fun commission(
        calls: CwpCommands,
        device: BleDevice,
        shortAddresses: Array<ShortNwkAddress>,
        sensorCommissioningOptions: SensorCommissioningOptions
    ): Call<Unit> {
        return OperationRunner.fromBlock {
            // prepare runs once at the start, only when the options require it.
            if (sensorCommissioningOptions.isPrepareRequired()) {
                calls.prepare(device).execute()
            }
            // Every address is added before any is commissioned, and both passes keep the order of
            // the array.
            shortAddresses.forEach { shortAddress ->
                calls.addSensor(
                    device,
                    shortAddress,
                    params.occupancyOnlyMode(),
                    params.dayStart(),
                    params.dimLevel()
                ).execute()
                OperationRunner.delayed(Unit, Timing.stepDelay()).execute()
            }

            // Unlike the multi-sensor case, commissioning reuses only the three add-step settings.
            shortAddresses.forEach { shortAddress ->
                calls.commissionOccupancySensor(
                    device,
                    shortAddress,
                    params.occupancyOnlyMode(),
                    params.dayStart(),
                    params.dimLevel(),
                ).execute()
                OperationRunner.delayed(Unit, Timing.stepDelay()).execute()
            }
        }
    }

}
