package validation

import com.rensabex.talsania.core.data.Light

/**
 * The lights whose device data calls ran through one upload pass (iot/backup/export/ExportHelper):
 * a light is held once one of its calls started, and stays held only while none of its calls
 * failed, that is while each started call also succeeded. lights() gives those, in the order they
 * started.
 */
class LightProgressTracker {
    private val started = LinkedHashMap<Light, Int>()

    @Synchronized
    fun onStarted(light: Light) {
        started[light] = (started[light] ?: 0) + 1
    }

    @Synchronized
    fun onSucceeded(light: Light) {
        started[light]?.let { started[light] = it - 1 }
    }

    /** The lights each of whose started calls has succeeded. */
    @Synchronized
    fun lights(): List<Light> = started.filterValues { it == 0 }.keys.toList()
}
