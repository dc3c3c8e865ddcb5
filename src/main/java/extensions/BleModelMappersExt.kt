@file:JvmName("BleModelMappersExt")

package extensions

import app.extensions.BleModelMappers
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone

/** The routines' names for the BLE destinations of app.extensions.BleModelMappers. */
fun Group.toBleGroup() = BleModelMappers.toBleGroup(this)

fun Light.toBleLight() = BleModelMappers.toBleLight(this)

fun Zone.toBleZone() = BleModelMappers.toBleZone(this)

/** The destination as the BLE stack addresses it. */
fun app.sdk.Destination.toBleModel() = BleModelMappers.getToBleModel(this)

/** The light as the BLE API connects to it. */
fun Light.toBleDevice() = BleModelMappers.getToLightSummary(this)

fun Light.toLightWrapper() = BleModelMappers.toLightWrapper(this)

fun Zone.toZoneWrapper() = BleModelMappers.toZoneWrapper(this)
