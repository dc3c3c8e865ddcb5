package app.daylight2

import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.utils.ObservableNode

/**
 * The lights a new daylight area can take: those of the group, zone or sensor's place that no
 * daylight area holds yet.
 */
interface AddSolnoTixDevicesComposition : ObservableNode {
    suspend fun loadNonSolnoTixLights(): List<Light>

    /**
     * [loadNonSolnoTixLights] under the name the sensor screens call it.
     */
    suspend fun createComposition(): List<Light> = loadNonSolnoTixLights()
}
