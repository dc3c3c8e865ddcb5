package sceneconfig

import app.model2.LightContainer
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.utils.ObservableNode

/**
 * What a switch's scenes are set on, implemented by the group, zone and switch variants that
 * SceneFlowModule picks from the activity's arguments: the container shown with its levels, its
 * lights, and setting its brightness (the level it ends at as the result).
 */
interface SceneConfigurationComposition : ObservableNode {
    suspend fun loadContainer(): LightContainer

    suspend fun loadLights(): List<Light>

    suspend fun setupBrightness(level: Int): Int

    /** The names the scene flow's view model calls them under. */
    suspend fun loadSettings(): LightContainer = loadContainer()

    suspend fun lights(): List<Light> = loadLights()

    suspend fun applyBrightness(level: Int): Int = setupBrightness(level)
}
