/*
 * Builds a call that sends one fixed text command on txChar. It then waits on rxChar for the reply
 * that the filter selects and the parser decodes. The command needs no CallMetadata, no
 * destination and no format arguments.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.response.EraseAllResponseParser
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import java.nio.charset.StandardCharsets

/**
 * The device is the only input. Every instance sends the same bytes, so the target is decided
 * solely by the device and characteristics supplied when invoke is called.
 */
class RemoveAllZgpDevices(
    private val device: BluetoothDevice2
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * A plain UTF-8 text command with no address placeholder, built without Command.ZclCommand.
     * EraseAllFilter picks out the reply, and EraseAllResponseParser.INSTANCE decodes it.
     */
    override fun invoke(client: BleCallFactory, txChar: BluetoothCharacteristicSpec, rxChar: BluetoothCharacteristicSpec): Call<*> =
        client.createWriteCharacteristicWithFilter(
            device,
            txChar,
            rxChar,
            "[Zgp,EraseAll]".toByteArray(StandardCharsets.UTF_8),
            TalsaNiaCalls.ResponseMatcher.EraseAllFilter,
            EraseAllResponseParser.INSTANCE
        ).wrapBleSource()
}
