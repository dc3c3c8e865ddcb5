@file:JvmName("SensorTypeExtensions")

package app.ui.addsensor

import android.content.Context
import com.rensabex.talsania.core.data.SensorType

/*
 * The statics of SensorTypeExtensionsKt as the extensions the Kotlin screens call.
 */

fun SensorType.isMulti(): Boolean = SensorTypeExtensionsKt.isMulti(this)

/** [isMulti] in the property form the sensor details read. */
val SensorType.isMulti: Boolean
    @JvmName("isMultiType") get() = isMulti()

fun SensorType.isOccupancy(): Boolean = SensorTypeExtensionsKt.isOccupancy(this)

fun SensorType.getSensorTypeLabel(context: Context?): String? = SensorTypeExtensionsKt.getSensorTypeLabel(this, context)

fun SensorType.getSensorTypeLabelRes(): Int = SensorTypeExtensionsKt.getSensorTypeLabelRes(this)
