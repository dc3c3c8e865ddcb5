/*
 * Captures device, date and zone at construction, so the time passed on is the stored date rather
 * than one read at invocation; invoke forwards all three.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice
import java.util.Date
import java.util.TimeZone

internal class WriteGatewayCurrentTime(
    private val bleDevice: BleDevice,
    private val date: Date,
    private val zone: TimeZone
) : (CwpCommands) -> ApiCall<ByteArray> {

    override fun invoke(commands: CwpCommands): ApiCall<ByteArray> =
        commands.writeGatewayCurrentTime(bleDevice, date, zone)
}
