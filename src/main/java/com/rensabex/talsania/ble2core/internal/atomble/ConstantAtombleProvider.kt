/*
 * Implements AtombleProvider by wrapping one fixed BleCallFactory in a Call for each request. Each
 * override ignores its device argument and goes through one private helper, so a new interface
 * method needs only one more line returning createDelegate().
 */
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
     * Calls callOn again on each request, with a block that returns atomble; the reference itself
     * cannot change, since it is a private val.
     */
    private fun createDelegate(): Call<BleCallFactory> = callOn { atomble }

    /**
     * provide and the specialised methods below, such as authentication or otaTransmit, all give
     * the same result, so the choice of method never selects a different atomble from this
     * provider.
     */
    override fun provide(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun zigbeeReset(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun deviceModel(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun zigbeeInput(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun deviceCommissioningInfo(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun otaTransmit(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun reset(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun authentication(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun zigbeeOutput(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun otaImage(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun certificates(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun gatewayJoin(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun reboot(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun firmwareRevision(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun gattDb(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun moveToLevel(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun extendedMacAddress(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun provisioning(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun device12nc(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun deviceTag(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun deviceUuid(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun identifyOld(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun identify(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun gatewayStatus(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun bleMacAddress(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()

    override fun otaCommand(device: BluetoothDevice2): Call<BleCallFactory> = createDelegate()
}
