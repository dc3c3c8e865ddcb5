/*
 * Builds a write-then-wait call. It sends a fixed ZCL-style text command on txChar and watches
 * rxChar for a reply. The reply is selected by a filter keyed to the unicast destination and
 * decoded by DaylightCalibrationParser.instance. A notification timeout bounds the wait, and
 * wrapBleSource turns the factory's call into the returned Call.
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

/**
 * timeout is a count of milliseconds: 5000 becomes a 5-second notification timeout through
 * Long.milliseconds.
 */
class AutoCalibrationLight(
    private val device: BluetoothDevice2,
    private val metadata: CallMetadata,
    private val timeout: Long
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * The destination must be Destination.Unicast, or the cast throws ClassCastException before
     * any write is created. withNotificationTimeout is applied to the factory's call before
     * wrapBleSource, so the limit covers waiting for the filtered notification.
     */
    override fun invoke(
        client: BleCallFactory,
        txChar: BluetoothCharacteristicSpec,
        rxChar: BluetoothCharacteristicSpec
    ): Call<*> =
        client.createWriteCharacteristicWithFilter(
            device, txChar, rxChar, Command.ZclCommand(
                "[Zcl,S,S=0x%s.64,0xFD05,050B10010164B801,144]",
                metadata.toCall()
            ).toBytes()
            , TalsaNiaCalls.ResponseMatcher.Filter1D0B((metadata.destination as Destination.Unicast).shortAddress),
            DaylightCalibrationParser.instance

        ).withNotificationTimeout(timeout.milliseconds).wrapBleSource()
}
