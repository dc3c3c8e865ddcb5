/*
 * Reads the next-test schedule entry of an emergency test. The test type is mapped to a primary or
 * secondary schedule component, and that component's attributeId is inserted into a ZCL-style read
 * command. The reply is matched by ZgpPairingRegexFilter on the destination's short address and
 * decoded by EmergencyTestResponseParser.INSTANCE.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.response.EmergencyTestResponseParser
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call

class ReadEmergencyTestNextTest(
    private val type: EmergencyTestType,
    private val component: EmergencyTestScheduleComponentType,
    private val device: BluetoothDevice2,
    private val metadata: CallMetadata
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    override fun invoke(
        client: BleCallFactory, txChar: BluetoothCharacteristicSpec, rxChar: BluetoothCharacteristicSpec
    ): Call<*> {
        // This when is an expression without else. Adding a constant to EmergencyTestType stops it
        // compiling until a branch is added. DURATION always selects the primary component, and
        // FUNCTION the secondary.
        val scheduleComponent = when (type) {
            EmergencyTestType.DURATION -> EmergencyTestScheduleComponent.PrimaryScheduleComponent(
                component
            )
            EmergencyTestType.FUNCTION -> EmergencyTestScheduleComponent.SecondaryScheduleComponent(
                component
            )
        }

        // Only scheduleComponent.attributeId reaches the command, filling the second %s after the
        // arguments from metadata.toCall(). The destination must be Destination.Unicast, or the
        // cast throws ClassCastException.
        return client.createWriteCharacteristicWithFilter(
            device,
            txChar,
            rxChar,
            Command.ZclCommand(
                "[Zcl,S,S=0x%s.67,0xFD0A,040B100100%s00,144]", metadata.toCall() + FormatArgsTransformation(
                        scheduleComponent.attributeId
                    )
            ).toBytes(),
            TalsaNiaCalls.ResponseMatcher.ZgpPairingRegexFilter((metadata.destination as Destination.Unicast).shortAddress),
            EmergencyTestResponseParser.INSTANCE
        ).wrapBleSource()
    }
}
