/*
 * Builds one read Call for a single characteristic of the given device; the instance holds no
 * state beyond that device and can be invoked again for each read.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.response.UuidParser
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.toAtomCall
import com.rensabex.talsania.core.Call

/**
 * It takes one spec, unlike the write operations in this package that take an output and an input
 * spec, because it reads without sending a command.
 */
class ReadDeviceUuid(
    private val device: BluetoothDevice2,
) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * Reads the characteristic without writing first; UuidParser.INSTANCE turns the raw bytes into the
     * result.
     */
    override fun invoke(
        factory: BleCallFactory,
        it: BluetoothCharacteristicSpec
    ): Call<*> =
        factory.createReadWithFilter(device = device, spec = it, converter = UuidParser.INSTANCE)
            .toAtomCall()
}
