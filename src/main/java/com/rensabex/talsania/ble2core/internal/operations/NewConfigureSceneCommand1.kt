/*
 * Stores a scene on a target by sending one of two ZCL-style scene templates. The template is
 * chosen by whether a brightness level is present. Both templates take the scene id and an
 * optional colour-temperature block. The brightness template also takes a clamped level. The write
 * is acknowledged through ZclAnyFilter on rxChar, and the result is reduced to Unit.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.model3.Levels
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.bridge.wrapBleSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.ColorTemperatureUnit
import com.rensabex.talsania.core.ext.mapUnit
import com.rensabex.talsania.core.utils.bytesToHex
import com.rensabex.talsania.core.utils.intToPaddedHex
import com.rensabex.talsania.core.utils.shortToBytes
import kotlin.math.roundToLong

/**
 * sceneId is a Long but is narrowed with toInt() before toZclCode. Only its low 32 bits reach the
 * command.
 */
class ConfigureSceneCommand(
    private val device: BluetoothDevice2,
    private val levels: Levels,
    private val metadata: CallMetadata,
    private val sceneId: Long
) : Function3<BleCallFactory, BluetoothCharacteristicSpec, BluetoothCharacteristicSpec, Call<*>> {
    override fun invoke(client: BleCallFactory, txChar: BluetoothCharacteristicSpec, rxChar: BluetoothCharacteristicSpec): Call<*> {
        // Without a brightness level the scene only stores on/off and the optional colour temperature (in mireds)
        val command = if (levels.brightnessLevel <= 0) {
            // When colorTemperature is null, the last %s receives an empty string. The payload
            // then ends right after the fixed scene fields, with no colour block.
            Command.ZclCommand(
                "[Zcl,S,S=0x%s.64,0x0005,0101000000%s0100000600010005FD0100%s,144]",
                metadata
                    .toCall() + FormatArgsTransformation(
                            sceneId.toInt().toZclCode(),
                            levels.colorTemperature?.let {
                                // The colour temperature is converted to mireds, rounded to the
                                // nearest whole number and written as a 16-bit short in hex. For
                                // example, 370.4 mireds becomes 370 and 370.5 becomes 371. The
                                // cast throws if convertTo does not yield a Number.
                                String.format(
                                    "00030D0000000000000000000000%s",
                                    shortToBytes((it.convertTo(ColorTemperatureUnit.MIRED) as Number).toDouble().roundToLong().toShort())
                                        .bytesToHex()
                                )
                            } ?: ""
                        )
            )
        } else {
            // The brightness is clamped to 3..254 before it becomes a two-digit hex field. For
            // example, 1 becomes 3, 300 becomes 254, and 128 passes through unchanged. Only levels
            // above zero reach this branch.
            Command.ZclCommand(
                "[Zcl,S,S=0x%s.64,0x0005,0101000000%s01000006000101080001%s05FD0100%s,144]",
                metadata.toCall() + FormatArgsTransformation(
                        sceneId.toInt().toZclCode(),
                        intToPaddedHex(levels.brightnessLevel.coerceIn(3, 254), 2),
                        levels.colorTemperature?.let {
                            String.format(
                                "00030D0000000000000000000000%s",
                                shortToBytes((it.convertTo(ColorTemperatureUnit.MIRED) as Number).toDouble().roundToLong().toShort())
                                    .bytesToHex()
                            )
                        } ?: ""
                    )
            )
        }

        // Both branches share one send path. Any ZCL reply accepted by ZclAnyFilter completes the
        // write, and mapUnit drops the response value.
        return client.createWriteCharacteristic(
            device,
            txChar,
            rxChar,
            command.toBytes(),
            TalsaNiaCalls.ResponseMatcher.ZclAnyFilter
        ).wrapBleSource().mapUnit()
    }
}
