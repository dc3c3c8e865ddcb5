package com.rensabex.talsania.ui.maintenance.reset

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.errors.InstanceCheckPlugin
import com.rensabex.talsania.core.ble.HybridDisableError
import com.rensabex.talsania.core.forEachError
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.ext.catchingLoop
import com.rensabex.talsania.ui.common.deviceToModel
import app.model2.CheckableItem
import app.model2.RemoteDevice
import app.identification.SuspendMacIdentification
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.logging.Log2
import app.model3.LocalIdValue
import app.model3.RevisionRef
import app.repository2.TalsaNiaRepository
import cyveza.MaintenanceTimings

class CyveZaViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val identificationUseCase: SuspendMacIdentification,
) : BaseViewModel<CyveZaState, CyveZaEvent>() {

    /**
     * Holds the detail of the last HybridDisableError raised by onSubmit; the retry action reads
     * it and does nothing while it is still null.
     */
    private var hybridDevice: LocalIdValue? = null

    /**
     * Replaced in full on each list emission in init, and shrunk by onSubmit as each device
     * finishes loading firmware.
     */
    private val lights = mutableListOf<RemoteDevice>()
    /**
     * The current selection, matched against each light by comparing its value with the light's
     * macAddress.
     */
    private val checkedIds = mutableListOf<RevisionRef>()

    /**
     * A light is checked if any checked id equals its macAddress, and identified if any
     * identification entry does; for example, two lights with one checked gives state LIST and an
     * enabled submit, while no lights gives NO_DEVICES and a disabled submit.
     */
    private fun rebuildState(checkedIds: List<RevisionRef>, entries: List<RevisionRef>) {
        val items = lights.map {
            CheckableItem(
                item = it,
                isChecked = checkedIds.any { c -> c.value == it.macAddress },
                isIdentified = entries.any { e -> e.value == it.macAddress },
            )
        }

        // Falls back to a default state so the first rebuild works before any state exists.
        val current = currentState() ?: CyveZaState()
        setState(
            current.copy(
                lights = items,
                state = if (items.isNotEmpty()) CyveZaState.State.LIST else CyveZaState.State.NO_DEVICES,
                submit = CyveZaState.Submit(isEnabled = items.any { it.isChecked }),
            )
        )
    }

    fun onCheckChange(checkedLights: List<CheckableItem<RemoteDevice>>) {
        launchWithBlockingLoading {
            // Only lights whose checked state differs from the previous selection are updated
            val previouslyChecked = checkedIds
            val nowChecked = checkedLights.map { RevisionRef(it.item.macAddress) }
            // Example: previously {A, B} and now {B, C} gives sameItems {B}, toUncheck {A} and
            // toCheck {C}, so B gets no call at all.
            val sameItems = previouslyChecked intersect nowChecked
            val toUncheck = previouslyChecked - sameItems
            val toCheck = nowChecked - sameItems

            // A device leaves or joins checkedIds only after its setProjectTimeout call returns,
            // and the state is rebuilt after each device so the list follows progress.
            val uncheckingResult = toUncheck
                .catchingLoop { deviceId ->
                    talsaNia.setProjectTimeout(deviceId.value, 100)

                    checkedIds.removeAll { it.value == deviceId.value }
                    rebuildState(checkedIds, identificationUseCase.entries)
                }
            val checkingResult = toCheck
                .catchingLoop { deviceId ->
                    talsaNia.setProjectTimeout(deviceId.value, 30)

                    checkedIds.add(deviceId)
                    rebuildState(checkedIds, identificationUseCase.entries)
                }
            // Errors from both passes are handled only after both passes have run.
            uncheckingResult.forEachError()
            checkingResult.forEachError()
        }
    }

    fun onSelectionChange(selectedLight: RemoteDevice) {
        launchWithBlockingLoading {
            // Identification runs first so the rebuilt items pick up the updated entries as
            // isIdentified.
            identificationUseCase.identify(selectedLight.macAddress)
            rebuildState(checkedIds, identificationUseCase.entries)
        }
    }

    fun onSubmit() {
        // Any Throwable first restores the list view; a HybridDisableError stores its detail for
        // the retry and posts ShowResetError, while any other error posts ShowResetConfirm.
        launchWithBlockingLoading(
            errorHandler = errorHandlerChain()
                .withPlugin(
                    false,
                    InstanceCheckPlugin<Throwable>(
                        type = Throwable::class.java,
                        callback = {
                            rebuildState(checkedIds, identificationUseCase.entries)
                            if (it is HybridDisableError) {
                                hybridDevice = it.detail
                                postEvent(CyveZaEvent.ShowResetError)
                            } else {
                                postEvent(CyveZaEvent.ShowResetConfirm)
                            }
                        },
                    ),
                )
                .asExceptionHandler(),
        ) {
            // Iterates over a copy because checkedIds is changed inside the loop. If a firmware
            // load throws, the devices not yet handled stay in lights and checkedIds.
            checkedIds.toList().forEach {
                talsaNia.loadProjectFirmware(it.value)
                lights.removeAll { light -> light.macAddress == it.value }
                checkedIds.remove(it)
            }
            if (lights.isNotEmpty()) {
                rebuildState(checkedIds, identificationUseCase.entries)
            } else {
                // Once no lights remain, it waits pollIntervalMillis before reloading.
                delay(MaintenanceTimings.pollIntervalMillis)
                reloadIfLoaded()
            }
        }
    }

    /**
     * A failed status load only posts ShowResetError; the list state is not rebuilt here.
     */
    fun onUnableToReachLightsTryAgainClicked(): Job = launch {
        launchWithBlockingLoading(
            errorHandler = errorHandlerChain()
                .withPlugin(
                    false,
                    InstanceCheckPlugin<Throwable>(
                        type = Throwable::class.java,
                        callback = {
                            postEvent(CyveZaEvent.ShowResetError)
                        },
                    ),
                )
                .asExceptionHandler(),
        ) {
            hybridDevice?.let {
                talsaNia.loadLightStatusAsync(hybridDevice = it)
            }
        }
    }

    override fun init() {
        launch {
            // The screen starts in INITIAL with an empty list until the first combined emission.
            val current = currentState() ?: CyveZaState()
            setState(
                current.copy(
                    lights = listOf(),
                    state = CyveZaState.State.INITIAL,
                )
            )

            // The device list is only delivered once this flow has emitted
            val stopScanAfter: Flow<Unit> = flow {
                delay(MaintenanceTimings.timeoutMillis)
                emit(Unit)
            }

            // combine emits only after both inputs have emitted, so no list arrives before
            // timeoutMillis. The onStart empty list lets it emit even if no account change has
            // come yet. After that, each account emission is passed through.
            combine(
                talsaNia.observeAccountChanges()
                    .onStart { emit(emptyList()) }
                    .onEach { Log2.log("$it") },
                stopScanAfter,
            ) {
                    advertisements,
                    _,
                ->
                advertisements
            }
                .buffer(1)
                .collect {
                    // checkedIds is kept across reloads, so ids for devices that vanished simply
                    // match no item.
                    lights.clear()
                    lights.addAll(it.map { ad -> ad.deviceToModel() })
                    rebuildState(checkedIds, identificationUseCase.entries)
                }
        }
    }

    override fun resetState() {
        // Identification entries are cleared as well, so isIdentified starts empty after a reset.
        super.resetState()
        identificationUseCase.clear()
    }
}
