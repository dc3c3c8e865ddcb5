/*
 * Builds a Call that sends the text command [Zgp,CommissioningEnter,False,duration] as UTF-8, then
 * waits for a reply that CommissioningEnterFilter accepts.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call

class EnterZigbeeGreenPowerCommissioning(
    private val device: BluetoothDevice2,
    private val duration: Int
) : (
    BleCallFactory,
    BluetoothCharacteristicSpec,
    BluetoothCharacteristicSpec
) -> Call<*> {

    /**
     * duration is formatted with %d and is not range-checked here. For example, 180 gives
     * [Zgp,CommissioningEnter,False,180], and a negative value keeps its minus sign.
     */
    override fun invoke(factory: BleCallFactory, cOut: BluetoothCharacteristicSpec, cIn: BluetoothCharacteristicSpec): Call<*> =
        factory
            .createWriteCharacteristic(
                device = device,
                txSpec = cOut,
                rxSpec = cIn,
                command = String.format("[Zgp,CommissioningEnter,False,%d]", duration).toByteArray(Charsets.UTF_8),
                responseMatcher = TalsaNiaCalls.ResponseMatcher.CommissioningEnterFilter()
            )
            .wrapBleSource()
}
