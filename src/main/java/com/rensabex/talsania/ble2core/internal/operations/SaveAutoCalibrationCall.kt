/*
 * Sends a ZCL command to cluster 0xFD05 whose payload is a fixed prefix followed by the compact
 * hex form of the given MAC address, and waits for an acknowledgement that ZclAckFilter accepts.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.model3.MacAddress
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.toAtomCall
import com.rensabex.talsania.core.Call

/**
 * The metadata fills the first placeholder after "S=0x"; the transformation from metadata.toCall()
 * comes before the address transformation in the + chain, so the placeholders are filled in
 * template order.
 */
class SaveAutoCalibration(
    private val device: BluetoothDevice2,
    private val metadata: CallMetadata,
    private val address: MacAddress,
) :
        (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * The write goes out on output and the reply is expected on input; toAtomCall converts the
     * result into this module's Call type.
     */
    override fun invoke(
        factory: BleCallFactory,
        output: BluetoothCharacteristicSpec,
        input: BluetoothCharacteristicSpec
    ): Call<*> =
            factory.createWriteCharacteristic(
                    device = device,
                    txSpec = output,
                    rxSpec = input,
                    command = command.toBytes(),
                    responseMatcher = TalsaNiaCalls.ResponseMatcher.ZclAckFilter
            ).toAtomCall()

    // Built on every call; the address fills the last placeholder of the payload
    private val command
        get() = Command.ZclCommand(
            commandFormat = "[Zcl,S,S=0x%s.64,0xFD05,040B100102100020%s,144]",
            metadata.toCall() + FormatArgsTransformation(address.toCompactHexString(false))
        )
}
