/*
 * Drives the screen that assigns a scene to one button of a wall switch and sets the levels of the
 * lights in it. Two kinds of edits arrive. Group levels come through setBrightness and
 * setColorTemperature, which feed debounced flows that push brightness into the composition.
 * Per-light levels come through setBrightnessOf and setColorTemperatureOf, which land in a
 * DeviceFlowCache keyed by each light's MAC address. setSceneId must be called before lightScenes,
 * container or a save, since each requires a scene id, and it also wipes earlier edits. Reads
 * overlay these unsaved edits on the stored scene or the composition's settings, and a successful
 * save posts true on statusEvent.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.errors.InstanceCheckPlugin
import com.rensabex.talsania.core.data.ColorTemperatureUnit
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.ui.common.switchTypeToModel
import com.rensabex.talsania.utils.JobGroup
import com.rensabex.talsania.utils.ResettableFlow
import sceneconfig.SceneConfigurationComposition
import scene.SceneFlowState as SceneConfigurationState
import app.di2.DispatcherSourceSet as CoroutineDispatchers
import app.errors.ErrorHandlerChain as DefaultErrorHandler
import app.model2.LightContainer
import app.model2.Light2 as LightItem
import app.observe.SingleEventLiveData
import timber.log.Timber
import app.model3.ConvertibleValue
import app.model3.LightScene
import app.model3.Levels
import app.model3.RevisionRef
import app.model3.Scene
import app.model3.Switch2 as SwitchDevice
import app.repository2.TalsaNiaRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlin.math.roundToInt
import java.util.Date
import java.util.NoSuchElementException

/**
 * Args carries the id of the switch that every repository call here reads, while the composition
 * supplies the lights and the settings used as fallbacks.
 */
class SceneFlowViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val args: Args,
    private val composition: SceneConfigurationComposition,
    private val dispatchers: CoroutineDispatchers
) : BaseViewModel() {

    /**
     * Holds the collectors started by init and followLightStateChanges, and init cancels it before
     * adding new ones.
     */
    private var jobs = JobGroup()

    val finished: LiveData<Unit>
        get() = finishedData

    val statusEventLiveData: MutableLiveData<Boolean>
        get() = statusEvent

    val errorEventLiveData: SingleEventLiveData
        get() = errorEvent

    val scenes: LiveData<List<Long>>
        get() = scenesData

    private val finishedData: MutableLiveData<Unit> = MutableLiveData()
    private val scenesData: MutableLiveData<List<Long>> = MutableLiveData()
    val errorEvent: SingleEventLiveData = SingleEventLiveData()
    val statusEvent: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Group-level values for the whole scene. Their value is read as nullable, and null makes
     * readers fall back to the stored scene or the composition settings.
     */
    private val brightnessFlow = ResettableFlow<Int>()
    private val colorTemperatureFlow = ResettableFlow<Int>()

    init {
        attachComposition(composition)
    }

    data class Args(val switchId: Long)

    companion object

    /**
     * Per-light unsaved levels, one flow per light and per kind, keyed by RevisionRef of the
     * light's MAC address. Every accessor uses getOrPut, so even reading a light creates its
     * entry, and the flow instances handed out stay the same until clear drops them.
     */
    private class DeviceFlowCache {

        private val brightnessFlows = mutableMapOf<RevisionRef, ResettableFlow<Int>>()
        private val colorTemperatureFlows = mutableMapOf<RevisionRef, ResettableFlow<Int>>()

        fun brightnessFlowFor(device: Light): Flow<Int> =
            brightnessFlows.getOrPut(RevisionRef(device.macAddress)) { ResettableFlow() }

        fun clear() {
            brightnessFlows.clear()
            colorTemperatureFlows.clear()
        }

        /**
         * Entries created by a read but never set carry null, so callers fall back to the stored
         * level.
         */
        fun getBrightnessValues(): Map<RevisionRef, Int?> {
            return brightnessFlows.mapValues { it.value.value }
        }

        fun getColorTemperatureValues(): Map<RevisionRef, Int?> {
            return colorTemperatureFlows.mapValues { it.value.value }
        }

        fun colorTemperatureFlowFor(device: Light): Flow<Int> =
            colorTemperatureFlows.getOrPut(RevisionRef(device.macAddress)) { ResettableFlow() }

        /**
         * A cached brightness wins over the scene's stored lightLevel: cached 80 over stored 40
         * gives 80, and with no cached value the result is 40.
         */
        fun brightnessOf(device: LightScene) =
            brightnessFlows.getOrPut(RevisionRef(device.light.macAddress)) { ResettableFlow() }.value
                ?: device.lightLevel

        /**
         * A cached int is taken as Kelvin, so 3000 becomes ConvertibleValue(3000.0, KELVIN), and
         * with no cached value the stored level is kept.
         */
        fun colorTemperatureOf(device: LightScene) =
            colorTemperatureFlows
                .getOrPut(RevisionRef(device.light.macAddress)) { ResettableFlow() }
                .value?.let { ConvertibleValue(it.toDouble(), ColorTemperatureUnit.KELVIN) }
                ?: device.colorTemperatureLevel


        /**
         * Keyed by the item's zigbeeMacAddress, whereas the readers key by Light.macAddress, so
         * both reach one flow only when the addresses are equal.
         */
        fun setBrightnessFor(light: LightItem, value: Int) {
            brightnessFlows.getOrPut(RevisionRef(light.zigbeeMacAddress)) { ResettableFlow() }
                .setValue(value)
        }

        fun setColorTemperatureFor(light: LightItem, value: Int) {
            colorTemperatureFlows.getOrPut(RevisionRef(light.zigbeeMacAddress)) { ResettableFlow() }
                .setValue(value)
        }

        fun resetAll() {
            brightnessFlows.forEach { it.value.reset() }
            colorTemperatureFlows.forEach { it.value.reset() }
        }
    }

    /**
     * Null until setSceneId runs, and while it is null lightScenes and container fail through
     * requireNotNull.
     */
    private var sceneId: Long? = null
    private val lightStateCache = DeviceFlowCache()

    /**
     * Falls back to a fresh SceneConfigurationState when no state has been published yet.
     */
    private val currentState: SceneConfigurationState
        get() = (currentData as SceneConfigurationState?) ?: SceneConfigurationState()

    /**
     * Loads the switch in the background while synchronously resetting group brightness,
     * cancelling earlier collectors and clearing the cache, then starts three jobs.
     */
    override fun init() {
        launchSafely {
            val switch = loadSwitch()
            // button indexes that have no scene yet
            scenesData.setValue(
                (1L..switch.type.buttonCount).toList()
                    .filter { index -> switch.scenes.none { it.buttonIndex == index } }
            )
            // Publishes the model derived from the switch type into the screen state.
            updateState(currentState.copy(switchModel = switchTypeToModel(switch.type)))
        }
        brightnessFlow.reset()
        jobs.cancelAll()
        // Must precede followLightStateChanges below, which creates the per-light flows its
        // collectors attach to.
        lightStateCache.clear()
        // A group brightness that stays unchanged for 500 ms is applied to the composition. A
        // failure there is swallowed by runCatching, and finished is posted anyway, while color
        // temperature only posts finished.
        jobs.add(
            brightnessFlow
                .debounce(500L)
                .flowOn(dispatchers.ioDispatcher())
                .catch { Timber.Forest.d(it) }
                .onEach { level ->
                    runCatching { composition.applyBrightness(level) }
                    finishedData.postValue(Unit)
                }
                .launchIn(viewModelScope),
            colorTemperatureFlow
                .debounce(500L)
                .flowOn(dispatchers.ioDispatcher())
                .catch { Timber.Forest.d(it) }
                .onEach { finishedData.postValue(Unit) }
                .launchIn(viewModelScope),
            launchSafely(DefaultErrorHandler().asExceptionHandler()) {
                // The lights are fetched inside this coroutine, so a failure there goes to the
                // default error handler chain.
                followLightStateChanges(composition.lights())
            }
        )
    }

    /**
     * Starts two collectors over the given lights, but only the brightness one has an effect.
     */
    private fun followLightStateChanges(lights: List<Light>) {
        jobs.add(
            launchSafely {
                // The debounce applies to each light's stream. Only the last change of a light in
                // any 500 ms quiet period for that light reaches setLightLevel.
                merge(*lights.map { light ->
                    lightStateCache.brightnessFlowFor(light).debounce(500L).map { it to RevisionRef(light.macAddress) }
                }.toTypedArray())
                    .flowOn(dispatchers.ioDispatcher())
                    .retry()
                    .collect { (level, ref) -> talsaNia.setLightLevel(ref, level) }
            },
            launchSafely {
                // Here the debounce sits after merge, so a change to any light restarts one shared
                // 500 ms window and only the last pair across all lights gets through. Like the
                // brightness stream, retry() without arguments resubscribes after every upstream
                // error.
                merge(*lights.map { light ->
                    lightStateCache.colorTemperatureFlowFor(light).map { it to RevisionRef(light.macAddress) }
                }.toTypedArray())
                    .debounce(500L)
                    .flowOn(dispatchers.ioDispatcher())
                    .retry()
                    // color temperature changes are not sent to the lights
                    .collect { (colorTemperature, ref) -> }
            }
        )
    }

    suspend fun loadSwitch(): SwitchDevice = talsaNia.getSwitch(args.switchId)

    /**
     * Builds the per-light entries of the current scene, with unsaved cached edits applied on top.
     */
    suspend fun lightScenes(): List<LightScene> {
        val switch = talsaNia.getSwitch(args.switchId)
        val lights = composition.lights()
        val scene = try {
            switch.findSceneById(requireNotNull(sceneId)).also {
                // A stored scene with no light entries is treated like a missing one and gets the
                // defaults below.
                if (it.lightScenes.isEmpty()) throw NoSuchElementException()
            }
        } catch (e: NoSuchElementException) {
            // Default per light is half of maxLevel by integer division, or 50 when maxLevel is
            // null, and never below 1. For example, 255 gives 127, and 1 gives 0, which becomes 1.
            Scene(
                index = requireNotNull(sceneId),
                lightLevel = 0,
                colorTemperatureLevel = null,
                lightScenes = lights.map { light ->
                    LightScene(
                        lightLevel = (light.maxLevel?.let { it / 2 } ?: 50).coerceAtLeast(1),
                        colorTemperatureLevel = null,
                        light = light,
                        createdAt = Date(),
                        updatedAt = Date()
                    )
                },
                createdAt = Date(),
                updatedAt = Date()
            )
        }
        return scene.lightScenes.map { applyCachedValues(it) }
    }

    private fun applyCachedValues(scene: LightScene): LightScene = scene.copy(
        lightLevel = lightStateCache.brightnessOf(scene),
        colorTemperatureLevel = lightStateCache.colorTemperatureOf(scene)
    )

    fun onSaveSceneAction(allLights: Boolean) {
        // With no scene id this throws IllegalStateException on the caller instead of launching.
        // Any Throwable from the save is posted to errorEvent by the handler registered below.
        sceneId?.let { sceneId ->
            launchSafely(
                createErrorHandlers()
                    .register(false, InstanceCheckPlugin(Throwable::class.java) { errorEvent.postValue(it) })
                    .asExceptionHandler()
            ) {
                val container = container()

                // if the value was not touched in this screen, we apply whichever value is in the composition
                val brightness = brightnessFlow.value ?: container.brightnessLevel
                val colorTemperature = colorTemperatureFlow.value ?: container.colorTemperatureLevel

                // Levels pair the group brightness with the color temperature in Kelvin, so 4000
                // becomes 4000.0 K, and a null temperature stays null.
                val levels = Levels(
                    brightness,
                    colorTemperature?.let {
                        ConvertibleValue(
                            it.toDouble(),
                            ColorTemperatureUnit.KELVIN
                        )
                    }
                )
                // With allLights, only the group levels are stored as a schedule. Otherwise the
                // per-light levels are saved with the scene.
                if (allLights) {
                    talsaNia.saveScene(args.switchId, sceneId, levels)
                } else {
                    // Cached per-light values override the scene's levels, and a light with no
                    // entry or a null entry keeps what lightScenes returned.
                    val brightnessValues = lightStateCache.getBrightnessValues()
                    val colorTemperatureValues = lightStateCache.getColorTemperatureValues()
                    val lightScenes = lightScenes().map { lightScene ->
                        val ref = RevisionRef(lightScene.light.macAddress)
                        lightScene.copy(
                            lightLevel = brightnessValues[ref] ?: lightScene.lightLevel,
                            colorTemperatureLevel = colorTemperatureValues[ref]?.let {
                                ConvertibleValue(
                                    it.toDouble(),
                                    ColorTemperatureUnit.KELVIN
                                )
                            } ?: lightScene.colorTemperatureLevel
                        )
                    }
                    talsaNia.saveScene(args.switchId, sceneId, lightScenes, levels)
                }
                // Reached only when saveScene returned without throwing, after which errorEvent
                // receives null.
                finish()
                errorEvent.postValue(null)
            }
        } ?: error("Button index is not set.")
    }

    /**
     * Returns the composition settings with brightness and color temperature resolved in order:
     * the unsaved group value, then the stored scene's level, then the settings.
     */
    suspend fun container(): LightContainer {
        val switch = talsaNia.getSwitch(args.switchId)
        val settings = composition.loadSettings()
        return try {
            val scene = switch.findSceneById(requireNotNull(sceneId))
            // The stored Kelvin value is rounded to the nearest int, so 2700.6 becomes 2701.
            settings.copy(
                brightnessLevel = brightnessFlow.value
                    ?: scene.lightLevel,
                colorTemperatureLevel = colorTemperatureFlow.value
                    ?: scene.colorTemperatureLevel?.valueIn(ColorTemperatureUnit.KELVIN)?.toDouble()
                        ?.roundToInt() ?: settings.colorTemperatureLevel
            )
        } catch (e: NoSuchElementException) {
            // Without a stored scene, the brightness from settings is raised to at least 1, so 0
            // becomes 1. A null sceneId throws IllegalArgumentException, which this catch does not
            // handle.
            settings.copy(
                brightnessLevel = brightnessFlow.value
                    ?: settings.brightnessLevel.coerceAtLeast(1),
                colorTemperatureLevel = colorTemperatureFlow.value ?: settings.colorTemperatureLevel
            )
        }
    }

    /** The switch as the scene selection loads it, with the buttons still without a scene posted first. */
    suspend fun loadSceneDetails(): SwitchDevice = loadSwitch().also { switch ->
        scenesData.value = (1L..switch.type.buttonCount).filter { index -> switch.scenes.none { it.index == index } }
    }

    /** The names the scene configuration calls the container, the lights' scenes and the save under. */
    suspend fun loadContainer(): LightContainer = container()

    suspend fun loadLightScenes(): List<LightScene> = lightScenes()

    fun saveScene(allLights: Boolean) = onSaveSceneAction(allLights)

    /** Once stored, the flow goes on to its check, which shows without the toolbar. */
    private fun finish() = statusEvent.postValue(true)

    /**
     * Resets values rather than clearing the cache, so the flows that followLightStateChanges
     * collects stay in place. The group flows are reset too, so edits of an earlier scene don't
     * reach lightScenes, container or a save.
     */
    fun setSceneId(sceneId: Long) {
        this.sceneId = sceneId
        lightStateCache.resetAll()
        brightnessFlow.reset()
        colorTemperatureFlow.reset()
    }

    /**
     * The collector for this flow does nothing, so the value matters only to lightScenes and the
     * per-light save.
     */
    fun setColorTemperatureOf(light: LightItem, value: Int) {
        lightStateCache.setColorTemperatureFor(light, value)
    }

    /**
     * Only posts finished after 500 ms of quiet, and the value is read by container and the save.
     */
    fun setColorTemperature(value: Int) {
        colorTemperatureFlow.setValue(value)
    }

    /**
     * Applied to the composition by the init job after 500 ms without another change.
     */
    fun setBrightness(value: Int) {
        brightnessFlow.setValue(value)
    }

    /**
     * Feeds the light's brightness flow, which followLightStateChanges sends to the device after
     * 500 ms without a further change for that light.
     */
    fun setBrightnessOf(light: LightItem, value: Int) {
        lightStateCache.setBrightnessFor(light, value)
    }

}
