/*
 * Builds the same write-then-wait calibration call as AutoCalibrationLight. It uses the same
 * filter, the same parser and the same millisecond timeout. The payload template differs only in
 * its last two hex digits, 0B instead of 01, so a change to the shared parts must be made in both
 * classes.
 */
package com.rensabex.talsania.ble2core.internal.operations

import kotlin.time.Duration.Companion.milliseconds
import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.response.DaylightCalibrationParser
import app.ble.device.withNotificationTimeout
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call

class AutoCalibrationLightWithZgp(
    private val device: BluetoothDevice2, private val metadata: CallMetadata, private val timeout: Long
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * The command is sent on txChar and the reply is awaited on rxChar. Filter1D0B takes the short
     * address of the destination, which must be Destination.Unicast or the cast throws. For
     * example, a timeout of 3000 gives a 3-second limit on the notification.
     */
    override fun invoke(
        client: BleCallFactory,
        txChar: BluetoothCharacteristicSpec,
        rxChar: BluetoothCharacteristicSpec
    ): Call<*> =
        client.createWriteCharacteristicWithFilter(
            device, txChar, rxChar, Command.ZclCommand(
                "[Zcl,S,S=0x%s.64,0xFD05,050B10010164B80B,144]", metadata.toCall()
            ).toBytes()
            , TalsaNiaCalls.ResponseMatcher.Filter1D0B((metadata.destination as Destination.Unicast).shortAddress),
            DaylightCalibrationParser.instance
        ).withNotificationTimeout(timeout.milliseconds).wrapBleSource()
}
