/*
 * Drives a screen where the user picks lights for a daylight zone tied to one sensor and one
 * group, taken from the calibration arguments. The view model loads the group, the sensor details
 * and the candidate lights, then builds a list of selectable light rows. User actions update two
 * fields: the set of checked lights and the one light being identified. Each update rebuilds the
 * state from a fresh subscription to groupStream. Confirming emits the checked MAC addresses, and
 * clearing the view model stops any identify still running.
 */
package com.rensabex.talsania.ui.calibration.room.selection

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.applyCompletableSchedulers
import com.rensabex.talsania.ext.applySingleSchedulers
import com.rensabex.talsania.ext.subscribeWithCallbacks
import com.rensabex.talsania.ext.toCompletable
import com.rensabex.talsania.ext.toSingle
import com.rensabex.talsania.sdk.TalsaNia
import com.rensabex.talsania.ui.calibration.room.RoomCalibrationArgs
import com.rensabex.talsania.ui.common.toDeviceGroup
import com.rensabex.talsania.ui.common.toLightModel
import com.rensabex.talsania.ui.models.Light
import com.rensabex.talsania.ui.models.SelectableItem
import app.di2.SchedulerSource as AppSchedulers
import io.reactivex.Completable

class CreateDaylightZoneViewModel(
    private val talsaNia: TalsaNia,
    private val schedulers: AppSchedulers,
    private val args: RoomCalibrationArgs
) : BaseViewModel<CreateDaylightZoneState, CreateDaylightZoneEvent>() {

    /**
     * The light currently being identified, if any. onLightSelected matches it by equality, while
     * reloadLights matches it by macAddress.
     */
    private var selectedLight: Light? = null
    /**
     * Replaced in full on each checkbox change. It feeds both the rebuilt rows and the confirmed
     * event.
     */
    private var checkedLights: MutableList<SelectableItem<Light>> = mutableListOf()

    // Group, sensor details and the group's lights followed by the sensor's lights
    private val groupStream =
        talsaNia.getGroup(args.groupId).toSingle().flatMap { group ->
            talsaNia.getSensorDetails(args.sensorId).toSingle()
                .map { det -> Pair(group, det) }
        }.flatMap { (group, det) ->
            talsaNia.getLightsInGroup(args.groupId).toSingle().map { lights ->
                Triple(group, det, lights)
            }
        }.flatMap { (group, det, lights) ->
            talsaNia.getLightsForSensor(args.sensorId).toSingle().map { orphans ->
                Triple(group, det, lights + orphans)
            }
        }.g()

    /**
     * Builds state only when none exists yet, so an existing state is kept. Each row starts
     * unchecked and unselected, and the last flag starts false.
     */
    override fun onInit() {
        subscribeSingle(groupStream.applySingleSchedulers(schedulers)) { (group, det, lights) ->
            val currentState =
                state()
                    ?: CreateDaylightZoneState().copy(
                        lights.map { item ->
                            SelectableItem(item.toLightModel(), false, false)
                        },
                        det.sensorType,
                        group.toDeviceGroup(),
                        false
                    )
            setState(currentState)
        }
    }

    /**
     * The list is copied into the field before the rows are rebuilt, so later calls see the same
     * checked set.
     */
    fun onCheckedLightsChanged(checkedLights: List<SelectableItem<Light>>) {
        this.checkedLights.clear()
        this.checkedLights.addAll(checkedLights)
        reloadLights(checkedLights, selectedLight)
    }

    /**
     * Tapping the identified light again stops identifying it. Tapping a different light first
     * stops the previous one, if any, then starts identifying the new one.
     */
    fun onLightSelected(light: Light) {
        subscribeCompletable(
            (if (selectedLight == light) {
                talsaNia.stopIdentify(light.macAddress).toCompletable()
                    .l { selectedLight = null }
            } else {
                (selectedLight?.let {
                    talsaNia.stopIdentify(it.macAddress).toCompletable()
                        .l { selectedLight = null }
                }?.u()
                    ?: Completable.complete())
                    .c(talsaNia.startIdentify(light.macAddress).toCompletable().l { selectedLight = light })
            })
                .applyCompletableSchedulers(schedulers)
        ) { reloadLights(checkedLights, selectedLight) }
    }

    /**
     * MAC addresses are sent as strings, in the order of the last checked list received.
     */
    fun onSelectionsConfirmed() {
        emit(
            CreateDaylightZoneEvent.SelectionsConfirmed(
                args.sensorId,
                args.groupId,
                checkedLights.map {
                    it.light.macAddress.toString()
                }
            )
        )
    }

    /**
     * Stops identifying any light still marked as selected. Both the result and any error are
     * ignored.
     */
    override fun onCleared() {
        super.onCleared()
        selectedLight?.let {
            talsaNia.stopIdentify(it.macAddress).toCompletable()
                .applyCompletableSchedulers(schedulers)
                .subscribeWithCallbacks({}, {}, {})
        }
    }

    /**
     * Rows are matched to checked and selected lights by macAddress, not by object identity.
     */
    private fun reloadLights(
        checkedLights: List<SelectableItem<Light>>,
        selectedLight: Light?
    ) {
        subscribeSingle(groupStream.applySingleSchedulers(schedulers)) { (group, det, lights) ->
            val selectableLights =
                lights.map { light ->
                    val checked = checkedLights.any { it.light.macAddress == light.macAddress }
                    val selected = selectedLight?.macAddress == light.macAddress
                    SelectableItem(light.toLightModel(), checked, selected)
                }
            val currentState = state() ?: CreateDaylightZoneState()
            // The last argument is true when at least one row is checked. For example, three
            // lights with one checked give true, and none checked gives false.
            setState(
                currentState.copy(
                    selectableLights,
                    det.sensorType,
                    group.toDeviceGroup(),
                    selectableLights.any { it.checked }
                )
            )
        }
    }
}
