@file:JvmName("RoutineMappers")

package mappers

import app.extensions.BleModelMappers
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light

// The BLE model mappers under the package the routines import them from.

fun Light.toBleLight() = BleModelMappers.toBleLight(this)

fun Group.toGroupWrapper() = BleModelMappers.toGroupWrapper(this)
