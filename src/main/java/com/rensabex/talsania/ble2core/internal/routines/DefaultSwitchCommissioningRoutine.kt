package com.rensabex.talsania.ble2core.internal.routines

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.Mock
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.callOn
import app.connection.factory.BatchConnectionFactory as SwitchCommissioningRoutine
import app.core.model.GpCommissioningNotification
import app.model3.MacAddress
import app.device.api.DeviceOperations

/**
 * Commissions switches using the given [DeviceOperations].
 */
class DefaultSwitchCommissioningRoutine(
    private val calls: DeviceOperations
) : SwitchCommissioningRoutine {
    /**
     * Schedules the switch at each of the short addresses and writes the timeout for each of them.
     *
     * @param device the device to commission through.
     * @param shortAddresses short addresses to commission the switch to.
     * @param commissioningNotification the commissioning notification of the switch.
     */
    override fun createBatch(
        device: BluetoothDevice2,
        shortAddresses: Array<MacAddress>,
        commissioningNotification: GpCommissioningNotification
    ): Call<Unit> = callOn {
        // All addresses are scheduled before any timeout write begins. A failing execute aborts
        // the remaining addresses.
        shortAddresses.forEach {
            calls.scheduleAt(device, it, commissioningNotification.gpdSourceId).execute()
            // notifyDelay is waited after every command, the last one included. An empty array
            // makes the routine do nothing.
            Mock.mockDelayedValue(Unit, TimeoutConfig.notifyDelay).execute()
        }

        shortAddresses.forEach {
            calls.writeTimeout(device, it, commissioningNotification.gpdSourceId).execute()
            Mock.mockDelayedValue(Unit, TimeoutConfig.notifyDelay).execute()
        }
    }
}
