package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call

/**
 * Zcl form of blink start. The format's %s slot is supplied by metadata.toCall(), so the
 * bytes depend on the device version.
 */
class StartBlinking2(
    private val device: BluetoothDevice2,
    private val metadata: CallMetadata,
) : (BleCallFactory, BluetoothCharacteristicSpec) -> Call<*> {

    /**
     * Payload 0101000A00 matches SendBlinkStopCommand's 0101000000 except for the 0A byte.
     */
    override fun invoke(
        factory: BleCallFactory,
        characteristic: BluetoothCharacteristicSpec,
    ): Call<*> =
        factory.createWrite(
            device,
            characteristic,
            Command.ZclCommand("[Zcl,S,S=0x%s.64,3,0101000A00,144]", metadata.toCall()).toBytes(),
        ).wrapBleSource()
}
