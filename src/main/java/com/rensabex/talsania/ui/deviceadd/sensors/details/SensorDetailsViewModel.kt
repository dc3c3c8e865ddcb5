/*
 * Loads one sensor's details into a SensorDetailsState and turns user actions into navigation or
 * dialog events. onLoad gathers the sensor, its daylight area and its occupancy zone or group,
 * then merges them into the current state. The rename and remove handlers fetch the daylight area
 * again by sensor id each time instead of reading it from state. Repository work runs inside
 * launchWithBlockingLoading, and deleting the daylight area ends with reloadIfLoaded so the screen
 * is rebuilt after the change.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.details

import app.daylight2.AddSolnoTixDevicesComposition
import app.model3.Sensor
import app.repository2.TalsaNiaRepository
import app.ui.addsensor.isMulti
import app.util3.plusFourth
import app.util3.plusThird
import app.util3.toPair
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.sdk.ext.hasBleLight
import repository.ProjectRepository

class SensorDetailsViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val args: Args,
    private val solnoTixManagementUseCase: ProjectRepository,
    private val addSolnoTixDevicesComposition: AddSolnoTixDevicesComposition,
) : BaseViewModel() {
    data class Args(val sensorId: Long)

    override fun onLoad() {
        launchWithBlockingLoading {
            val sensorDetails = talsaNia.getSensor(args.sensorId)
            // A failed load leaves the daylight area null, so a multi sensor's area shows
            // as missing instead of the whole load failing.
            val solnoTix = runCatching { talsaNia.getSolnoTixBySensor(args.sensorId) }.getOrNull()
            // The occupancy area is the sensor's zone, or its group when the zone cannot be loaded
            val (devicesCount, name, type, hasBleLights) = runCatching {
                val occupancyZone = talsaNia.getZoneBySensor(args.sensorId)
                occupancyZone.run {
                    lightsCount
                        .toPair(name)
                        .plusThird(SensorDetailsState.OccupancyAreaUi.Type.ZONE)
                        .plusFourth(this.hasBleLight())
                }
            }.getOrElse {
                val occupancyGroup = talsaNia.getGroupBySensor(args.sensorId)
                occupancyGroup.run {
                    totalLightsCount
                        .toPair(name)
                        .plusThird(SensorDetailsState.OccupancyAreaUi.Type.GROUP)
                        .plusFourth(this.hasBleLight())
                }
            }

            // For example, a multi sensor with no daylight area gets isAreaMissing true,
            // isSolnoTix false and isAreaFlagged false. An area with BLE lights makes
            // isControllableArea false.
            val newState =
                currentState().update(
                    isAreaMissing = sensorDetails.isAreaMissing(solnoTix),
                    isSolnoTix = sensorDetails.hasArea(solnoTix),
                    isAreaFlagged = sensorDetails.isAreaFlagged(solnoTix),
                    sensorDetailsUi = SensorDetailsState.SensorDetailsUi(devicesCount = devicesCount, type = sensorDetails.type),
                    occupancyAreaUi = SensorDetailsState.OccupancyAreaUi(name, type),
                    solnoTixName = solnoTix?.name,
                    isControllableArea = !hasBleLights,
                )

            setData(newState)
        }
    }

    fun onAddSolnoTix() {
        launchWithBlockingLoading {
            // A non-empty composition leads to creating a daylight area for this sensor, and an
            // empty one just navigates up.
            addSolnoTixDevicesComposition.createComposition().run {
                if (!this.isEmpty()) {
                    postEvent(SensorDetailsAction.NavigateToSolnoTixCreation(args.sensorId))
                } else {
                    postEvent(SensorDetailsAction.NavigateUp)
                }
            }
        }
    }

    fun onCalibrateSolnoTix() {
        postEvent(SensorDetailsAction.StartDaylightCalibration(args.sensorId))
    }

    fun onConfirmRemoveSolnoTix() {
        launchWithBlockingLoading {
            // Unlike in onLoad, a failed daylight area load throws here and stops the rest of this
            // block.
            val solnoTix = talsaNia.getSolnoTixBySensor(args.sensorId)
            solnoTixManagementUseCase.delete(solnoTix.id.value)
            // This runs after the delete, so a reload reads the state without the removed area.
            reloadIfLoaded()
        }
    }

    fun onRemoveSolnoTix() {
        postEvent(SensorDetailsAction.Dismiss)
    }

    fun onRemoveSensor() {
        launchWithBlockingLoading {
            // A zone lookup that throws counts as no occupancy, and unlike onLoad there is no
            // fallback to the group.
            val hasOccupancy =
                runCatching {
                    talsaNia.getZoneBySensor(args.sensorId)
                    true
                }.getOrDefault(false)
            postEvent(SensorDetailsAction.ShowRemovingSensorWarning(hasOccupancy))
        }
    }

    fun onRemoveSensorConfirmed() {
        launchWithBlockingLoading {
            // If removal throws, NavigateBack is never posted and the screen stays open.
            talsaNia.removeSensor(args.sensorId)
            postEvent(SensorDetailsAction.NavigateBack)
        }
    }

    fun onRenameSolnoTix() {
        launchWithBlockingLoading {
            val solnoTix = talsaNia.getSolnoTixBySensor(args.sensorId)
            postEvent(SensorDetailsAction.NavigateToSolnoTixEdit(solnoTix.id))
        }
    }

    /**
     * Falls back to a default state before any data is set, so update always has a base to copy
     * from.
     */
    private fun currentState() = (currentData as SensorDetailsState?) ?: SensorDetailsState()

    /**
     * All three area flags are false for a sensor type that is not multi. For a multi sensor,
     * isAreaMissing and hasArea are always opposite.
     */
    private fun Sensor.isAreaMissing(solnoTix: SolnoTix?) = type.isMulti && solnoTix == null

    /**
     * A null area gives false through the safe call, so only an existing area whose lights are all
     * calibrated is flagged.
     */
    private fun Sensor.isAreaFlagged(solnoTix: SolnoTix?) =
        type.isMulti && solnoTix?.allLightsCalibrated() == true

    private fun Sensor.hasArea(solnoTix: SolnoTix?) = type.isMulti && solnoTix != null
}
