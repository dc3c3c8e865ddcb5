/*
 * Requests one GP sink table entry by writing a Zgp GPSinkTableReq command to the output
 * characteristic, then accepts replies on the input one with GpSinkTableRequestFilter and parses
 * them with GpSinkTableParser.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.response.GpSinkTableParser
import app.model3.toDisplayString
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.toAtomCall
import com.rensabex.talsania.core.Call

/**
 * The index is written through toDisplayString after the "0x" of the request, so only the entry at
 * that index is asked for.
 */
class ReadGpSinkTable(
    private val device: BluetoothDevice2,
    private val index: Long
) :
    (BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec) -> Call<*> {
    /**
     * The command getter runs again on each invoke, and Kotlin's toByteArray uses UTF-8 by
     * default, which matches the toUtf8Bytes used by the other text commands.
     */
    override fun invoke(
        factory: BleCallFactory,
        output: BluetoothCharacteristicSpec,
        input: BluetoothCharacteristicSpec
    ): Call<*> =
        factory.createWriteCharacteristicWithFilter(
            device = device,
            txSpec = output,
            rxSpec = input,
            command = command.toByteArray(),
            responseMatcher = TalsaNiaCalls.ResponseMatcher.GpSinkTableRequestFilter(),
            parser = GpSinkTableParser.INSTANCE
        ).toAtomCall()

    // Built on every call
    private val command
        get() = "[Zgp,GPSinkTableReq,0,0x%s]".format(index.toDisplayString())
}
