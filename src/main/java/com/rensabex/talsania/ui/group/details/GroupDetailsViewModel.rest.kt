// GroupDetailsViewModel members that wait on collaborators not in the tree (the group, zone, light and
// banner repositories and use cases under the names these lines call, the options builders and list
// models): kept out of the build until they come; GroupDetailsViewModel.kt holds what runs.
import com.rensabex.talsania.core.CompositeException
import com.rensabex.talsania.core.UnreachableException
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.data.models.Feature
import app.model3.SlaveId
import app.model3.intToSlaveId
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model2.ZoneContainer
import app.model2.ZoneSummary
import com.rensabex.talsania.arch.errors.InstanceCheckPlugin
import com.rensabex.talsania.core.ble.DelayedFactoryResetError
import com.rensabex.talsania.core.ble.HybridDisableError
import com.rensabex.talsania.core.ble.ImmediateFactoryResetError
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.DecommissioningType
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.ext.withBlockingLoading
import com.rensabex.talsania.ui.common.solnoTixToModel
import com.rensabex.talsania.ui.common.gatewayToModel
import com.rensabex.talsania.ui.common.groupToSummary
import com.rensabex.talsania.ui.common.incompleteDeviceToViewModel
import com.rensabex.talsania.ui.common.lightToViewModel
import com.rensabex.talsania.ui.common.sensorToViewModel
import com.rensabex.talsania.ui.common.switchToViewModel
import com.rensabex.talsania.ui.common.zoneToViewModel
import com.rensabex.talsania.ui.group.details.options.zone.ZoneOption
import com.rensabex.talsania.ui.group.details.options.zone.buildZoneOptions
import com.rensabex.talsania.ui.models.ZoneType
import groups.GroupRepository
import io.reactivex.rxjava3.core.Completable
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
import uimodels.ZoneHeader
import app.model2.ZoneListItem
import usecases.DecommissionLightUseCase
import usecases.DecommissionSwitchUseCase
import usecases.GroupUseCase
import usecases.LightUseCase
import zones.DaylightAreaRepository
import zones.ZoneRepository
import com.rensabex.talsania.core.IncompleteDevicesException
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.ext.applyCompletableSchedulers
import com.rensabex.talsania.ext.applyObservableSchedulers
import com.rensabex.talsania.ext.applySingleSchedulers
import com.rensabex.talsania.ext.bindCompletableProgress
import com.rensabex.talsania.ext.bindSingleProgress
import com.rensabex.talsania.ext.pairWith
import com.rensabex.talsania.sdk.utils.TalsaNiaException
import domain.BannerRepository
import domain.GroupCheckUseCase
import domain.RemoveLightUseCase
import domain.ZoneUseCase
import groupdata.GroupRepository
import ids.LocalId
import items.LightItem
import app.di2.SchedulerSource as SchedulersProvider
import zonedata.ZoneRepository
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import androidx.annotation.Keep
import app.model2.Light2
import app.model2.Sensor
import app.model3.ByteString
import app.model3.LocalIdValue
import app.util3.toPair
import options.createSensorOptions
import app.daylight3.DaylightOptionList
import app.errors.ErrorHandlerChain
import app.errors.withSilentFallback
import app.model2.SolnoTix2
import app.model2.Switch2
import app.model2.TestableDevice
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.routing.DeviceRouteBuilder
import com.rensabex.talsania.ui.group.details.options.group.GroupDetailsOptions
import com.rensabex.talsania.ui.state.SwitchOptionsBuilder
import com.rensabex.talsania.ext.applySchedulersObservable
import com.rensabex.talsania.ext.loadHintState
import com.rensabex.talsania.ext.subscribeTracked
import com.rensabex.talsania.ext.withLoading
import io.reactivex.rxkotlin.zipWith
import model.LightSummary
import persistence.StateRepository
import lighting.LightingAssetsRepository
import lighting.LightsRepository
import lighting.PendingToggles
import menus.buildAreaItems
import menus.buildOptionList
import model.Light
import com.rensabex.talsania.R
import zones.LightZoneConfiguration
import model2.SolnoTix2
import app.model2.Gateway
import com.rensabex.talsania.ext.awaitSingle
import repository.AttributeSourceL
import repository.LightRepository2
import lighting.OptionBuilder
import app.model3.MacAddress
import cache.GroupsCache
import com.rensabex.talsania.sdk.ext.hasBleLight
import disposal.DisposableBag
import repository.GroupRepository
import repository2.GroupRepository2
import repository2.LightRepository2
import usecase.DaylightAreaMover
import usecase.LightUseCase
import usecase.ZoneUseCase
import kotlinx.coroutines.Job
import app.model3.DeviceId
import com.rensabex.talsania.ext.updateTooltip
import com.rensabex.talsania.sdk.utils.GroupParametersCannotBeRecovered

    private val actionSubject = PublishSubject.create<GroupDetailsAction>()

    private val brightnessDebouncer = ZoneSelection()

    private var stateFlag = false
    private val secondaryDisposables = CompositeDisposable()

    // Unreachable devices are reported as offline instead of being passed on as an error.
    private val zgpRemovalErrorHandler = createErrorHandler()
        .addHandler { error ->
            when (error) {
                is CompositeException -> {
                    if (error.exceptions.any { it is UnreachableException }) {
                        dispatchAction(GroupDetailsAction.Status2.Offline)
                        // Returning null marks the error as handled; a composite without an
                        // unreachable cause is passed on unchanged.
                        null
                    } else {
                        error
                    }
                }
                else -> error
            }
        }

    /**
     * Keeps the group next to its built zone state so later steps can use both.
     */
    private fun appendZoneUiModel(source: Single<Group>): Single<Pair<Group, List<Any>>> {
        return source
            .flatMap { g ->
                createGroupState(g).map { ui -> g to ui }
            }
    }

    private fun buildZoneContainer(
        zone: ZoneSummary,
        group: Group,
        lights: List<Any>,
        switches: List<Any>,
        sensors: List<Any>,
        gateways: List<Any>,
        daylightAreas: List<Any>,
        devicesDivider: List<Any>,
        appBanners: List<Any>,
        zoneItems: List<Any>,
        expanded: Boolean,
        actionable: Boolean,
        type: BannerType
    ): Single<ZoneContainer> {
        // The online backup flag is read on every build, so each container reflects the current
        // account setting.
        return accountFeatureFlags.isFeatureEnabled(Feature.PerAccount.ONLINE_BACKUP)
            .map { onlineBackupEnabled ->
                buildZoneState(onlineBackupEnabled, zone, group, lights, switches, sensors, gateways, daylightAreas, devicesDivider, appBanners, zoneItems, expanded, actionable, type)
            }
    }

    private suspend fun buildZoneContainerC(
        zone: ZoneSummary,
        group: Group,
        lights: List<Any>,
        switches: List<Any>,
        sensors: List<Any>,
        gateways: List<Any>,
        daylightAreas: List<Any>,
        devicesDivider: List<Any>,
        appBanners: List<Any>,
        zoneItems: List<Any>,
        expanded: Boolean,
        actionable: Boolean,
        type: BannerType
    ): ZoneContainer {
        // This variant takes the flag from refreshFeature instead of isFeatureEnabled.
        val onlineBackupEnable = accountFeatureFlags.isFeatureEnabledC(Feature.PerAccount.ONLINE_BACKUP)

        return buildZoneState(onlineBackupEnable, zone, group, lights, switches, sensors, gateways, daylightAreas, devicesDivider, appBanners, zoneItems, expanded, actionable, type)
    }

    /**
     * Screen-wide expand flag. It is ORed with each zone's own expanded flag, so setting it
     * expands devices in every zone.
     */
    private var expanded: Boolean = false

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
                        isExpanded || expanded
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

    private val disposables2 = CompositeDisposable()

    /**
     * After removal the group is fetched again, and zone states are rebuilt from it.
     * IncompleteDevicesException leads to the Empty status. A partial removal reports its details.
     * Any other error re-initializes the screen.
     */
    private fun removeZone(zoneSummary: ZoneSummary) {
        groupRepository.removeZone(zoneSummary.id).c(groupRepository.getGroup(args.groupId))
            .n { loadZoneStates(it) }
            .applySingleSchedulers(schedulers)
            .bindSingleProgress(this)
            .subscribeSingle(
                errorHandler = errorHandler()
                    .addPlugin(false, InstanceCheckPlugin(IncompleteDevicesException::class.java) {
                        dispatchAction(GroupDetailsAction.Status.Empty)
                    })
                    .addPlugin(false, InstanceCheckPlugin(TalsaNiaException.ZoneRemovalPartial::class.java) {
                        dispatchAction(GroupDetailsAction.Status.ErrorStatus(it.details))
                    })
                    .orElse { reloadIfLoaded() },
                onSuccess = { zones ->
                    updateState(getSnapshot().copy(zones = zones))
                    dispatchAction(GroupDetailsAction.Confirmation.ConfirmAccept)
                }
            )
    }

    // Removes every zone without devices, then reloads the group.
    private fun cleanupEmptyZones(source: Single<Group>): Single<Group> =
        source.n { group ->
            Completable.e(
                group.zones.filter { it.deviceCount < 1 }
                    .map { groupRepository.deleteZone(it) }
            )
                .c(groupRepository.getGroup(group.id))
        }

    /**
     * When python_invalidate is true, the pages are marked dirty before the state is pushed, and
     * the confirmation dialog is dismissed only after that. If there is no current state or page
     * list yet, pageState becomes null instead of keeping a page.
     */
    private fun updatePage(page: Page, python_invalidate: Boolean = false) {
        val state = getSnapshot().copy(
            pageState = getState()?.pages?.value?.copy(current = page)
        )
        if (python_invalidate) {
            state.pages.markDirty()
        }
        updateState(state)
        if (python_invalidate) {
            dispatchAction(GroupDetailsAction.Confirmation.ConfirmDismiss)
        }
    }

    private fun clearCustomConfiguration(source: Single<Group>): Single<Group> {
        return source.n { group ->
            if (group.hasCustomConfiguration) {
                groupRepository.clearCustomConfiguration(group.id)
            }
            groupRepository.getGroup(group.id)
        }
    }

    private suspend fun removeLightFromGroupSuspend(light: LightItem) =
        lightRepository2.execute(light.id)

    // Debounces brightness changes per zone, stores them and refreshes the zone list.
    private fun followZoneBrightnessChange(zones: List<Zone>) {
        disposables2.d(
            Observable.merge(
                zones.map { zone ->
                    brightnessDebouncer.brightnessChanges(zone)
                        .p(1L, TimeUnit.SECONDS, schedulers.computationScheduler())
                        .pairWith(zone)
                }
            )
                .P(schedulers.ioScheduler())
                .H { (brightness, zone) ->
                    groupRepository.setZoneBrightness(zone.id, brightness)
                }
                .A {
                    // Each stored brightness change reloads the whole group, so the zone list
                    // reflects the stored values and not the pending slider value.
                    groupRepository.getGroup(args.groupId).D()
                }
                .resumeOnError(
                    schedulers.mainThreadScheduler(),
                    schedulers.ioScheduler(),
                    fallback = { groupRepository.getGroup(args.groupId).D() }
                )
                .A {
                    loadZoneStates(it).D()
                }
                .applyObservableSchedulers(schedulers)
                .a0(
                    { zoneList ->
                        val state = getSnapshot().copy(zones = zoneList)
                        // Mark the zone changes dirty before updateState so the pushed state
                        // already carries the flag.
                        state.zoneChanges.markDirty()
                        updateState(state)
                    },
                    {
                        // Log the error before showing it. The shown message may be null.
                        Timber.Forest.d(it)
                        showError(it.message)
                    }
                )
        )
    }

    private data class ZoneSelection(
        val key: String,
        val zone: ZoneSummary
    )

    private fun isLightSupported(light: Light): Boolean = cache.isSupported(light.deviceType)

    // Falls back to a state with all defaults while none is set yet.
    private fun buildState(): GroupDetailsState = state ?: GroupDetailsState()

    // If loading the light's daylight areas throws, the group's own daylight areas are used
    // instead, so this never fails on that lookup alone.
    private suspend fun getGroupAndDaylightAreas(light: Light2): Pair<Group, List<SwitchArea>> {
        val group = groupRepository.loadLightSettings(args.groupId)
        return toPair(group, runCatching {
            groupRepository.loadProjectLights(light.macAddress).daylightAreas
        }.getOrDefault(group.daylightAreas))
    }

    // The old selection is cleared before the new zone is set. Navigation is posted only once the
    // tracking call emits.
    private fun selectZone(zone: ZoneSummary) {
        groupRepository.clearSelectedZone()
        groupRepository.setSelectedZone(zone.zoneId)
        analyticsTracker
            .trackEventWithSource(Event(EventName.CHANGE_ZONE, pp = zone.zoneId.toString()))
            .subscribe {
                postEvent(GroupDetailsAction.Navigation.OpenZoneSelect)
            }.addTo(disposable)
    }

    // The steps run in order: load the light, decommission it on its old group, remove it by MAC
    // address, then track the event. Navigation is posted only after the whole chain emits, so a
    // failure at any step skips it.
    private fun removeLight(light: Light2, type: DecommissioningType) {
        schedulers.calculationScheduler()
            .flatSingle { lightRepository.loadLightById(light.id, null) }
            .compose(
                decommissioningUseCase.removeLightOnOldGroup(
                    light.macAddress,
                    type
                )
            )
            .flatMapSingleElement { lightRepository2.removeLights(listOf(light.macAddress),false,null) }
            .compose(
                analyticsTracker.doOnSuccessTrackEvent(
                    Event(
                        EventName.GROUP_DECOMMISSIONING_LIGHT_DELETED,
                        Source.GROUP_DECOMMISSIONING
                    )
                )
            )
            .nullObj()
            .compose(schedulers.applyIoScheduler())
            .subscribe({ postEvent(GroupDetailsAction.Navigation.OpenDecommissionLight) }, { logError(it) })
            .addTo(disposable)
    }

    fun onZoneSelected(zone: ZoneSummary) {
        selectZone(zone)
    }

    fun onSensorSelected(sensor: Sensor) {
        postEvent(GroupDetailsAction.Navigation.OpenSensor(sensor.id))
    }

    fun onLightDecommissionRequested(light: Light2) {
        removeLight(light, DecommissioningType.REGULAR)
    }

    fun onContactUs() {
        launchWithBlockingLoading {
            when {
                // A true result goes back, and anything else opens settings.
                groupRepository2.isFeatureEnabled(Feature.PerApp.CUSTOMER_SUPPORT) -> {
                    postEvent(GroupDetailsAction.Navigation.Back)
                }

                else -> {
                    postEvent(GroupDetailsAction.Navigation.OpenSettings)
                }
            }
        }
    }

  fun onGroupEditAction() {
    postEvent(GroupDetailsAction.Navigation.OpenScene(args.groupId))
  }

  fun onDecommissionFallback() = deleteGroup(DecommissioningType.FALLBACK)

  fun onLightLocalDecommission(light: Light2) =
    removeLight(light, DecommissioningType.LOCAL)

  fun onLightFallbackDecommission(light: Light2) =
    removeLight(light, DecommissioningType.FALLBACK)

  /**
   * Pending zones are cleared before the group is reloaded, so zone options built after a
   * test-mode switch never show pending state from the previous mode.
   */
  fun onTestModeAction(enabled: Boolean) {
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


    fun onIdentifyAction(light: LightSummary) {
        launchTask {
            identify(identifyCommands.identifyLight(groupRepository.getLight(light.address)))
        }
    }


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
      .subscribeTracked { (_, zones) ->
        state = state.copy(zones = zones)
      }
  }

  // onMoveLightToSolnoTixAction stands in GroupDetailsViewModel.kt (the move itself); its confirmation
  // before the move waits on areLightsFavorites and LightAddressTimed:
      val sourceArea = groupRepository.loadZoneSettings(zoneId)
      // Lights in a favorites area need confirmation first. The dialog returns the same address
      // and zone id for the confirmed action.
      if (sourceArea.areLightsFavorites()) {
        action(GroupDetailsAction.Dialog.LightAddressTimed(lightAddress, zoneId))
      } else {
        removeFromSourceAndMoveToTable(lightAddress, zoneId)
      }

  /**
   * Runs after the favorites dialog, so it moves the light without checking the source area again.
   */
  fun onMoveLightToSolnoTixConfirmedAction(lightAddress: ByteString, zoneId: Long) {
    launchWithBlockingLoading {
      removeFromSourceAndMoveToTable(lightAddress, zoneId)
    }
  }

    private val disposables1 = CompositeDisposable()

    private val disposables3 = CompositeDisposable()

    // moveLightToZone stands in GroupDetailsViewModel.kt; its confirmation after the move waits on
    // ConfirmLightAddress:
            val prevGroupHasSwitches = !previousGroup?.switches.isNullOrEmpty()
            // Confirmation is asked only when the light leaves a group that had switches, and
            // neither the returned group nor the target zone has any.
            if (prevGroupHasSwitches && group.switches.isEmpty() && newZone.switches.isEmpty()) {
                dispatchAction(GroupDetailsAction.Confirmation.ConfirmLightAddress(lightAddress))
            }


    fun changePage(page: Page) {

        // Fall back to the lights page when the group has no lights
        if (page != Page.LIGHTS) {
            disposables1.e()
            // The light count is checked 400 ms later on the computation scheduler; a load error
            // is only logged and the page stays unchanged.
            groupRepository.getGroup(args.groupId)
                .delay(400, TimeUnit.MILLISECONDS, schedulers.computationScheduler())
                .applySchedulers(schedulers)
                .subscribeSingle(
                    {
                        if (it.totalLights.isNotEmpty()) {
                            applyPageUpdate(page)
                        } else {
                            applyPageUpdate(Page.LIGHTS, userAction = true)
                        }
                    },
                    {
                        logError(it)
                    },
                    {
                        disposables1.d(it)
                    }
                )

        } else {
            applyPageUpdate(page)
        }
    }

    fun onGatewayClick(gateway: Gateway) {
        postEvent(GroupDetailsAction.Navigation.OpenGateway(gateway.name))
    }

    /**
     * Errors here go to dialogHandler rather than the default handler.
     */
    fun onRemoveGroupZgpDevices() = execute(exceptionHandler = dialogHandler.asExceptionHandler()) {
        var zone = groupRepository.loadLightSettings(args.groupId)
        // Switch presence has to be read before the removal, because the dialog depends on whether
        // switches existed beforehand.
        val shouldShowDialog = !zone.totalSwitches.isEmpty()
        // remove devices
        bannerRepository.removeZgpDevices(args.groupId).awaitSingle()
        // get new state
        zone = groupRepository.loadLightSettings(args.groupId)
        state = state.copy(zones = createGroupState(zone).awaitSingle())
        if (shouldShowDialog) {
            dispatchAction(GroupDetailsAction.Confirmation.ConfirmLong(zone.groupId))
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

    // onRemoveLightFromZoneConfirmedAction stands in GroupDetailsViewModel.kt; its confirmation
    // after the removal waits on ConfirmLightAddress:
            val lightZone = groupRepository.loadProjectLights(light.macAddress)
            // Confirmation is asked only when the light's zone had switches and the
            // decommissioning state lists none.
            val requireConfirmation = lightZone.switches.isNotEmpty() && result.switches.isEmpty()
            if (requireConfirmation) {
                dispatchAction(
                    GroupDetailsAction.Confirmation.ConfirmLightAddress(light.macAddress, null)
                )
            } else {
                dispatchAction(GroupDetailsAction.Confirmation.ConfirmAccept)
            }

    override fun onCleared() {
        disposables2.dispose()
        disposables1.dispose()
        disposables3.dispose()
        secondaryDisposables.dispose()
        disposables.dispose()

        super.onCleared()

        cache.clear()
    }

    private val subject: PublishSubject<Unit> = PublishSubject.create()

    // onRemoveSwitchActionConfirmed stands in GroupDetailsViewModel.kt; its confirmation after the
    // removal waits on ConfirmLong and startProvisioning:
            // Asked only after the new pages are published, and only when no switches remain in
            // the group.
            if (group.totalSwitches.isEmpty()) {
                dispatchAction(GroupDetailsAction.Confirmation.ConfirmLong(group.groupId))
            }

    // onRemoveZoneZgpDevicesAction stands in GroupDetailsViewModel.kt; its confirmation after the
    // removal (a zone's switches gone from a group without its own) waits on ConfirmLong and
    // startProvisioning:
            // Computed from the group loaded before the banner call, so the confirmation depends
            // on whether switches were empty before the removal, not after.
            val showConfirmDialogBase = zone.switchCount > 0 &&
                    group1.switches.isEmpty()
                    if (showConfirmDialogBase) {
                        dispatchAction(GroupDetailsAction.Confirmation.ConfirmLong(it.groupId))
                    }

    private val zoneRepository2: PerAppFeatureSource = appFeatureFlags

    private val groupRepository2: PerAccountFeatureSource = accountFeatureFlags

    private val zoneRepository: ZoneRepository = zoneRepository

    private val lightRepository2: ProjectDeleter = lightRemovalWarningCheckUseCase


    fun onAddAction(page: Page) {
        val errorHandlers = createErrorHandlerChain()

        launchCoroutine(
            exceptionHandler = errorHandlers.addPlugins(
                false,
                InstanceCheckPlugin(
                    GroupParametersCannotBeRecovered::class.java
                ) {
                    // A GroupParametersCannotBeRecovered failure makes the screen show Refreshing
                    // instead of going through the regular handling.
                    dispatchAction(GroupDetailsAction.Status2.Refreshing)
                },
            ).asExceptionHandler()
        ) {
            // Pages missing from the current state are ignored, so nothing is cleared, written or
            // reloaded for them.
            if (page !in currentState?.pages?.value?.all.orEmpty()) return@launchCoroutine
            firmwareChecker.clear()
            lightRepository.updateTooltip(groupRepository) {
                TooltipUpdate(page)
            }
            // Each step runs only if the previous one succeeded. A failure here leaves the tooltip
            // update already made and publishes no state.
            groupRepository.restoreAccount(args.groupId)
            val group =
                groupRepository.loadLightSettings(args.groupId)

            (when (page) {
                Page.LIGHTS -> state.copy(shouldShowLightTooltip = false)
                Page.SWITCHES -> state.copy(shouldShowSwitchTooltip = false)
                Page.SENSORS -> state.copy(shouldShowSensorTooltip = false)
                Page.GATEWAYS -> state.copy(shouldShowGatewayTooltip = false)
            }).publishState()

            dispatchAction(
                GroupDetailsAction.Navigation.PagesLoaded(
                    isZoneCompatible = true,
                    hasLights = group.totalLights.isNotEmpty(),
                    hasGateways = group.totalLights.isNotEmpty(),
                    hasSwitches = group.totalLights.isNotEmpty(),
                    pages = currentState?.pages?.value?.all.orEmpty()
                )
            )
        }
    }

    fun onRestoreDefaultScenesInLight(lightAddress: MacAddress) {
        launchCoroutine {
            groupRepository.loadProjectDetails(lightAddress)
        }
    }

    companion object {
        private val DEFAULT_GROUP_ID = intToSlaveId(0)
        val defaultGroupId: SlaveId
            get() = DEFAULT_GROUP_ID
        /**
         * Every caller gets the same id instance.
         */
        fun getDefaultGroupId(): GroupId = DEFAULT_GROUP_ID
        const val DEFAULT_AREA_LIMIT = 6
    }
}
