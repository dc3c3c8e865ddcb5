/*
 * Sends a fixed ZCL command to cluster 0xFD05 at the destination taken from the metadata, and
 * waits for a reply that ZclAckFilter accepts. The only placeholder is the address after "S=0x",
 * which metadata.toCall() fills.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.toAtomCall
import com.rensabex.talsania.core.Call

/**
 * This payload differs from StartAutoCalibration only in its last byte, 0B here and 01 there.
 */
class StartAutoCalibrationZgp(
    private val device: BluetoothDevice2,
    private val metadata: CallMetadata,
) :
        (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * The command goes out on output and the acknowledgement is expected on input; the payload
     * itself is fixed.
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

    // Built on every call from the current metadata
    private val command
        get() = Command.ZclCommand(
            commandFormat = "[Zcl,S,S=0x%s.64,0xFD05,050B10010164B80B,144]",
            metadata.toCall()
        )
}
