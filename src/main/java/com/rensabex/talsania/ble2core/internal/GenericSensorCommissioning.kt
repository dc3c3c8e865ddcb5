/*
 * Builds one deferred call that commissions generic sensors on a device in two passes. First it
 * adds every short address, and then it commissions each one, always passing the sensor's window.
 * Every command runs through execute(), followed by a stepDelay pause. No prepare step is run,
 * unlike the other sensor types.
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

internal class GenericSensorCommissioning(
    private val params: CommissionableDevice.GenericSensor
) : SensorCommissioning {

    override fun commission(
        calls: CwpCommands,
        device: BleDevice,
        shortAddresses: Array<ShortNwkAddress>,
        sensorCommissioningOptions: SensorCommissioningOptions
    ): Call<Unit> {

        return OperationRunner.fromBlock {
            // Every address is added before any is commissioned, and both passes keep the order of
            // the array.
            shortAddresses.forEach { sensor->
                calls.addGenericSensor(
                    device,
                    sensor,
                    params.window()
                ).execute()
                // The pause after each command spaces out consecutive writes to the device.
                OperationRunner.delayed(Unit, Timing.stepDelay()).execute()
            }

            // An empty address array makes both loops do nothing.
            shortAddresses.forEach { sensor->
                calls.commissionGenericSensor(
                    device,
                    sensor,
                    params.window()
                ).execute()
                OperationRunner.delayed(Unit, Timing.stepDelay()).execute()
            }
        }
    }
}
