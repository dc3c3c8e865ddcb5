/*
 * Writes the given ZigbeeInstant to the device as a ZCL command whose payload ends in the epoch
 * seconds. The write goes out on one characteristic without waiting for a reply, and the result is
 * turned into Unit.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.model3.ZigbeeInstant
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.toAtomCall
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ext.mapUnit
import com.rensabex.talsania.core.utils.bytesToHex
import com.rensabex.talsania.core.utils.encodeInt
import java.nio.ByteOrder

/**
 * The instant is fixed at construction, so each invoke sends the same time value.
 */
class SynchronizeDeviceTime(
    private val device: BluetoothDevice2,
    private val metadata: CallMetadata,
    private val instant: ZigbeeInstant,
) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * toInt keeps the low 32 bits of the seconds, and little-endian puts the least significant
     * byte first; for example, 0x01020304 is written as bytes 04 03 02 01.
     */
    override fun invoke(factory: BleCallFactory, output: BluetoothCharacteristicSpec): Call<*> {
        // The epoch seconds are sent as little-endian hex
        val callAction = metadata.toCall() + FormatArgsTransformation(
            encodeInt(instant.zigbeeEpochSeconds.toInt(), ByteOrder.LITTLE_ENDIAN).bytesToHex()
        )

        // The metadata transformation comes before the seconds in the + chain, so it fills the
        // address after "B=0x" and the seconds fill the last placeholder.
        val command = Command.ZclCommand(
            commandFormat = "[Zcl,S,B=0x%s.67,10,1000020000E2%s,144]",
            callAction
        )

        // createWrite takes no response matcher or parser, so nothing is read back, and mapUnit
        // drops the write result.
        return factory
            .createWrite(device, output, command.toBytes())
            .toAtomCall()
            .mapUnit()
    }
}
