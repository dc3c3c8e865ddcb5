/*
 * Holds a device and time zone and, when invoked, returns the commands object's zone-write call
 * for them; unlike the time write, no date is passed.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice
import java.util.TimeZone

internal class WriteGatewayCurrentTimeZone(
    private val bleDevice: BleDevice,
    private val zone: TimeZone
) : (CwpCommands) -> ApiCall<ByteArray> {

    override fun invoke(commands: CwpCommands): ApiCall<ByteArray> =
        commands.writeGatewayCurrentTimeZone(bleDevice, zone)
}
