/*
 * Sends the same clear-test-results command as the multicast variant. It waits for a reply on
 * rxChar, matched by ZgpSensorRegexFilter on the destination's short address. Nothing is parsed
 * from the reply: mapUnit discards the result, so callers only learn whether the exchange
 * completed.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ext.mapUnit

class ClearEmergencyTestResultUnicast(
    private val device: BluetoothDevice2, private val metadata: CallMetadata, private val type: EmergencyTestType
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * The metadata destination must be Destination.Unicast, or the cast throws ClassCastException.
     * This unicast requirement is the only difference in inputs from
     * ClearEmergencyTestResultMulticast, which accepts any metadata.
     */
    override fun invoke(
        client: BleCallFactory, txChar: BluetoothCharacteristicSpec, rxChar: BluetoothCharacteristicSpec
    ): Call<*> =
        client.createWriteCharacteristic(
            device, txChar, rxChar, Command.ZclCommand(
                "[Zcl,S,S=0x%s.67,0xFD0A,040B1001020%s0048410000,144]", metadata.toCall() + FormatArgsTransformation(type.clearTestResultsParam)
            ).toBytes(),
            TalsaNiaCalls.ResponseMatcher.ZgpSensorRegexFilter((metadata.destination as Destination.Unicast).shortAddress)
        ).wrapBleSource().mapUnit()
}
