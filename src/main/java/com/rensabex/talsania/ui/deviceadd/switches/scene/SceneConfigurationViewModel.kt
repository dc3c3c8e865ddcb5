/*
 * Drives the screen that assigns a scene to one button of a switch: the switch is loaded by
 * args.switchId, and selectSwitch picks the button index the scene is stored under. Group
 * brightness and colour temperature go into two LevelSubjects, and per-light levels go into a
 * DeviceLevelCache keyed by MAC address. Delayed Rx chains built in init push those values to the
 * composition or to the lights and tick levelChanges. containerStream and loadSceneLights merge
 * the stored scene, or defaults when it is missing, with any pending levels. onSaveSceneAction
 * writes a group or per-light scene and then reruns init; selectSwitch must run before either
 * stream or a save.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di2.SchedulerSource as AppSchedulers
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.ErrorState
import com.rensabex.talsania.arch.SingleEvent
import com.rensabex.talsania.core.ble.BleDevice
import com.rensabex.talsania.core.data.ColorTemperatureUnit
import com.rensabex.talsania.core.data.Light
import app.model3.MacAddress
import com.rensabex.talsania.core.data.Measured
import com.rensabex.talsania.core.data.Scene
import com.rensabex.talsania.core.data.SceneGroup
import com.rensabex.talsania.core.data.SceneLight
import com.rensabex.talsania.ext.scheduleOnIo
import com.rensabex.talsania.ext.subscribeSafely
import com.rensabex.talsania.ext.toLevel
import com.rensabex.talsania.ext.toRx
import com.rensabex.talsania.ext.zipPair
import com.rensabex.talsania.ext.zipWithItem
import com.rensabex.talsania.sdk.TalsaNia
import com.rensabex.talsania.ui.common.toLightStates
import com.rensabex.talsania.ui.models.LightModel
import com.rensabex.talsania.ui.models.SceneContainer
import com.rensabex.talsania.utils.LevelSubject
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class SceneConfigurationViewModel constructor(
    private val talsaNia: TalsaNia,
    private val schedulers: AppSchedulers,
    private val args: Args,
    private val composition: SceneComposition,
) : BaseViewModel<SceneConfigurationState, Any>() {

    /**
     * switchId here is the switch device passed to newLoadSwitch and the save calls, not the
     * button index held in the field of the same name.
     */
    data class Args(
        val switchId: Long,
    )

    /**
     * Button index chosen by selectSwitch and used as the scene's buttonIndex; while null, the
     * requireNotNull calls in both streams throw IllegalArgumentException, and a save throws
     * IllegalStateException.
     */
    private var switchId: Long? = null

    /**
     * Pending group levels; a null value() is treated as "no pending edit" and falls back to the
     * stored or default value.
     */
    private val lightLevelSubject = LevelSubject.create<Int>()
    private val colorTemperatureLevelSubject = LevelSubject.create<Int>()

    /**
     * Per-light pending levels; the subjects here are the ones sendLightLevels subscribes to, so
     * they must stay in place between init runs.
     */
    private val lightStates = DeviceLevelCache()

    /**
     * Button indices that have no scene yet, recomputed on every switch emission observed in init.
     */
    private val sceneIds = MutableLiveData<List<Long>>()
    val sceneIdsLive: LiveData<List<Long>> = sceneIds

    /**
     * A Unit tick after a delayed level change has been handled, so observers know to reload what
     * they show.
     */
    private val levelChangesSource = MutableLiveData<Unit>()
    val levelChanges: LiveData<Unit> = levelChangesSource

    /**
     * On a save, null is posted for success and the Throwable for failure.
     */
    val errorEvents = SingleEvent<Throwable>()

    val saving = MutableLiveData<Boolean>()

    val switchStream = talsaNia.newLoadSwitch(args.switchId)
        .toRx()
        .scheduleOnIo(schedulers)

    /**
     * Owns the subscriptions made by init and sendLightLevels so init can clear them without
     * touching other work; it is registered in the base composite so it is disposed along with it.
     */
    private val disposables = CompositeDisposable().also { compositeDisposable().add(it) }

    /**
     * Overlays the cache's pending per-light levels on a stored scene light; the lookups also
     * register subjects for this MAC if none exist.
     */
    private fun SceneLight.withPendingLevels(): SceneLight {
        return copy(
            brightness = lightStates.brightnessFor(this),
            colorTemp = lightStates.colorTempFor(this)
        )
    }

    /**
     * Any exception other than NoSuchElementException, such as the one from a missing button
     * index, fails the Single.
     */
    fun containerStream(): Single<SceneContainer> {
        return talsaNia.newLoadSwitch(args.switchId)
            .toRx()
            .flatMap { config ->
                composition.container()
                    .map { container ->
                        try {
                            // With a stored scene, each level is the pending group value, then the
                            // scene's value, then the container's; a stored 2700.4 K becomes 2700.
                            val scene = config.sceneFor(requireNotNull(switchId))
                            container.copy(
                                brightness = lightLevelSubject.value()
                                    ?: scene.brightness,
                                colorTemp = colorTemperatureLevelSubject.value()
                                    ?: scene.colorTemperature
                                        ?.inUnit(ColorTemperatureUnit.KELVIN)
                                        ?.roundToInt()
                                    ?: container.colorTemp
                            )
                        } catch (e: NoSuchElementException) {
                            // If looking up the scene throws NoSuchElementException, the
                            // brightness comes from the container's percentage and is at least 1,
                            // so a new scene never starts fully dark.
                            container.copy(
                                brightness = lightLevelSubject.value()
                                    ?: container.brightnessPercentage.toLevel().coerceAtLeast(1),
                                colorTemp = colorTemperatureLevelSubject.value()
                                    ?: container.colorTemp
                            )
                        }
                    }
            }
    }

    /**
     * Returns the lights to store in the scene, each with pending per-light edits overlaid.
     */
    fun loadSceneLights(): Single<List<SceneLight>> {
        return talsaNia.newLoadSwitch(args.switchId)
            .toRx()
            .flatMap { config ->
                composition.lights()
                    .zipPair(config)
            }
            .map { (devices, switchConfig) ->
                try {
                    val scene = switchConfig.sceneFor(requireNotNull(switchId))
                    // A stored scene with no lights is handled like a missing one, so the defaults
                    // below are built from the composition's lights.
                    if (scene.lights.isNullOrEmpty()) throw NoSuchElementException()
                    scene
                } catch (e: NoSuchElementException) {
                    // Default scene for the selected button: each light starts at half its current
                    // level, or 50 if unknown, and at least 1; lightLevel 200 gives 100, 1 gives 0
                    // raised to 1.
                    Scene(
                        buttonIndex = requireNotNull(switchId),
                        brightness = 0,
                        colorTemperature = null,
                        lights = devices.map { light ->
                            SceneLight(
                                brightness = (light.lightLevel?.div(2) ?: 50).coerceAtLeast(1),
                                colorTemp = null,
                                light = light,
                                created = Date(),
                                modified = Date()
                            )
                        },
                        created = Date(),
                        modified = Date()
                    )
                }
            }
            .map {
                it.lights.map { light -> light.withPendingLevels() }
            }
    }

    /**
     * Reruns after each successful save, so each step below must leave no duplicate subscriptions
     * or stale per-light subjects.
     */
    override fun init() {
        // With buttonCount 4 and scenes on buttons 1 and 3, sceneIds becomes [2, 4].
        switchStream.scheduleOnIo(schedulers).observe { config ->
            // Button indices that have no scene assigned yet.
            sceneIds.value = (1L..config.switchDevice.buttonCount.toLong()).filter { index ->
                config.scenes.none { scene -> scene.buttonIndex == index }
            }

            val state = uiState() ?: SceneConfigurationState()

            setUiState(state.copy(lights = config.switchDevice.toLightStates()))
        }

        lightLevelSubject.reset()

        // clear disposes earlier chains but keeps the container usable; this must come before new
        // subscriptions are added.
        disposables.clear()

        // Dropping the subjects makes sendLightLevels, called from the lights load below, bind to
        // fresh ones instead of subjects no longer watched.
        lightStates.clear()

        // delay shifts each value by 500 ms rather than dropping any, so every brightness set is
        // written to the composition in order; an error ends this chain until init runs again.
        lightLevelSubject
            .delay(500, TimeUnit.MILLISECONDS, schedulers.computationScheduler())
            .observeOn(schedulers.ioScheduler())
            .flatMapSingle { level ->
                composition.setBrightness(level)
                    .andThen(composition.brightness())
            }
            .scheduleOnIo(schedulers)
            .subscribeBy(
                onError = {
                    Timber.d(it)
                },
                onNext = {
                    levelChangesSource.postValue(Unit)
                }
            )
            .addTo(disposables)

        // Group colour temperature is not written here; each value only produces a levelChanges
        // tick 500 ms later.
        colorTemperatureLevelSubject
            .delay(500, TimeUnit.MILLISECONDS, schedulers.computationScheduler())
            .observeOn(schedulers.ioScheduler())
            .scheduleOnIo(schedulers)
            .subscribeBy(
                onError = {
                    Timber.d(it)
                },
                onNext = {
                    levelChangesSource.postValue(Unit)
                }
            )
            .addTo(disposables)

        composition.lights()
            .scheduleOnIo(schedulers)
            .subscribeBy(
                onError = {
                    Timber.d(it)
                },
                onSuccess = {
                    sendLightLevels(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * Resetting keeps the subjects, so the chains bound in sendLightLevels keep working while the
     * previous button's edits stop showing up in levels or saves.
     */
    fun selectSwitch(switchId: Long) {
        this.switchId = switchId

        lightStates.resetLevels()
        lightLevelSubject.reset()
        colorTemperatureLevelSubject.reset()
    }

    /**
     * Only lights in this list get chains; a light whose subject is created later through a setter
     * is not watched until the next init.
     */
    private fun sendLightLevels(lights: List<Light>) {
        // Brightness for all lights goes through one merged stream. Each light's value is delayed
        // 500 ms, written to that light, and then the light is reloaded. A failed write or load is
        // reported and that value is skipped.
        Observable.merge(
            lights.map { light ->
                lightStates.brightnessSubjectFor(light)
                    .delay(500, TimeUnit.MILLISECONDS, schedulers.computationScheduler())
                    .zipWithItem(light)
            }
        )
            .observeOn(schedulers.ioScheduler())
            .flatMap { (level, light) ->
                talsaNia.setLightLevel(BleDevice(light.macAddress), level)
                    .toRx()
                    .flatMap { updated ->
                        talsaNia.loadLight(updated.macAddress)
                            .toRx()
                    }
                    .toObservable()
                    .doOnError { error ->
                        Timber.d(error)
                        // The error is shown and swallowed per value, so one failing light does
                        // not end the merged stream for the others.
                        setScreenState(screenState().copy(error = ErrorState.ErrorMessage(error.message)))
                    }
                    .onErrorResumeNext(Observable.empty())
            }
            .retry()
            .scheduleOnIo(schedulers)
            .subscribeBy(
                onError = { error ->
                    Timber.d(error)
                    setScreenState(screenState().copy(error = ErrorState.ErrorMessage(error.message)))
                },
                onNext = { }
            )
            .addTo(disposables)

        // Colour temperature values themselves are ignored here; each one only causes the light to
        // be reloaded after 500 ms.
        Observable.merge(
            lights.map { light ->
                lightStates.colorTempSubjectFor(light)
                    .delay(500, TimeUnit.MILLISECONDS, schedulers.computationScheduler())
                    .zipWithItem(light)
            }
        )
            .observeOn(schedulers.ioScheduler())
            .flatMap { (_, light) ->
                talsaNia.loadLight(light.macAddress)
                    .toRx()
                    .toObservable()
                    .doOnError { error ->
                        Timber.d(error)
                        // Same per-value handling as the brightness chain: report, then continue
                        // with the next value.
                        setScreenState(screenState().copy(error = ErrorState.ErrorMessage(error.message)))
                    }
                    .onErrorResumeNext(Observable.empty())
            }
            .retry()
            .scheduleOnIo(schedulers)
            .subscribeBy(
                onError = { error ->
                    Timber.d(error)
                    setScreenState(screenState().copy(error = ErrorState.ErrorMessage(error.message)))
                },
                onNext = { }
            )
            .addTo(disposables)
    }

    /**
     * Feeds the group chain in init and is read as the pending value by both streams and the save.
     */
    fun setColorTempLevel(level: Int) {
        colorTemperatureLevelSubject.set(level)
    }

    /**
     * Stored per MAC address; it reaches the light through sendLightLevels and the saved scene as
     * an override.
     */
    fun setLightColorTemp(light: LightModel, level: Int) {
        lightStates.setColorTemp(light, level)
    }

    fun setBrightnessLevel(level: Int) {
        lightLevelSubject.set(level)
    }

    /**
     * Stored per MAC address; the brightness chain in sendLightLevels writes it to that light 500
     * ms later.
     */
    fun setLightBrightness(light: LightModel, level: Int) {
        lightStates.setBrightness(light, level)
    }

    fun onSaveSceneAction(overwrite: Boolean) {
        // The button index is read once here, so a later selectSwitch does not change the target
        // of this save.
        val switchId = this.switchId ?: error("Button index is not set.")

        containerStream()
            .map { container ->
                val brightness = lightLevelSubject.value() ?: container.brightness
                // A pending group colour temperature such as 3000 is saved as 3000.0 K; with
                // neither a pending nor a container value, the group has no colour temperature.
                val colorTemp = colorTemperatureLevelSubject.value() ?: container.colorTemp

                SceneGroup(
                    brightness,
                    colorTemp?.let { Measured(it.toDouble(), ColorTemperatureUnit.KELVIN) }
                )
            }
            .flatMap { groupScene ->
                if (overwrite) {
                    // Overwrite stores only the group levels for this button and ignores per-light
                    // edits.
                    talsaNia.saveGroupScene(args.switchId, switchId, groupScene)
                        .toRx()
                } else {
                    // Snapshots of pending per-light levels; null entries come from subjects
                    // created by reads or reset by selectSwitch and fall back to the scene light's
                    // value.
                    val brightnessOverrides = lightStates.brightnessLevels()
                    val colorTempOverrides = lightStates.colorTempLevels()

                    loadSceneLights()
                        .map { lights ->
                            lights.map { light ->
                                val macAddress = light.light.macAddress

                                light.copy(
                                    brightness = brightnessOverrides[macAddress] ?: light.brightness,
                                    colorTemp = colorTempOverrides[macAddress]
                                        ?.let { Measured(it.toDouble(), ColorTemperatureUnit.KELVIN) }
                                        ?: light.colorTemp
                                )
                            }
                        }
                        .flatMap { lights ->
                            talsaNia.saveLightScene(
                                args.switchId,
                                switchId,
                                lights,
                                groupScene.colorTemperature
                            )
                                .toRx()
                        }
                }
            }
            .scheduleOnIo(schedulers)
            .subscribeSafely(
                {
                    // Rebuilds the level chains and cache and reloads the switch so sceneIds drops
                    // the newly used button.
                    init()
                    // null in errorEvents signals a successful save.
                    errorEvents.postValue(null)
                },
                { error ->
                    errorEvents.postValue(error)
                },
                {
                    // Kept in the base composite, not in disposables, so the init call above does
                    // not dispose this save.
                    compositeDisposable().add(it)
                }
            )
    }

    /**
     * Per-light pending brightness and colour temperature keyed by MAC address; every accessor
     * creates a missing subject via getOrPut, so even reads register lights. Methods are
     * synchronized because the UI setters and the Rx chains both reach the maps.
     */
    private class DeviceLevelCache {
        private val brightnessSubjects: MutableMap<MacAddress, LevelSubject<Int>> = mutableMapOf()
        private val colorTempSubjects: MutableMap<MacAddress, LevelSubject<Int>> = mutableMapOf()

        @Synchronized
        fun brightnessFor(device: SceneLight): Int {
            val macAddress = device.light.macAddress

            return brightnessSubjects.getOrPut(macAddress) {
                LevelSubject.create()
            }.value() ?: device.brightness
        }

        @Synchronized
        fun colorTempFor(device: SceneLight): Measured<Double, ColorTemperatureUnit>? {
            val macAddress = device.light.macAddress

            return colorTempSubjects.getOrPut(macAddress) {
                LevelSubject.create()
            }.value()
                ?.let { Measured(it.toDouble(), ColorTemperatureUnit.KELVIN) }
                ?: device.colorTemp
        }

        @Synchronized
        fun setColorTemp(light: LightModel, level: Int) {
            val macAddress = light.macAddress

            colorTempSubjects.getOrPut(macAddress) {
                LevelSubject.create()
            }.apply {
                set(level)
            }
        }

        @Synchronized
        fun setBrightness(light: LightModel, level: Int) {
            val macAddress = light.macAddress

            brightnessSubjects.getOrPut(macAddress) {
                LevelSubject.create()
            }.apply {
                set(level)
            }
        }

        /**
         * Returns the live subject, so later setColorTemp calls for this MAC reach whoever
         * subscribed here.
         */
        @Synchronized
        fun colorTempSubjectFor(device: Light): Observable<Int> {
            val macAddress = device.macAddress

            return colorTempSubjects.getOrPut(macAddress) {
                LevelSubject.create()
            }
        }

        @Synchronized
        fun brightnessSubjectFor(device: Light): Observable<Int> {
            val macAddress = device.macAddress

            return brightnessSubjects.getOrPut(macAddress) {
                LevelSubject.create()
            }
        }

        /**
         * Clears values but keeps the subjects, unlike clear, so existing subscriptions survive.
         */
        @Synchronized
        fun resetLevels() {
            brightnessSubjects.values.forEach { subject ->
                subject.reset()
            }

            colorTempSubjects.values.forEach { subject ->
                subject.reset()
            }
        }

        @Synchronized
        fun brightnessLevels(): Map<MacAddress, Int?> {
            return brightnessSubjects.mapValues { entry ->
                entry.value.value()
            }
        }

        @Synchronized
        fun colorTempLevels(): Map<MacAddress, Int?> {
            return colorTempSubjects.mapValues { entry ->
                entry.value.value()
            }
        }

        @Synchronized
        fun clear() {
            brightnessSubjects.clear()
            colorTempSubjects.clear()
        }
    }
}
