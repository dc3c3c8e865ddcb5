/*
 * Sends the shared allOnesPayload to one characteristic and parses the reply with DeviceInfoParser
 * into the device's commissioning info.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.response.DeviceInfoParser
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.toAtomCall
import com.rensabex.talsania.core.Call

/**
 * Only the device is kept; the characteristic comes in each time invoke runs.
 */
class ReadDeviceCommissioningInfo(
    private val device: BluetoothDevice2,
) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {
    override fun invoke(
        factory: BleCallFactory,
        bluetoothSpec: BluetoothCharacteristicSpec
    ): Call<*> {
        // One spec serves as both rxSpec and txSpec, so the request and the reply use the same
        // characteristic, and ReadDeviceCommissioningInfoFilter lets any reply reach the parser.
        return factory
            .createWriteCharacteristicWithFilter(
                device = device,
                rxSpec = bluetoothSpec,
                txSpec = bluetoothSpec,
                command = TalsaNiaCalls.DefaultPayloads.allOnesPayload,
                responseMatcher = ReadDeviceCommissioningInfoFilter,
                parser = DeviceInfoParser.INSTANCE
            ).toAtomCall()
    }
}
