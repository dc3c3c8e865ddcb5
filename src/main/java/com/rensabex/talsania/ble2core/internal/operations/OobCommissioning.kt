/*
 * Sends a Connection OOBCommissioning text command holding the group's PAN id, channel and update
 * id plus a network id taken from the given MAC address. It then waits for a notification that
 * OobCommissionFilter accepts and parses it with OobCommissionResponseParser, under a protocol
 * timeout.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.response.OobCommissionResponseParser
import app.model3.GroupParameters
import app.model3.MacAddress
import app.ble.device.withNotificationTimeout
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.toAtomCall
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.utils.longToPaddedHex
import app.codec.util.toUtf8Bytes

/**
 * The group parameters and address are fixed at construction; each invoke builds a fresh command
 * from them.
 */
class OobCommissioning(private val device: BluetoothDevice2, private val commissioning: GroupParameters, private val address: MacAddress) :
        (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    override fun invoke(
        factory: BleCallFactory,
        output: BluetoothCharacteristicSpec,
        input: BluetoothCharacteristicSpec
    ): Call<*> {
        // The update id goes into the fourth placeholder, which is a %s, so it is written through
        // its toString form.
        val networkUpdateId = commissioning.networkUpdateId
        val networkPanId = commissioning.networkPanId
        // The channel is formatted with %d, so it must be an integer type or format throws
        // IllegalFormatConversionException.
        val channel = commissioning.networkChannel
        // The compact hex form of the address goes after the "0x" of the third field, so it must
        // not carry its own prefix.
        val networkId = address.toCompactHexString()


        // The PAN id is padded to width 4 by longToPaddedHex before it fills the first 0x field;
        // the trailing 0 is a fixed value.
        val command =  "[Connection,OOBCommissioning,0x%s,%d,0x%s,%s,0]".format(
            longToPaddedHex(networkPanId, 4),
            channel,
            networkId,
            networkUpdateId
        )


        // withNotificationTimeout bounds the wait for the reply notification by
        // Timeouts2.ProtocolTimeouts.timeoutBackoff.
        return factory.createWriteCharacteristicWithFilter(
            device,
            output,
            input,
            command.toUtf8Bytes(),
            TalsaNiaCalls.ResponseMatcher.OobCommissionFilter(),
            OobCommissionResponseParser.INSTANCE
        ).withNotificationTimeout(Timeouts2.ProtocolTimeouts.timeoutBackoff)
                .toAtomCall()
    }

}
