/*
 * Builds one BLE operation that writes a ZCL read request for the ZGP occupancy configuration.
 * Callers use it as a three-argument function: they pass the call factory and the output and input
 * characteristics, and invoke returns the wrapped call with a parsed reply.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.response.ZgpOccupancyParser
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import kotlin.jvm.functions.Function3

/**
 * Reads the ZGP occupancy configuration and returns the reply parsed by ZgpOccupancyParser.INSTANCE instead
 * of a plain acknowledgement.
 */
class ReadZgpOccupancyConfiguration(private val device: BluetoothDevice2, private val metadata: CallMetadata) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {

    /**
     * The template has one %s slot, and only metadata.toCall() is supplied, with no extra
     * FormatArgsTransformation. The reply matcher is keyed on the destination's endpoint and the
     * characteristic id from Timeouts2.CharacteristicIds. The parser passed last turns the matched
     * reply into the call's result.
     */
    override fun invoke(factory: BleCallFactory, output: BluetoothCharacteristicSpec, input: BluetoothCharacteristicSpec): Call<*> =
        factory.createWriteCharacteristicWithFilter(
            device,
            output, input,
            Command.ZclCommand(
                "[Zcl,S,S=0x%s.64,0xFD01,040B10010010001100,144]",
                metadata.toCall(),
            ).toBytes(),
            TalsaNiaCalls.ResponseMatcher.ZclIndicationFilter(metadata.destination.endpointOf(), Timeouts2.CharacteristicIds.characteristicId),
            ZgpOccupancyParser.INSTANCE,
        ).wrapBleSource()
}
