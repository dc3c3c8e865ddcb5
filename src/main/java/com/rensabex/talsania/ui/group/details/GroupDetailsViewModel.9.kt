package com.rensabex.talsania.ui.group.details

import cache.GroupsCache
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.sdk.ext.hasBleLight
import disposal.DisposableBag
import model.GroupId
import app.model2.Light2
import repository.GroupRepository
import repository2.GroupRepository2
import repository2.LightRepository2
import usecase.DaylightAreaMover
import usecase.LightUseCase
import usecase.ZoneUseCase

class GroupDetailsViewModel(
    private val groupRepository: GroupRepository,
    private val groupRepository2: GroupRepository2,
    private val lightRepository2: LightRepository2,
    private val zoneUseCase: ZoneUseCase,
    private val cache: GroupsCache,
    private val solnoTixMover: DaylightAreaMover,
    private val lightUseCase: LightUseCase
) : BaseViewModel() {

    private val disposables = DisposableBag()
    private val disposables2 = DisposableBag()

    data class Args(val groupId: GroupId)

    fun onRemoveLightFromSolnoTixAction(light: Light2) {
        launchWithBlockingLoading {
            val lightParent = groupRepository.loadProjectZones(light.macAddress)

            dispatchAction(
                if (lightParent.lights.size <= 1)
                    GroupDetailsAction.Dialog2.LightSetting(light)
                else
                    GroupDetailsAction.Dialog2.SetLight(light)
            )
        }
    }

    fun onRemoveLightFromSolnoTixConfirmedAction(light: Light2) {
        launchWithBlockingLoading {
            solnoTixMover.updateProject(light.macAddress)

            // Reload group
            val lightGroup = groupRepository.loadLightSettings(args.groupId)
            val state = createGroupState(lightGroup)
            // Only the zones field is replaced; the rest of the current state is kept.
            publishState(getState().copy(zones = state.lights))
        }
    }

    fun onRemoveLightFromGroupAction(light: Light2) {
        launchWithBlockingLoading {
            // A failed lookup becomes null and is handled like a group with more than one light,
            // so the ToggleLight dialog still opens instead of the action failing.
            val lightGroup = runCatching {
                groupRepository.loadProjectLights(light.macAddress)
            }.getOrNull()
            val hasSwitches = collectZonePagesAsync(light)

            dispatchAction(
                if (lightGroup == null || lightGroup.lightsCount > 1) {
                    GroupDetailsAction.Dialog2.ToggleLight(light, hasSwitches)
                } else {
                    GroupDetailsAction.Dialog2.LightEnabled(light, hasSwitches)
                }
            )
        }
    }

    fun onRemoveLightFromZoneAction(light: Light2) {
        launchWithBlockingLoading {
            val lightZone = groupRepository.loadProjectLights(light.macAddress)
            val zone = groupRepository.loadLight(lightZone.id)

            dispatchAction(
                if (lightZone.lightsCount <= 1) {
                    GroupDetailsAction.Dialog2.ClearLight(light)
                } else {
                    // Needs both a BLE light in the zone and at least one hybrid.
                    val isLightEnabled = lightZone.hasBleLight() && zone.hybridCount > 0
                    GroupDetailsAction.Dialog2.SetLightState(light, isLightEnabled)
                }
            )
        }
    }

    fun onRemoveLightFromZoneConfirmedAction(light: Light2) {
        // Failures go through the error handler, which also runs initializeIfNeeded().
        launchWithBlockingLoading(errorHandler().catching { initializeIfNeeded() }.asExceptionHandler()) {
            val lightZone = groupRepository.loadProjectLights(light.macAddress)

            val result = zoneRepository.getDecommissioningState(light.macAddress)

            // Confirmation is asked only when the light's zone had switches and the
            // decommissioning state lists none.
            val requireConfirmation = lightZone.switches.isNotEmpty() && result.switches.isEmpty()

            val lights = fetchGroupState(result)

            // The zone list is published before any confirmation is dispatched, so the screen
            // already shows the updated zones.
            publishState(getState().copy(zones = lights))

            if (requireConfirmation) {
                dispatchAction(
                    GroupDetailsAction.Confirmation.ConfirmLightAddress(light.macAddress, null)
                )
            } else {
                dispatchAction(GroupDetailsAction.Confirmation.ConfirmAccept)
            }
        }
    }

    override fun onCleared() {
        disposables2.dispose()
        disposables.dispose()

        super.onCleared()

        cache.clear()
    }

    companion object {
        val DEFAULT_GROUP_ID: Long = 0L
    }
}
