/*
 * Reads a short value with a fixed ZCL-style command. The command is written on txChar, and the
 * answer is taken from rxChar. The reply is chosen by a filter keyed to the unicast destination's
 * short address and decoded into a short. No notification timeout is set, unlike
 * AutoCalibrationLight.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.response.ShortValueParser
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call

/**
 * The class holds only the device and metadata. The destination is read at invoke time, so
 * metadata with a non-unicast destination is accepted at construction and fails only when the call
 * is built.
 */
class ReadAutoCalibrationLight(private val device: BluetoothDevice2, private val metadata: CallMetadata) :
    (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * This read uses ManufacturerFd05Filter and ShortValueParser.INSTANCE, not the reporting filter used by
     * the calibration calls. The destination must be Destination.Unicast, or the cast throws
     * ClassCastException.
     */
    override fun invoke(client: BleCallFactory, txChar: BluetoothCharacteristicSpec, rxChar: BluetoothCharacteristicSpec): Call<*> =
        client.createWriteCharacteristicWithFilter(
            device,
            txChar,
            rxChar,
            Command.ZclCommand(
                "[Zcl,S,S=0x%s.64,0xFD05,040B1001001100,144]",
                metadata.toCall()
            )
                .toBytes(),
            TalsaNiaCalls.ResponseMatcher.Filter0FD05((metadata.destination as Destination.Unicast).shortAddress),
            ShortValueParser.INSTANCE
        ).wrapBleSource()
}
