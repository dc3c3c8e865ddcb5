/*
 * Builds a Zgp PairingConfig text command from a pairing action, a commissioning notification and
 * a sink table, and matches the reply with PairingConfigFilter.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.utils.bytesToHex
import com.rensabex.talsania.ble2core.internal.operations.TalsaNiaCalls.ResponseMatcher
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable
import app.codec.util.toUtf8Bytes
import app.model3.toDisplayString

/**
 * The action supplies one hex field, notification three (gpdSourceId, deviceId, gpdKey), and
 * sinkTable four (short hex, sinkId, sinkGroup, sinkAddress).
 */
class SwitchPairing(
    private val device: BluetoothDevice2,
    private val metadata: CallMetadata,
    private val action: PairingConfigAction,
    private val notification: GpCommissioningNotification,
    private val sinkTable: SinkTable,
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {

    /**
     * The template has nine %s slots but format gets eight values in slot order, so the text from
     * formatForDestination must leave eight. With more, String.format throws
     * MissingFormatArgumentException; with fewer, the trailing values are lost. The text is
     * encoded with toUtf8Bytes, not Command.ZclCommand.
     */
    override fun invoke(
        factory: BleCallFactory,
        output: BluetoothCharacteristicSpec,
        input: BluetoothCharacteristicSpec,
    ): Call<*> =
        factory.createWriteCharacteristic(
            device,
            output,
            input,
            "[Zgp,PairingConfig,S=0x%s.242,0x%s,0x330,0x%s,%s,0x01,%s,%s,0x00,%s,0x%s,%s,0xFE]"
                .formatForDestination(metadata)
                .format(
                    action.hexString,
                    notification.gpdSourceId.toDisplayString(),
                    notification.deviceId,
                    sinkTable.toShortHex(),
                    sinkTable.sinkId,
                    sinkTable.sinkGroup,
                    sinkTable.sinkAddress.toDisplayString(),
                    notification.gpdKey,
                ).toUtf8Bytes(),
            ResponseMatcher.PairingConfigFilter(),
        ).wrapBleSource()
}
