@file:JvmName("RoutineMappers")

package mappers

import app.extensions.BleModelMappers
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone

// The BLE model mappers under the package the routines import them from.

fun Light.toBleLight() = BleModelMappers.toBleLight(this)

fun Group.toGroupWrapper() = BleModelMappers.toGroupWrapper(this)

fun Zone.toZoneWrapper() = BleModelMappers.toZoneWrapper(this)

/** The destination as the BLE stack addresses it. */
fun app.sdk.Destination.toBleModel() = BleModelMappers.getToBleModel(this)
