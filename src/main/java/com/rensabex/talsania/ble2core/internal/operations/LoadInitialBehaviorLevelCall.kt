/*
 * Maps an InitialConfiguration to a level and sends [Behavior,Load,level] as UTF-8 text, then
 * waits for a reply that BehaviorLoadPrefixFilter accepts. The result then goes through mapUnit.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.codec.util.toUtf8Bytes
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.ext.mapUnit

class LoadInitialBehaviorLevel(
    private val device: BluetoothDevice2,
    private val configuration: InitialConfiguration
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {

    override fun invoke(factory: BleCallFactory, cOut: BluetoothCharacteristicSpec, cIn: BluetoothCharacteristicSpec): Call<*> {
        // This when is an expression without an else branch, so it must cover every
        // InitialConfiguration case; adding a case stops compilation until it is mapped here.
        val level = when (configuration) {
            InitialConfiguration.BEHAVIOR_LOAD_1 -> "1"
            InitialConfiguration.BEHAVIOR_LOAD_100 -> "100"
            InitialConfiguration.BEHAVIOR_LOAD_200 -> "200"
            InitialConfiguration.BEHAVIOR_LOAD_201 -> "201"
            // AUTO sends the same level as BEHAVIOR_LOAD_100.
            InitialConfiguration.AUTO -> "100"
        }
        // For example, BEHAVIOR_LOAD_201 gives [Behavior,Load,201].
        val load = String.format("[Behavior,Load,%s]", level)
        return factory
            .createWriteCharacteristic(
                device = device,
                txSpec = cOut,
                rxSpec = cIn,
                command = load.toUtf8Bytes(),
                responseMatcher = TalsaNiaCalls.ResponseMatcher.BehaviorLoadPrefixFilter()
            )
            .wrapBleSource()
            .mapUnit()
    }
}
