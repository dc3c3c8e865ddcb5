package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.atomble.delaySubscription
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call

class Disconnect(private val device: BluetoothDevice2) :
    (BleCallFactory) -> Call<Any?> {
    override fun invoke(factory: BleCallFactory): Call<Any?> {
        // The close starts only once timeoutMillis200 has passed from subscription. Without
        // delaySubscription the link closes immediately.
        return factory.createClose(device = device)
            .delaySubscription(Timeouts2.ConnectionTimeouts.timeoutMillis200.inWholeMilliseconds)
            .wrapBleSource()
    }
}
