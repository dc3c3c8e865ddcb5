/*
 * Builds a Call that sends a ZCL request to cluster 769 and parses the matching reply with
 * EnergyReportParser.instance. ClusterFilter0301 keeps only replies tied to the target's short
 * address.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.response.EnergyReportParser
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.Call

/**
 * metadata.destination must be a Destination.Unicast, because invoke casts it to get the short
 * address for the filter; any other destination throws ClassCastException. The cast runs before
 * createWriteCharacteristicWithFilter is called, so in that case nothing is written.
 */
class GetBurningHours(
    private val device: BluetoothDevice2,
    private val metadata: CallMetadata
) : (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * Cluster 769 in the command is 0x0301 in hex, the value ClusterFilter0301 is named for.
     * EnergyReportParser.instance parses the matched reply.
     */
    override fun invoke(factory: BleCallFactory, cOut: BluetoothCharacteristicSpec, cIn: BluetoothCharacteristicSpec): Call<*> =
        factory.createWriteCharacteristicWithFilter(
            device = device,
            txSpec = cOut,
            rxSpec = cIn,
            command = Command.ZclCommand(
                "[Zcl,S,S=0x%s.64,769,1010003300,144]",
                metadata.toCall()
            ).toBytes(),
            responseMatcher = TalsaNiaCalls.ResponseMatcher.ClusterFilter0301((metadata.destination as Destination.Unicast).shortAddress),
            parser = EnergyReportParser.instance
        ).wrapBleSource()
}
