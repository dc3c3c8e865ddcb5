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
