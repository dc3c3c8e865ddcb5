package com.rensabex.talsania.ui.group.details

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.applySchedulers
import com.rensabex.talsania.ext.withBlockingLoading
import com.rensabex.talsania.ui.group.details.options.zone.buildZoneOptions
import repository.DeviceFetcher
import app.di2.SchedulerSource
import app.model3.ByteString
import model.GroupId
import lighting.LightingAssetsRepository
import lighting.LightsRepository
import lighting.PendingToggles
import menus.buildAreaItems
import menus.buildOptionList
import model.Light
import app.model2.TestableDevice
import app.model2.ZoneSummary
import repository.ProjectRepository
import com.rensabex.talsania.R
import app.repository.ProjectSyncRepository
import zones.LightZoneConfiguration

class GroupDetailsViewModel(
  private val groupRepository: ProjectRepository,
  private val schedulers: SchedulerSource,
  private val lightRepository: ProjectSyncRepository,
  private val analyticsTracker: DeviceFetcher,
  private val cache: PendingToggles,
  private val zoneUseCase: LightZoneConfiguration,
  private val zoneRepository: LightingAssetsRepository,
  private val lightRepository2: LightsRepository,
  private val args: Args
) : BaseViewModel() {

  data class Args(val groupId: GroupId)

  fun onZoneToggle(zone: ZoneSummary, enabled: Boolean) {
    /**
     * The group is read again after the write so the zone items show the stored state, not the
     * requested one.
     */
    groupRepository.setZoneActive(zone.id, enabled)
      .flatMap { groupRepository.getGroup(args.groupId) }
      .observeSingle(schedulers.io(), schedulers.main()) {
        // Falls back to the current group when the toggle fails
        groupRepository.getGroup(args.groupId)
      }
      .flatMap { loadZoneItems(it) }
      .applySchedulers(schedulers)
      .withBlockingLoading(this)
      .subscribeTracked { zones ->
        val newState = state.copy(zones = zones)
        newState.content.refresh()
        state = newState
      }
  }

  fun showLightMenu(light: Light) {
    // An empty MAC address cannot identify the light, so the Timeout status is shown instead of
    // navigating.
    if (light.macAddress.size > 0) {
      action(GroupDetailsAction.Navigation.OpenLight(light.macAddress))
    } else {
      action(GroupDetailsAction.Status.Timeout)
    }
  }

  fun onLightOptionsAction(device: TestableDevice) {
    launchWithBlockingLoading {
      val (group, daylightAreas) = loadLightGroupData(device.light)
      action(
        GroupDetailsAction.Options.SelectView(
          options = buildOptionList(device, group, daylightAreas)
        )
      )
    }
  }

  fun onLightToggle(light: Light, enabled: Boolean) {
    appendZoneUiModel(
      groupRepository.setLightOn(light.macAddress, enabled)
        .ignoreElement()
        .andThen(groupRepository.getGroup(args.groupId))
        .observeSingle(schedulers.io(), schedulers.main()) {
          // Falls back to the current group when the toggle fails
          groupRepository.getGroup(args.groupId)
        }
    )
      .applySchedulers(schedulers)
      .withBlockingLoading(this)
      .subscribeTracked { zones ->
        state = state.copy(zones = zones)
      }
  }

  fun onLightZoneOptionsAction(zone: ZoneSummary) {
    launchWithBlockingLoading {
      val lights = groupRepository.loadLightGroup(zone.id)
    action(
        GroupDetailsAction.Options.SelectScope(
          options = lights.buildZoneOptions(Page.LIGHTS, pendingZones.isPendingZoneByAddress(zone))
      )
    )
  }
  }

  fun onMoveLightAction(device: TestableDevice) {
    launchWithBlockingLoading {
      val (group, daylightAreas) = loadLightGroupData(device.light)
      action(
        GroupDetailsAction.Options.SelectRange(
          items = buildAreaItems(device, group, daylightAreas)
        )
      )
    }
  }

  fun onMoveLightToSolnoTixAction(lightAddress: ByteString, zoneId: Long) {
    launchWithBlockingLoading {
      val sourceArea = groupRepository.loadZoneSettings(zoneId)
      // Lights in a favorites area need confirmation first. The dialog returns the same address
      // and zone id for the confirmed action.
      if (sourceArea.areLightsFavorites()) {
        action(GroupDetailsAction.Dialog.LightAddressTimed(lightAddress, zoneId))
      } else {
        removeFromSourceAndMoveToTable(lightAddress, zoneId)
      }
    }
  }

  /**
   * Runs after the favorites dialog, so it moves the light without checking the source area again.
   */
  fun onMoveLightToSolnoTixConfirmedAction(lightAddress: ByteString, zoneId: Long) {
    launchWithBlockingLoading {
      removeFromSourceAndMoveToTable(lightAddress, zoneId)
    }
  }

  fun onMoveLightToZoneAction(lightAddress: ByteString, zoneId: Long) {
    groupRepository
      .lightZoneFlow(lightAddress)
      .map { zone -> zone.isSingleLightZone() }
      .onErrorReturnItem(false)
      .applySchedulers(schedulers)
      .withBlockingLoading(this)
      .subscribeTracked { isSingleLightZone ->
        when {
          // Moving the only light of a zone goes through the DeleteLight dialog, which carries the
          // target zone so the move can go on after it.
          isSingleLightZone -> action(
            GroupDetailsAction.Dialog.DeleteLight(
              lightAddress = lightAddress,
              targetZoneId = zoneId
            )
          )
          else -> moveLightToZone(lightAddress, zoneId)
        }
      }
  }

  fun createZoneAction() {
    groupRepository.getGroup(args.groupId)
      .applySchedulers(schedulers)
      .withBlockingLoading(this)
      .subscribeTracked {
        // At most 40 zones per group. With 39 the page opens, and with 40 or more an error is
        // shown.
        if (it.zones.size >= 40) {
          showError(R.string.zone_limit_reached)
        } else {
          action(GroupDetailsAction.Navigation.OpenGroup(args.groupId))

        }
      }
  }

}
