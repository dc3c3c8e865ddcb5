@file:JvmName("ZoneRoutineExt")

package extensions

import app.extensions.BleModelMappers
import app.extensions.NetworkErrorExtensions
import com.rensabex.talsania.core.CompositeResult
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light

// Kotlin forms of the Java mappers and error helpers, as the zone routines call them.

fun Group.toGroupWrapper() = BleModelMappers.toGroupWrapper(this)

fun Light.toLightSummary() = BleModelMappers.getToLightSummary(this)

fun Throwable.toRefreshError() = NetworkErrorExtensions.toRefreshError(this)

fun CompositeResult.forEachRefreshError(block: (Throwable) -> Unit) = NetworkErrorExtensions.forEachRefreshError(this, block)

/** Whether the sensor is a multisensor, as the sensor commissioning reads it. */
val app.model3.Sensor.isMultiSensor: Boolean get() = app.extensions.SensorExtensions.isMultiSensor(this)
