/*
 * Sends the clear-test-results command as a one-way write on a single characteristic, with no
 * response filter. The result is reduced to Unit by mapUnit. It shares its template with
 * ClearEmergencyTestResultUnicast, which instead waits for a reply.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ext.mapUnit

class ClearEmergencyTestResultMulticast(
    private val device: BluetoothDevice2, private val metadata: CallMetadata, private val type: EmergencyTestType
) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * type.clearTestResultsParam is inserted directly after a literal 0 in the hex payload. The
     * width of its text therefore shifts every character that follows. The combined arguments fill
     * the first %s from metadata.toCall() and the second from the parameter.
     */
    override fun invoke(client: BleCallFactory, txChar: BluetoothCharacteristicSpec): Call<*> =
        client.createWrite(
            device, txChar, Command.ZclCommand(
                "[Zcl,S,S=0x%s.67,0xFD0A,040B1001020%s0048410000,144]", metadata.toCall() + FormatArgsTransformation(type.clearTestResultsParam)
            ).toBytes()
        ).wrapBleSource().mapUnit()
}
