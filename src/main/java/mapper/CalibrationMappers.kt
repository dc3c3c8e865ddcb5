@file:JvmName("CalibrationMappers")

package mapper

import app.extensions.BleModelMappers
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Zone

// The BLE model mappers under the package the daylight calibration imports them from.

fun SolnoTix.toBleDaylightArea() = BleModelMappers.toBleSolnoTix(this)

fun Group.toBleGroup() = BleModelMappers.toBleGroup(this)

fun Light.toBleLight() = BleModelMappers.toBleLight(this)

fun Zone.toBleZone() = BleModelMappers.toBleZone(this)

fun Group.toGroupWrapper() = BleModelMappers.toGroupWrapper(this)
