package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.withNotificationTimeout
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.ble2core.internal.operations.TalsaNiaCalls.ResponseMatcher
import app.ble.response.StartCoordinatorParser
import app.codec.util.toUtf8Bytes

/**
 * Fixed text command with no %s slots, so no CallMetadata is needed.
 */
class StartCoordinator(private val device: BluetoothDevice2) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {

    /**
     * Writes to output and accepts a reply on input that matches either the done filter or the
     * distributed filter. StartCoordinatorParser.instance reads the reply, and the wait uses the extended
     * notification timeout.
     */
    override fun invoke(
        factory: BleCallFactory,
        output: BluetoothCharacteristicSpec,
        input: BluetoothCharacteristicSpec,
    ): Call<*> =
        factory.createWriteCharacteristicWithFilter(
            device,
            output,
            input,
            "[Connection,StartCoordinatorDistributed]".toUtf8Bytes(),
            ResponseMatcher.AnyOfFilter(
                ResponseMatcher.StartCoordinatorDoneFilter(),
                ResponseMatcher.StartCoordinatorDistributedFilter(),
            ),
            StartCoordinatorParser.instance,
        ).withNotificationTimeout(
            timeout = Timeouts2.ProtocolTimeouts.timeoutExtended,
        ).wrapBleSource()
}
