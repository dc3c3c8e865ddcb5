package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import ble.withNotificationTimeout
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.ble2core.internal.operations.TalsaNiaCalls.ResponseMatcher
import app.ble.response.StartCoordinatorParser
import protocol.toCommandBytes

/**
 * Fixed text command with no %s slots, so no CallMetadata is needed.
 */
internal class SendStartCoordinator(private val device: BluetoothDevice2) {

    /**
     * Writes to output and accepts a reply on input that matches either the done filter or the
     * distributed filter. StartCoordinatorParser reads the reply, and the wait uses the extended
     * notification timeout.
     */
    fun sendStartCoordinator(
        factory: BleCallFactory,
        output: BluetoothCharacteristicSpec,
        input: BluetoothCharacteristicSpec,
    ): Call =
        factory.createWriteCharacteristicWithFilter(
            device,
            output,
            input,
            "[Connection,StartCoordinatorDistributed]".toCommandBytes(),
            ResponseMatcher.AnyOfFilter(
                ResponseMatcher.StartCoordinatorDoneFilter(),
                ResponseMatcher.StartCoordinatorDistributedFilter(),
            ),
            StartCoordinatorParser.instance,
        ).withNotificationTimeout(
            timeout = ProtocolTimeouts.timeoutExtended,
        ).wrapBleSource()
}
