package com.rensabex.talsania.ble2core.internal.atomble

import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import app.ble.device.BluetoothDevice2
import app.ble.provider.AtombleProvider

// Every request resolves to the same atomble, whatever the device.
class ConstantAtombleProvider(
    private val atomble: BleCallFactory,
    private val undecoratedAtomble: BleCallFactory
    ) : AtombleProvider {

    /**
     * Calls callOn afresh on every request. Requests never share a Call, but each one wraps the
     * same atomble instance.
     */
    private fun createDelegate(): Call = callOn { atomble }

    /**
     * The device argument is ignored by every method here. Sending a request type through a
     * different atomble means replacing its call to createDelegate.
     */
    override fun provide(device: BluetoothDevice2): Call = createDelegate()

    override fun identifyRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun readInfoRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun writeConfigRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun resetRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun firmwareRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun renameRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun groupRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun sceneRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun sensorRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun energyRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun commissionRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun decommissionRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun diagnosticsRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun scheduleRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun dimRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun passwordRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun keyExchangeRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun timeSyncRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun batteryRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun emergencyRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun profileRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun networkRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun sinkRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun gatewayRequest(device: BluetoothDevice2): Call = createDelegate()

    override fun pipeRequest(device: BluetoothDevice2): Call = createDelegate()
}
