package com.rensabex.talsania.ble2core.internal.routines

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.Mock
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.callOn
import app.connection.factory.MultiConnectionFactory as SensorCommissioningRoutine
import app.core.model.GpCommissioningNotification
import app.model3.MacAddress
import app.device.api.DeviceOperations

/**
 * Commissions generic sensors using the given [DeviceOperations].
 */
class DefaultSensorCommissioningRoutine(
    private val calls: DeviceOperations
) : SensorCommissioningRoutine {
    /**
     * Schedules the sensor at each of the short addresses, writes the timeout for each of them
     * and finally reads the power state of the device.
     *
     * @param device the device to commission through.
     * @param shortAddresses short addresses to commission the sensor to.
     * @param commissioningNotification the commissioning notification of the sensor.
     */
    override fun createMulti(
        device: BluetoothDevice2,
        shortAddresses: Array<MacAddress>,
        commissioningNotification: GpCommissioningNotification
    ): Call<Unit> = callOn {
        //schedule GPD
        shortAddresses.forEach {
            // Every short address is scheduled before any timeout is written. A failing execute
            // stops the routine for the remaining addresses.
            calls.scheduleAt(
                device,
                it,
                commissioningNotification.gpdSourceId
            ).execute()

            // commandDelay follows every command, including the last one in the loop.
            Mock.mockDelayedValue(Unit, TimeoutConfig.commandDelay).execute()
        }

        //write timeout to GPD
        shortAddresses.forEach {
            calls.writeTimeout(
                device,
                it,
                commissioningNotification.gpdSourceId
            ).execute()

            Mock.mockDelayedValue(Unit, TimeoutConfig.commandDelay).execute()
        }

        // With an empty address array nothing is scheduled or written, and only the factory reset is
        // sent.
        calls.factoryReset(device).execute()
    }
}
