/*
 * Builds one Zgp PairingConfig text command from a pairing action, a commissioning notification
 * and a sink table, sends it as UTF-8, and waits for a reply that PairingConfigFilter accepts.
 * formatForDestination(metadata) is applied to the template before String.format fills the
 * remaining fields.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.codec.util.toUtf8Bytes
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable
import app.model3.toDisplayString
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.utils.longToPaddedHex

class MultiSensorPairing(
    private val device: BluetoothDevice2,
    private val metadata: CallMetadata,
    private val action: PairingConfigAction,
    private val notification: GpCommissioningNotification,
    private val sinkTable: SinkTable
) : (
    BleCallFactory,
    BluetoothCharacteristicSpec,
    BluetoothCharacteristicSpec
) -> Call<*> {

    override fun invoke(factory: BleCallFactory, cOut: BluetoothCharacteristicSpec, cIn: BluetoothCharacteristicSpec): Call<*> {
        // The template has sixteen %s slots and only fifteen arguments follow, so String.format
        // needs formatForDestination to have filled one slot already; if all sixteen remain, it
        // throws MissingFormatArgumentException. Once that slot is filled, the arguments fill the
        // rest in order, so action.hexString, the source id and longToPaddedHex(sinkAddress) land
        // after 0x prefixes, and moving any argument shifts every later field. A null argument is
        // written as the text null.
        val command = String.format(
            "[Zgp,PairingConfig,S=0x%s.242,0x%s,0x770,0x%s,%s,0x01,%s,%s,0x00,%s,0x%s,%s,0xFE,%s,%s,%s,%s,%s,%s,%s]".formatForDestination(metadata),
            action.hexString,
            notification.gpdSourceId.toDisplayString(),
            notification.deviceId,
            sinkTable.toShortHex(),
            sinkTable.sinkId,
            sinkTable.sinkGroup,
            longToPaddedHex(sinkTable.sinkAddress),
            notification.gpdKey,
            notification.appInfo,
            notification.manufacturerId,
            notification.modelId,
            notification.commandListPayloadLength,
            notification.commandListPayload,
            notification.clusterListPayloadLength,
            notification.clusterListPayload
        )

        return factory
            .createWriteCharacteristic(
                device = device,
                txSpec = cOut,
                rxSpec = cIn,
                command = command.toUtf8Bytes(),
                responseMatcher = TalsaNiaCalls.ResponseMatcher.PairingConfigFilter()
            )
            .wrapBleSource()
    }
}
