/*
 * Lets the user set a scene's brightness and color temperature, either for the whole group or for
 * each light. On load it reads the group and the light scenes from the shared flow view model,
 * picks a setup type, and publishes a copied state. Each edit goes to the shared model first; the
 * state is then rebuilt from reloaded light scenes, or only the group level is patched. Saving
 * shows a non-cancelable loader, which the shared error event later hides.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene.configuration

import app.errors.SilentErrorChain
import app.identification.LightIdentification
import app.model2.Light2
import app.model3.LightScene
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.ui.common.sceneToViewModel
import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowViewModel
import com.rensabex.talsania.ui.deviceadd.switches.scene.configuration.SceneConfigurationState.SetupType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class SceneConfigurationViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val shared: SceneFlowViewModel,
    private val identificationUseCase: LightIdentification,
) : BaseViewModel() {

    /**
     * The light now being identified, or null; toScenes marks its scene as selected.
     */
    private var selectedLight: Light2? = null
    private var setupType = SetupType.ALL_LIGHTS
    /**
     * Starts completed, so the first await returns at once; later it holds a lazy job whose await
     * runs the pending stop call.
     */
    private var identifyJob: Deferred<Unit> = CompletableDeferred(Unit)

    /**
     * Falls back to a default state until the first setData.
     */
    private val currentState: SceneConfigurationState
        get() = getData() ?: SceneConfigurationState()

    override fun onLoad() {
        launch {
            val loadContainer = shared.loadContainer()
            val loadLightScenes = shared.loadLightScenes()
            // For example, three lights with two distinct level and temperature pairs give size 2
            // and INDIVIDUAL; identical settings or an empty list give ALL_LIGHTS.
            val currentLevelAndTemperature = loadLightScenes.distinctBy { it.levelAndTemperature }
            setupType = if (currentLevelAndTemperature.size > 1) {
                SetupType.INDIVIDUAL
            } else SetupType.ALL_LIGHTS

            setData(
                currentState.copy(
                    setupType = setupType,
                    group = loadContainer,
                    lights = loadLightScenes.toScenes(),
                )
            )
        }
        // Removing earlier observers first keeps a repeated onLoad from adding duplicate
        // callbacks.
        shared.errorEvent.removeObservers(lifecycleHelper)
        shared.errorEvent.observe(lifecycleHelper) {
            hideLoading()
            // A null error means the save went through, so the screen is told it is complete.
            if (it != null) {
                errorPublisher().handleError(it as Throwable)
            } else {
                postEvent(SceneConfigurationEvent.Completed)
            }
        }
        shared.finished.removeObservers(lifecycleHelper)
        // After the shared flow finishes, the group is reloaded so the state shows its saved
        // values.
        shared.finished.observe(lifecycleHelper) {
            launch {
                setData(
                    currentState.copy(
                        group = shared.loadContainer()
                    )
                )
            }
        }
    }

    fun onSetupTypeChange(newType: SetupType) {
        setupType = newType
        launch {
            setData(
                currentState.copy(
                    setupType = setupType,
                    lights = shared.loadLightScenes().toScenes(),
                )
            )
        }
    }

    fun onLightLevelChange(lightModel: Light2, level: Int) {
        shared.setBrightnessOf(lightModel, level)
        launch {
            setData(
                currentState.copy(
                    lights = shared.loadLightScenes().toScenes(),
                )
            )
        }
    }

    fun onColorTemperatureLevelChange(lightModel: Light2, level: Int) {
        shared.setColorTemperatureOf(lightModel, level)
        launch {
            setData(
                currentState.copy(
                    lights = shared.loadLightScenes().toScenes(),
                )
            )
        }
    }

    /**
     * Patches only the group's temperature field in place, with no reload; a null group stays
     * null.
     */
    fun onColorTemperatureChange(level: Int) {
        shared.setColorTemperature(level)
        setData(
            currentState.copy(
                group = currentState.group.value?.copy(colorTemperatureLevel = level),
            )
        )
    }

    fun onBrightnessChange(level: Int) {
        shared.setBrightness(level)
        setData(
            currentState.copy(
                group = currentState.group.value?.copy(brightnessLevel = level),
            )
        )
    }

    fun onIdentifyAction(light: Light2) {
        // Failures in this block go to the silent error chain, and runCatching drops failures from
        // the previous stop job, so a new toggle still goes ahead.
        launchCatching(exceptionHandler = SilentErrorChain().asExceptionHandler()) {
            // Awaiting the pending lazy job runs it, which ends the previous identification first.
            runCatching { identifyJob.await() }
            // Tapping the light already identified ends the toggle: the selection clears and an
            // empty lazy job makes the next await do nothing.
            if (selectedLight?.macAddress == light.macAddress) {
                selectedLight = null
                identifyJob = async(start = CoroutineStart.LAZY) { }
            } else {
                // The stop is lazy, so it runs only when the next toggle awaits it.
                identifyJob = async(start = CoroutineStart.LAZY) {
                    identificationUseCase.stopIdentifying(talsaNia.getLight(light.macAddress))
                }
                identificationUseCase.startIdentifying(talsaNia.getLight(light.macAddress))
                selectedLight = light
            }

            setData(
                currentState.copy(
                    lights = shared.loadLightScenes().toScenes(),
                )
            )
        }
    }

    fun onSave() {
        showLoading(cancelable = false)
        // Passes true only when the all-lights setup is chosen.
        shared.saveScene(setupType == SetupType.ALL_LIGHTS)
    }

    /** The names the configuration screen calls the actions above under. */
    fun submit() = onSave()

    fun selectSetupType(type: SetupType) = onSetupTypeChange(type)

    /**
     * These wrappers do nothing when the light or level is null.
     */
    fun onToggleChange(light: Light2?) = light?.let { onIdentifyAction(it) }

    fun onLightBrightnessChanged(light: Light2?, level: Int?) {
        if (light != null && level != null) onLightLevelChange(light, level)
    }

    fun onLightColorTemperatureChanged(light: Light2?, level: Int?) {
        if (light != null && level != null) onColorTemperatureLevelChange(light, level)
    }

    /**
     * A scene is marked selected when its light's MAC address matches the selected light's.
     */
    private fun List<LightScene>.toScenes() = map { sceneToViewModel(it, selectedLight?.macAddress == it.light.macAddress) }
}
