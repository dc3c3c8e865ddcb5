package com.rensabex.talsania.ui.group.details

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.ext.awaitSingle
import com.rensabex.talsania.sdk.ext.hasBleLight
import app.errors.ErrorHandlerChain
import app.features.PerAccountFeatureSource
import app.features.PerAppFeatureSource
import app.model2.Sensor
import app.model2.Switch2
import app.model2.ZoneSummary
import app.model3.LocalIdValue
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.Job
import repository.DeviceFetcher
import repository.ProjectDeleter
import repository.ProjectRepository

class GroupDetailsViewModel @Inject constructor(
    private val perAccountFeatureSource: PerAccountFeatureSource,
    private val perAppFeatureSource: PerAppFeatureSource,
    private val deviceFetcher: DeviceFetcher,
    private val projectDeleter: ProjectDeleter,
    private val projectRepository: ProjectRepository,
    private val dialogHandler: ErrorHandlerChain
) : BaseViewModel<GroupDetailsState, GroupDetailsAction>() {

    private val subject: PublishSubject<Unit> = PublishSubject.create()

    fun onRemoveSensorAction(sensor: Sensor) {
        launchWithBlockingLoading {
            // The flag only records whether loadLightDevice returned; any throwable, whatever its
            // cause, gives false and still opens the dialog.
            val hasAttachedSensor = try {
                groupRepository.loadLightDevice(sensor.id)
                true
            } catch (e: Throwable) {
                false
            }
            dispatchAction(
                GroupDetailsAction.Dialog2.SensorSetting(sensor, hasAttachedSensor)
            )
        }
    }

    fun onRemoveSensorActionConfirmed(sensor: Sensor) {
        launchWithBlockingLoading {
            groupRepository.removeLight(sensor.id)

            // Reloaded after removal so the rebuilt pages no longer list the sensor; blockingGet
            // holds this coroutine until the pages are built.
            groupRepository.loadLightSettings(args.groupId)
                .run { createGroupState(this).blockingGet() }
                .also { publishState(state.copy(pages = it)) }
        }
    }

    fun onRemoveSwitchAction(switch: Switch2) {
        launchWithBlockingLoading {
            val hasSubGroups = try {
                groupRepository.loadGroupCount(switch.id)
                true
            } catch (e: Throwable) {
                false
            }

            dispatchAction(GroupDetailsAction.Dialog2.SwitchSetting(switch, hasSubGroups))
        }
    }

    fun onRemoveSwitchActionConfirmed(switch: Switch2) {
        launchWithBlockingLoading {
            groupRepository.loadZone(switch.id)

            val group = groupRepository.loadLightSettings(args.groupId)

            createGroupState(group).blockingGet().also {
                publishState(state.copy(pages = it))
            }

            // Asked only after the new pages are published, and only when no switches remain in
            // the group.
            if (group.totalSwitches.isEmpty()) {
                dispatchAction(GroupDetailsAction.Confirmation.ConfirmLong(group.groupId))
            }
        }
    }

    fun onRemoveZoneAction(zone: ZoneSummary) {
        launchWithBlockingLoading {
            val zoneInfo = groupRepository.loadLightGroup(zone.id)
            val bannersInfo = groupRepository.loadLight(zone.id)
            val action = when {
                // Any contributor light that failed to sync takes precedence, and no removal
                // dialog is shown.
                zoneInfo.failedToSyncContributorLights.isNotEmpty() -> GroupDetailsAction.Status2.Empty
                else -> {
                    GroupDetailsAction.Dialog2.ZoneSetting(
                        zone,
                        zoneInfo.hasBleLight() && bannersInfo.totalLights > 0
                    )
                }
            }
            dispatchAction(action)
        }
    }

    fun onRemoveZoneZgpDevicesAction(zone: ZoneSummary): Job {
        // Failures go to dialogHandler; the returned Job lets the caller wait for or cancel the
        // whole sequence.
        return launchWithBlockingLoading(dialogHandler.asExceptionHandler()) {
            val group1  = groupRepository.loadLightSettings(args.groupId)
            // Computed from the group loaded before the banner call, so the confirmation depends
            // on whether switches were empty before the removal, not after.
            val showConfirmDialogBase = zone.switchCount > 0 &&
                    group1.switches.isEmpty()

            bannerRepository.loadZoneBanner(zone.id).awaitSingle()

            groupRepository.loadLightSettings(args.groupId)
                .also {
                    // The state is read before the pages are rebuilt
                    val currentState = this@GroupDetailsViewModel.state
                    createGroupState(it).awaitSingle().also { pages ->
                        publishState(
                            currentState.copy(
                                pages = pages
                            )
                        )
                    }
                    if (showConfirmDialogBase) {
                        dispatchAction(GroupDetailsAction.Confirmation.ConfirmLong(it.groupId))
                    }
                }
        }
    }
    data class Args(val groupId: LocalIdValue)
}
