/*
 * Builds a Call that sends a ZCL request to cluster 1794, which is 0x0702 in hex, and parses the
 * reply with EnergyReportParser2.INSTANCE. ClusterFilter0702 keeps only replies tied to the
 * target's short address.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.response.EnergyReportParser2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call

class GetEnergyReport(private val device: BluetoothDevice2,
                                   private val metadata: CallMetadata
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * This has the same shape as GetBurningHours, with a different cluster, filter and parser. The
     * destination must be a Destination.Unicast, or the cast throws ClassCastException before
     * anything is sent.
     */
    override fun invoke(factory: BleCallFactory, cOut: BluetoothCharacteristicSpec, cIn: BluetoothCharacteristicSpec): Call<*> =
        factory.createWriteCharacteristicWithFilter(
            device = device,
            txSpec = cOut,
            rxSpec = cIn,
            command = Command.ZclCommand(
                "[Zcl,S,S=0x%s.64,1794,1010000000,144]",
                metadata.toCall()
            ).toBytes(),
            responseMatcher = TalsaNiaCalls.ResponseMatcher.ClusterFilter0702((metadata.destination as Destination.Unicast).shortAddress),
            parser = EnergyReportParser2.INSTANCE
        ).wrapBleSource()
}
