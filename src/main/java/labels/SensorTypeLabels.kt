package labels

import android.content.Context
import com.rensabex.talsania.R
import com.rensabex.talsania.core.data.SensorType

/**
 * The name a sensor type is shown under (an unknown kind shows no name).
 */
fun SensorType.getSensorTypeLabel(context: Context?): String = when (typeIdentification) {
    SensorType.Type.MULTI -> context?.getString(R.string.multisensor)
    SensorType.Type.OCCUPANCY -> context?.getString(R.string.occupancy_sensor)
    SensorType.Type.UNKNOWN, null -> null
} ?: ""
