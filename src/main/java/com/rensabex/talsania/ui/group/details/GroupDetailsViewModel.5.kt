package com.rensabex.talsania.ui.group.details

import app.daylight3.DaylightOptionList
import app.errors.ErrorHandlerChain
import app.errors.withSilentFallback
import app.features.PerAccountFeatureSource
import app.features.PerAppFeatureSource
import app.di2.SchedulerSource
import app.model2.SolnoTix2
import app.model2.Light2
import app.model2.Switch2
import app.model2.TestableDevice
import app.model2.ZoneSummary
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.errors.InstanceCheckPlugin
import com.rensabex.talsania.core.data.DecommissioningType
import com.rensabex.talsania.ext.applySchedulers
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.ext.withBlockingLoading
import com.rensabex.talsania.routing.DeviceRouteBuilder
import com.rensabex.talsania.ui.common.groupToDetails
import com.rensabex.talsania.ui.group.details.options.group.GroupDetailsOptions
import com.rensabex.talsania.ui.group.details.options.zone.buildZoneOptions
import com.rensabex.talsania.ui.state.SwitchOptionsBuilder
import model.GroupId
import repository.DeviceFetcher
import repository.ProjectDeleter
import repository.ProjectRepository

class GroupDetailsViewModel(
  private val args: Args,
  private val schedulers: SchedulerSource,
  private val analyticsTracker: DeviceFetcher,
  private val groupRepository: TalsaNiaRepository,
  private val zoneRepository: PerAccountFeatureSource,
  private val zoneUseCase: ProjectRepository,
  private val lightRepository: ProjectDeleter,
  private val groupRepository2: PerAppFeatureSource
) : BaseViewModel() {

  data class Args(val groupId: GroupId)

  companion object {
    val defaultGroupId: Long = 0L
  }

  private var expanded = false

  // Zones whose changes are still pending; cleared when test mode is toggled
  private val pendingZones = PendingZones()

  private val dialogHandler: ErrorHandlerChain = errorHandlerChain()

  fun onGroupOptionsAction() {
    launchWithBlockingLoading {
      val group = groupRepository.loadLightSettings(args.groupId)
      dispatchAction(
        GroupDetailsAction.Options.SelectSort(
          GroupDetailsOptions.buildOptions(
            group,
            currentState?.testModeStatus?.value == true
          )
        )
      )
    }
  }

  fun onGroupEditAction() {
    postEvent(GroupDetailsAction.Navigation.OpenScene(args.groupId))
  }

  fun onGroupConfigurationAction() {
    groupRepository.observeGroup(args.groupId)
      .applySchedulers(schedulers)
      .subscribeTracked {
        // With no lights in the group, the user confirms or cancels instead of the screen simply
        // closing.
        if (it.totalLights.isEmpty()) {
          dispatchAction(GroupDetailsAction.Confirmation.ConfirmCancel)
        } else {
          dispatchAction(GroupDetailsAction.Navigation.Close)
        }
      }
  }

  fun onZoneConfigurationAction(zoneId: Long) {
    groupRepository.observeZone(zoneId)
      .applySchedulers(schedulers)
      .subscribeTracked {
        // A zone without lights is not opened; the user is asked to confirm or cancel instead.
        if (it.lights.isEmpty()) {
          dispatchAction(GroupDetailsAction.Confirmation.ConfirmCancel)
        } else {
          dispatchAction(GroupDetailsAction.Navigation.OpenZone(zoneId))
        }
      }
  }

  fun onDecommissionFallback() = deleteGroup(DecommissioningType.FALLBACK)

  fun onLightLocalDecommission(light: Light2) =
    removeLight(light, DecommissioningType.LOCAL)

  fun onLightFallbackDecommission(light: Light2) =
    removeLight(light, DecommissioningType.FALLBACK)

  fun onSwitchOptionsAction(switch: Switch2) {
      launchWithBlockingLoading {
        val lightGroup = groupRepository.loadLightSettings(args.groupId)
        dispatchAction(
          GroupDetailsAction.Options.SelectLayout(
            SwitchOptionsBuilder.build(switch, lightGroup)
          )
        )
      }
  }

  /**
   * Options come from the given area alone, so no loading or repository call is needed.
   */
  fun onSolnoTixAction(solnoTix: SolnoTix2) {
    postEvent(
      GroupDetailsAction.Options.SelectMode(
        DaylightOptionList.createOptions(solnoTix)
      )
    )
  }

  fun onSensorZoneOptionsAction(zone: ZoneSummary) {
    launchWithBlockingLoading {
      val group = groupRepository.loadLightGroup(zone.id)
      // The pending flag lets the options reflect zone changes not yet applied; the switches
      // handler differs only in the page.
      val options = buildZoneOptions(group, Page.SENSORS, pendingZones.isPendingZoneByAddress(zone))
      dispatchAction(GroupDetailsAction.Options.SelectScope(options))
    }
  }

  fun onSwitchZoneOptionsAction(zone: ZoneSummary) {
    launchWithBlockingLoading {
      val group = groupRepository.loadLightGroup(zone.id)
      val options = buildZoneOptions(group, Page.SWITCHES, pendingZones.isPendingZoneByAddress(zone))
      dispatchAction(GroupDetailsAction.Options.SelectScope(options))
    }
  }

  fun onSwitchDetailsAction(switch: Switch2) {
      groupRepository
        .observeSwitchZone(switch.id)
        .applySchedulers(schedulers)
        .withBlockingLoading(this)
        .subscribeTracked {
          // Switch details open only when the switch zone has at least one type; otherwise nothing
          // is dispatched.
          if (it.type.size > 0) {
            dispatchAction(GroupDetailsAction.Navigation.OpenSwitch(switch.id))
          }
        }
  }

  fun onDeleteGroupAction() {
      groupRepository.observeGroup(args.groupId)
        .applySchedulers(schedulers)
        .withBlockingLoading(this)
        .subscribeTracked {
          // A group that still has devices needs confirmation before deletion; an empty group is
          // decommissioned straight away.
          if (it.totalDevicesCount > 0) {
            showGroupDeleteConfirmation(args.groupId)
          } else {
            onDecommissionRegular()
          }
        }
  }

  fun onLightAction(light: Light2) {
      postEvent(GroupDetailsAction.Status2.LightUpdated(light))
  }

  fun onZoneAction(zone: ZoneSummary) {
  }

  /**
   * Fallback decommission passes true and local decommission passes false.
   */
  fun onZoneFallbackDecommission(zone: ZoneSummary) =
    onZoneExpandCollapse(zone, true)

  fun onZoneLocalDecommission(zone: ZoneSummary) =
    onZoneExpandCollapse(zone, false)

  /**
   * Pending zones are cleared before the group is reloaded, so zone options built after a
   * test-mode switch never show pending state from the previous mode.
   */
  fun onTestModeAction(enabled: Boolean) {
      pendingZones.clear()
      expanded = enabled
      appendZoneUiModel(
        groupRepository.observeGroup(this@GroupDetailsViewModel.args.groupId)
      )
        .applySchedulers(schedulers)
        .withBlockingLoading(this)
        .subscribeTracked(onError = errorHandlerChain().withSilentFallback()) { (g, zones) ->
          state = state.copy(group = g!!.groupToDetails(), zones = zones, isTestModeEnabled = enabled)
        }
  }

  fun onGatewayModelAction(gatewayModel: TestableDevice) {}
  fun onDeviceAction(device: TestableDevice) {
    postEvent(
      GroupDetailsAction.Options.OpenDevice(
        DeviceRouteBuilder.build(device, args.groupId)
      )
    )
  }

  fun onUnableToReachLightsTryAgainClicked() =
    launchWithLoading {
      launchWithBlockingLoading(
        errorHandler = this@GroupDetailsViewModel.errorHandlerChain()
          .register(false, InstanceCheckPlugin(Throwable::class.java) { handleLightsUnreachable(it) })
          .asExceptionHandler()
      ) {
        this@GroupDetailsViewModel.retryReachingLights(this)
      }
    }
}
