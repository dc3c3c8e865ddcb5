package com.rensabex.talsania.ui.group.details

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.errors.InstanceCheckPlugin
import com.rensabex.talsania.core.ble.DelayedFactoryResetError
import com.rensabex.talsania.core.ble.HybridDisableError
import com.rensabex.talsania.core.ble.ImmediateFactoryResetError
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.DecommissioningType
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.ext.applySchedulers
import com.rensabex.talsania.ext.withBlockingLoading
import com.rensabex.talsania.ui.common.solnoTixToModel
import com.rensabex.talsania.ui.common.gatewayToModel
import com.rensabex.talsania.ui.common.groupToDetails
import com.rensabex.talsania.ui.common.groupToSummary
import com.rensabex.talsania.ui.common.incompleteDeviceToViewModel
import com.rensabex.talsania.ui.common.lightToViewModel
import com.rensabex.talsania.ui.common.sensorToViewModel
import com.rensabex.talsania.ui.common.switchToViewModel
import com.rensabex.talsania.ui.common.zoneToViewModel
import com.rensabex.talsania.ui.group.details.options.zone.ZoneOption
import com.rensabex.talsania.ui.group.details.options.zone.buildZoneOptions
import com.rensabex.talsania.ui.models.BannerType
import com.rensabex.talsania.ui.models.ZoneType
import groups.GroupRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import lights.LightRepository
import listutils.excludeAreaDevices
import listutils.excludeAreaLights
import listutils.prepend
import model.Gateway
import model.GroupId
import app.model3.IncompleteDevice
import model.Sensor
import model.SwitchDevice
import app.di2.SchedulerProvider
import switchoptions.buildSwitchOptions
import testing.DeviceTester
import tracking.Tracker
import uimodels.DeviceItem
import uimodels.DeviceViewModel
import app.model2.ZoneContainer
import uimodels.ZoneHeader
import app.model2.ZoneListItem
import app.model2.ZoneSummary
import usecases.DecommissionLightUseCase
import usecases.DecommissionSwitchUseCase
import usecases.GroupUseCase
import usecases.LightUseCase
import zones.DaylightAreaRepository
import zones.ZoneRepository

class GroupDetailsViewModel(
    private val groupRepository: GroupRepository,
    private val schedulers: SchedulerProvider,
    private val lightRepository: LightRepository,
    private val zoneRepository: ZoneRepository,
    private val solnoTixRepository: DaylightAreaRepository,
    private val decommissioningUseCase: DecommissionLightUseCase,
    private val decommissionSwitchUseCase: DecommissionSwitchUseCase,
    private val deviceTester: DeviceTester,
    private val groupUseCase: GroupUseCase,
    private val lightUseCase: LightUseCase,
    private val args: Args,
    private val tracker: Tracker
) : BaseViewModel() {

    companion object {
        private val DEFAULT_GROUP_ID = GroupId(-1L)

        /**
         * Every caller gets the same id instance.
         */
        fun getDefaultGroupId(): GroupId = DEFAULT_GROUP_ID
    }

    data class Args(
        val groupId: GroupId
    )

    /**
     * Screen-wide expand flag. It is ORed with each zone's own expanded flag, so setting it
     * expands devices in every zone.
     */
    private var expanded: Boolean = false

    /**
     * Consulted for each zone's expanded, editable and show-options flags whenever containers are
     * rebuilt.
     */
    private val brightnessDebouncer = ZoneUiState()

    private fun buildZoneState(
        testModeEnabled: Boolean,
        header: ZoneSummary,
        group: Group,
        zoneOptions: List<ZoneOption>,
        completeLights: List<Light>,
        failedToSyncLocalLights: List<Light>,
        failedToSyncContributorLights: List<IncompleteDevice>,
        zoneSwitches: List<SwitchDevice>,
        zoneSensors: List<Sensor>,
        zoneGateways: List<Gateway>,
        lightGroups: List<SolnoTix>,
        isExpanded: Boolean,
        showOptions: Boolean,
        bannerStatus: BannerType?
    ): ZoneContainer {
        // A local light is marked false only when test mode is on and the light failed to sync;
        // every other light is marked true. Devices in areas follow the same rule. Incomplete
        // contributor devices are never testable or expanded.
        val zoneItem = ZoneListItem.ZoneItem(
            ZoneHeader(
                header,
                isExpanded,
                zoneOptions
            )
        )
        // Devices that belong to a daylight area are listed under that area instead
        val areaLights = (completeLights + failedToSyncLocalLights)
            .excludeAreaLights(lightGroups)
            .map { light ->
                ZoneListItem.ZoneDevice(
                    DeviceItem(
                        lightToViewModel(light, !failedToSyncLocalLights.contains(light) || !testModeEnabled),
                        isFirmwareSupported(light),
                        isExpanded || expanded
                    )
                )
            } + failedToSyncContributorLights.excludeAreaDevices(lightGroups)
            .map { device ->
                ZoneListItem.ZoneDevice(DeviceItem(incompleteDeviceToViewModel(device), false, false))
            }

        // A switch shows its options control only when buildSwitchOptions returns at least one
        // option for this group.
        val switchItems = zoneSwitches.map {
            ZoneListItem.ZoneSwitch(
                switchToViewModel(it),
                buildSwitchOptions(switchToViewModel(it), group).isNotEmpty()
            )
        }
        val sensorItems = zoneSensors.map { sensor ->
            val sensorModel = sensorToViewModel(sensor)
            // A sensor listed in several areas is attached to the first one. A sensor in no area
            // gets a null area.
            val area = lightGroups.firstOrNull { lightGroup ->
                lightGroup.sensors.contains(sensor)
            }
            ZoneListItem.ZoneSensor(sensorModel, area?.let { solnoTixToModel(it) })
        }
        val gatewayItems = zoneGateways.map {
            ZoneListItem.ZoneGateway(gatewayToModel(it))
        }

        val zoneAreas = lightGroups.map {
            val lightGroup = solnoTixToModel(it)

            // Area devices use deviceTester for the second flag. Devices outside areas use
            // isFirmwareSupported.
            val areaDeviceItems = (it.completeLights + it.failedToSyncLocalLights)
                .map { lite ->
                    DeviceItem(
                        lightToViewModel(lite, !(it.failedToSyncLocalLights.contains(lite) && testModeEnabled)),
                        deviceTester.isDeviceTestable(lite.macAddress),
                        brightnessDebouncer.showOptions(header) || expanded
                    )
                } + it.failedToSyncContributorLights.map { device ->
                    DeviceItem(incompleteDeviceToViewModel(device), false, false)
                }

            ZoneListItem.SolnoTixItem(
                lightGroup,
                areaDeviceItems,
                lightGroup.sensors
            )
        }

        // Only local lights are checked. Contributor devices outside areas never make the divider
        // appear on their own.
        val divider = ZoneListItem.ZoneDevicesDivider(header.type == ZoneType.CREATED_BY_USER)
        // The divider separates daylight areas from devices outside of them, so both must be present
        val item = if (
            lightGroups.isNotEmpty() &&
            (completeLights + failedToSyncLocalLights).excludeAreaLights(lightGroups).isNotEmpty()
        ) {
            divider
        } else {
            null
        }
        return ZoneContainer(
            zoneHeader = zoneItem,
            zoneDevices = areaLights,
            zoneSwitches = switchItems,
            zoneSensors = sensorItems,
            zoneGateways = gatewayItems,
            zoneAreas = zoneAreas,
            zoneAreaItemDeviceDivider = item,
            zoneShowOptions = showOptions,
            zoneBannerStatus = bannerStatus?.let { ZoneListItem.GroupDetailsBanner(it) }
        )
    }

    private fun onLightRemoval(
        light: DeviceViewModel,
        type: DecommissioningType
    ) {
        // Decommissioning finishes before the group and zone models are emitted together. The UI
        // is blocked while this runs.
        val action = withZoneUiModels(decommissioningUseCase.decommissionLight(light.id, type))
            .applySchedulers(schedulers)
            .withBlockingLoading(this)

        val errorHandler = createErrorHandler().apply {
            // Factory-reset errors become events only when this decommissioning type performs a
            // factory reset. Otherwise they fall through to the generic error.
            if (!type.skipsFactoryReset) {
                register(
                    false,
                    InstanceCheckPlugin(DelayedFactoryResetError::class.java) {
                        sendEvent(GroupDetailsEvent.LightRemoval.DelayedFactoryReset(light))
                    }
                )
                register(
                    false,
                    InstanceCheckPlugin(ImmediateFactoryResetError::class.java) {
                        sendEvent(GroupDetailsEvent.LightRemoval.ImmediateFactoryReset(light))
                    }
                )
            }
            register(
                false,
                InstanceCheckPlugin(HybridDisableError::class.java) {
                    sendEvent(GroupDetailsEvent.LightRemoval.HybridDisabled)
                }
            )
            // Any error not matched above ends here.
            fallback { showGenericError() }
        }

        // first is the updated group and second is its rebuilt zone containers.
        action.observe(errorHandler = errorHandler) { pair ->
            val group = pair.first
            val zones = pair.second
            // Leave expanded mode once the group has no devices left
            expanded = expanded && group.deviceCount > 0
            state = state.copy(groupToDetails(group), zones, expanded)
        }
    }

    /**
     * The no-zone container is prepended, and Single.zip keeps source order, so index 0 is always
     * the group-level container and zones follow in group.zones order. The list always holds at
     * least that one Single, so zip never gets an empty source. If any container fails, the whole
     * result fails.
     */
    private fun buildZoneUiModels(group: Group): Single<List<ZoneContainer>> =
        group.zones.map { zone ->
            val header = zoneToViewModel(zone)
            // Zone containers never get a banner. Only the group-level container passes one.
            buildZoneContainer(
                header,
                group,
                buildZoneOptions(zone, showOptions = brightnessDebouncer.showOptions(header)),
                zone.completeLights,
                zone.failedToSyncLocalLights,
                zone.failedToSyncContributorLights,
                zone.switches,
                zone.sensors,
                zone.gateways,
                zone.daylightAreas,
                brightnessDebouncer.expanded(zone),
                brightnessDebouncer.editable(zone),
                null
            )
        }.toMutableList().prepend(
            // Devices of the group that are not assigned to any zone
            buildZoneContainer(
                groupToSummary(group),
                group,
                emptyList(),
                group.completeLights,
                group.failedToSyncLocalLights,
                group.failedToSyncContributorLights,
                group.switches,
                group.sensors,
                group.gateways,
                group.daylightAreas,
                brightnessDebouncer.noZoneExpanded(),
                brightnessDebouncer.noZoneFadeIn(),
                resolveBannerType(group)
            )
        ).let { singles ->
            Single.zip(singles) { results -> results.map { it as ZoneContainer } }
        }

    /**
     * The group is re-read only after the completable finishes, so the fetch sees its change. If
     * the completable errors, nothing is reloaded. Only zones in the state are replaced.
     */
    private fun reloadLights(completable: Completable) =
        completable.andThen(groupRepository.getGroup(args.groupId))
            .flatMap { buildZoneUiModels(it) }
            .applySchedulers(schedulers)
            .withBlockingLoading(this)
            .observe { list ->
                state = state.copy(zones = list)
            }

    /**
     * Same order as buildZoneUiModels, with the no-zone container first. This version builds each
     * container directly instead of zipping Singles.
     */
    private suspend fun buildZoneUiModelsC(group: Group): List<ZoneContainer> =
        group.zones.map { zone ->
            val header = zoneToViewModel(zone)
            buildZoneContainerC(
                header,
                group,
                buildZoneOptions(zone, showOptions = brightnessDebouncer.showOptions(header)),
                zone.completeLights,
                zone.failedToSyncLocalLights,
                zone.failedToSyncContributorLights,
                zone.switches,
                zone.sensors,
                zone.gateways,
                zone.daylightAreas,
                brightnessDebouncer.expanded(zone),
                brightnessDebouncer.editable(zone),
                null
            )
        }.toMutableList().prepend(
            // Devices of the group that are not assigned to any zone
            buildZoneContainerC(
                groupToSummary(group),
                group,
                emptyList(),
                group.completeLights,
                group.failedToSyncLocalLights,
                group.failedToSyncContributorLights,
                group.switches,
                group.sensors,
                group.gateways,
                group.daylightAreas,
                brightnessDebouncer.noZoneExpanded(),
                brightnessDebouncer.noZoneFadeIn(),
                resolveBannerType(group)
            )
        )
}
