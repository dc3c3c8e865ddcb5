/*
 * Runs gateway commissioning over BLE: it connects to the device, encodes the group network
 * parameters and the gateway address as tagged byte entries, and serializes them with the shared
 * TLV serializer. It then writes the result to the gateway join characteristic and checks replies
 * read from the gateway status characteristic. Progress goes to the publisher in the order
 * CONNECTING, ADDING_GATEWAY, DONE. The connect and disconnect calls wrap the provided BLE API's
 * connect and close sources, and close is delayed by the timeoutMillis200 connection timeout.
 */
package com.rensabex.talsania.ble2core.internal.gateway

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.provider.AtombleProvider
import app.ble.response.CommissioningCommands
import app.model3.GroupParameters
import app.model3.MacAddress
import app.tagged.TaggedValues
import com.rensabex.talsania.atomble.delaySubscription
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.ble2core.internal.operations.Timeouts2
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.GatewayCommissioningStep
import com.rensabex.talsania.core.eventsFrom
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.core.utils.intToBytes
import com.rensabex.talsania.core.utils.intToPaddedHex
import java.nio.ByteOrder

class GatewayCalls(
    private val endpointProvider: CommissioningCommands<BluetoothCharacteristicSpec>,
    private val atombleProvider: AtombleProvider,
) {
    fun createGatewayCommissioningCall(
        device: BluetoothDevice2,
        gatewayShortAddress: MacAddress,
        parameters: GroupParameters
    ): CancellableTask = eventsFrom { publisher ->
        publisher.accept(GatewayCommissioningStep.CONNECTING)
        // Each execute() here runs inside the task body, so the connection exists before any entry
        // is built.
        val bleApi = atombleProvider.provide(device).execute()
        bleApi.createConnect(device).execute()
        publisher.accept(GatewayCommissioningStep.ADDING_GATEWAY)
        // The entries are serialized in list order, each pairing a one-byte type tag with its
        // data.
        val commands = listOf(
            TaggedValues.ofByte(0x07, 0x03),
            // network update id
            parameters.networkUpdateId.replace(":", "").trim().chunked(2).map {
                // Colons are removed and each two-character chunk is parsed as base 16, so "0A:1B"
                // gives 0x0A, 0x1B. The two reversals cancel out and keep that order. Non-hex text
                // throws NumberFormatException and ends the task.
                it.trim().uppercase().toInt(16).toByte()
            }.reversed().toByteArray().reversedArray().let { TaggedValues.of(byteArrayOf(0x00), it) },
            // network PAN ID
            intToPaddedHex(parameters.networkPanId.toInt(), 4)
                .replace(":", "")
                .trim().chunked(2).map {
                    // The PAN ID bytes keep the order of the padded hex text, as the update id
                    // bytes do.
                    it.trim().uppercase().toInt(16).toByte()
                }.reversed().toByteArray().reversedArray()
                .let { TaggedValues.of(byteArrayOf(0x01), it) },
            // network channel, provide network mask with desired channel high
            (1 shl parameters.networkChannel.toInt()).let {
                // Only the channel's bit is set, so channel 11 gives 1 shl 11 = 0x800, written low
                // byte first. Kotlin's shl uses only the low five bits, so channel 32 gives the
                // same mask as channel 0.
                intToBytes(it, ByteOrder.LITTLE_ENDIAN)
            }.let { TaggedValues.of(byteArrayOf(0x02), it) },
            parameters.networkKey.replace(":", "").trim().chunked(2).map {
                // The key bytes are reversed once, so they are sent in the reverse of the text
                // order, unlike the update id and PAN ID.
                it.trim().uppercase().toInt(16).toByte()
            }.reversed().toByteArray().let { TaggedValues.of(byteArrayOf(0x03), it) },
            // Gateway MAC address
            TaggedValues.of(byteArrayOf(0x06), gatewayShortAddress.toByteArray().reversedArray()),
            TaggedValues.of(byteArrayOf(0x05), byteArrayOf(0x01))
        )
        // Both the command and the replies go through the serializer from GatewayCallsKt, so they
        // share its length rule.
        val command = tlvSerializer.serialize(*commands.toTypedArray())
        val characteristicSink = endpointProvider.gatewayJoin(device).execute()
        val characteristicSource = endpointProvider.gatewayStatus(device).execute()
        val localBleApi = atombleProvider.gatewayJoin(device).execute()

        // Sink and source characteristics have to be served by the same atomble instance
        if (localBleApi != atombleProvider.gatewayStatus(device).execute()) {
            // Throwing here stops the task before any write, so DONE is not published.
            throw AtombleMismatchException()
        }

        localBleApi.createWriteCharacteristic(
            device,
            characteristicSink,
            characteristicSource,
            command
        ) {
            // Each reply from the source characteristic is parsed with the same serializer, and
            // the lambda returns whether its status is accepted.
            val parsed = tlvSerializer.parse(it)
            // A missing 0x0A entry or empty data gives 0, which is rejected. For example 0x0B
            // masks to 0x03 and is accepted.
            val status = parsed.firstOrNull { tlv -> tlv.type.contentEquals(byteArrayOf(0x0A)) }
                ?.data?.firstOrNull()?.toInt() ?: 0

            // Accepted status codes in the lower three bits of the 0x0A entry
            (status and 0x07) in listOf(0x02, 0x03)
        }.execute()

        // Reached only when the write call returns without throwing.
        publisher.accept(GatewayCommissioningStep.DONE)
    }

    fun connect(device: BluetoothDevice2): Call<*> =
        atombleProvider.provide(device).map { it.createConnect(device).wrapBleSource() }

    fun disconnect(device: BluetoothDevice2): Call<*> =
        atombleProvider.provide(device).map {
            // The close source is wrapped only after its subscription has been delayed.
            it.createClose(device)
                .delaySubscription(Timeouts2.ConnectionTimeouts.timeoutMillis200.inWholeMilliseconds)
                .wrapBleSource()
        }
}
