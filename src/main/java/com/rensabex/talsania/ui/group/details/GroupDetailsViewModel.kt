package com.rensabex.talsania.ui.group.details

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.applySchedulers
import com.rensabex.talsania.ext.subscribeSingle
import com.rensabex.talsania.ui.dashboard.DashboardViewModel
import app.features.PerAccountFeatureSource
import app.features.PerAppFeatureSource
import app.identification.GroupIdentification
import app.repository2.TalsaNiaRepository
import repository.DecommissioningService
import repository.DeviceFetcher
import repository.ProjectDeleter
import repository.ProjectRepository
import repository.ReportRangeService
import app.repository.ProjectSyncRepository
import app.di2.SchedulerSource
import com.rensabex.talsania.ui.common.groupToDetails
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.logging.Log2 as Logger
import io.reactivex.rxjava3.subjects.PublishSubject
import com.rensabex.talsania.ui.group.details.options.group.GroupDetailsOptions
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.ui.common.groupToSummary
import com.rensabex.talsania.ui.common.lightToViewModel
import com.rensabex.talsania.ui.common.zoneToSummary
import app.model2.TestableDevice
import app.model2.TestableZone
import app.model2.ZoneContainer
import app.model2.ZoneListItem
import app.model2.ZoneSummary
import app.model3.DeviceId
import app.model2.Light2
import com.rensabex.talsania.ext.subscribeTracked
import com.rensabex.talsania.ext.withBlockingLoading
import com.rensabex.talsania.R
import com.rensabex.talsania.ui.group.details.options.group.GroupDetailsOption
import kotlinx.coroutines.rx3.rxSingle
import app.model3.Gateway
import app.model3.Sensor
import app.model3.Switch2
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.ui.common.gatewayToModel
import com.rensabex.talsania.ui.common.sensorToViewModel
import com.rensabex.talsania.ui.common.solnoTixToModel
import com.rensabex.talsania.ui.common.switchToViewModel
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Zone
import kotlinx.coroutines.rx3.await
import lighting.LightAssignment
import lighting.LightCommand
import lighting.OptionBuilder
import lighting.OptionBuilder.buildOptionList
import lighting.OptionBuilder.buildAreaItems
import lighting.LightSchedule
import app.model3.ByteString
import options.createSensorOptions
import switchoptions.buildSwitchOptions
import com.rensabex.talsania.ui.group.details.options.zone.ZoneOption
import com.rensabex.talsania.ui.group.details.options.zone.buildZoneOptions
import com.rensabex.talsania.sdk.ext.hasBleLight
import app.errors.ErrorHandlerChain
import com.rensabex.talsania.ext.asExceptionHandler
import kotlinx.coroutines.Job
import com.rensabex.talsania.arch.errors.InstanceCheckPlugin
import com.rensabex.talsania.core.ble.DelayedFactoryResetError
import com.rensabex.talsania.core.ble.ImmediateFactoryResetError
import com.rensabex.talsania.core.data.DecommissioningType
import app.daylight3.DaylightOptionList
import app.model2.SolnoTix2
import com.rensabex.talsania.ui.models.BannerType
import com.rensabex.talsania.sdk.ext.allLightsSameAsGroup
import com.rensabex.talsania.core.sharesRangeWith

class GroupDetailsViewModel(
    private val shared: DashboardViewModel,
    private val talsaNia: TalsaNiaRepository,
    private val schedulers: SchedulerSource,
    private val stateRepository: ProjectSyncRepository,
    private val appFeatureFlags: PerAppFeatureSource,
    private val accountFeatureFlags: PerAccountFeatureSource,
    private val lightRemovalUseCase: DecommissioningService,
    private val lightRemovalWarningCheckUseCase: ProjectDeleter,
    private val identificationUseCase: GroupIdentification,
    private val solnoTixManagementUseCase: ProjectRepository,
    private val removeZgpDevicesUseCase: ReportRangeService,
    private val groupRemovalWarningCheckUseCase: DeviceFetcher,
    private val args: Args
): BaseViewModel() {

    data class Args(val groupId: Long)


    private val disposables = CompositeDisposable()

    private var state: GroupDetailsState
        get() = (currentData as GroupDetailsState?) ?: GroupDetailsState()
        set(value) = setData(value)

    /**
     * Slider values pass through here and are debounced for one second, so moves to 40, 55 and 70
     * within that second write only 70. As a PublishSubject, it drops values sent before init
     * subscribes.
     */
    private val levelSubject = PublishSubject.create<Int>()

    private val groupDisposables = CompositeDisposable()

    private val levelDisposables = CompositeDisposable()

    /** A zone's slider values (its row in test mode), debounced per zone for one second like the group's. */
    private val zoneLevelSubject = PublishSubject.create<Pair<ZoneSummary, Int>>()

    override fun init() {
        // Clearing first means a repeated init leaves only one debounced level pipeline running.
        levelDisposables.clear()
        groupDisposables.clear()
        // Group, lights and list items are built in sequence, then zipped with the stored hint
        // The group is read and published as the screen's group.
        appendPagesForDisplay(talsaNia.loadGroupStatus(args.groupId))
            .applySchedulers(schedulers)
            .subscribeSingle(
                { (group, pages) -> state = state.copy(group = groupToDetails(group), sliderVisible = group.totalLights.isNotEmpty(), zones = lightZones(group)).newPages(pages) },
                { e ->
                    Logger.error(e)
                    showError(e.message)
                },
                { disposables.add(it) }
            )

        // Level changes are debounced before being written to the group.
        levelDisposables.add(
            levelSubject.debounce(1L, TimeUnit.SECONDS, schedulers.computationScheduler())
                .observeOn(schedulers.mainThreadScheduler())
                .flatMapSingle { level ->
                    talsaNia.setGroupLevel(args.groupId, level).onErrorResumeNext {
                    // A failed level write falls back to a fresh read of the group, so the shown
                    // level matches what is stored and the stream keeps running.
                    talsaNia.loadGroupStatus(args.groupId)
                    }
                }
                .applySchedulers(schedulers)
                .subscribe({ group ->
                    state = state.copy(group = groupToDetails(group))
                }, { e ->
                    Logger.error(e)
                    showError(e.message)
                })
        )

        // A zone's level is written to its lights, then the group is read again (after a failed
        // write too), so the rows show the stored levels.
        levelDisposables.add(
            zoneLevelSubject.groupBy { it.first.id }
                .flatMap { it.debounce(1L, TimeUnit.SECONDS, schedulers.computationScheduler()) }
                .flatMapSingle { (zone, level) ->
                    rxSingle { talsaNia.setZoneLevel(zone.id.value, level) }.flatMap { talsaNia.loadGroupStatus(args.groupId) }
                        .onErrorResumeNext { talsaNia.loadGroupStatus(args.groupId) }
                }
                .applySchedulers(schedulers)
                .subscribe({ group -> state = state.copy(group = groupToDetails(group), zones = lightZones(group)) }, { Logger.error(it) })
        )

        // Observers are removed before re-adding, so repeated init calls do not stack observers
        // and reload the group several times per refresh event.
        shared.refreshSignal.removeObservers(lifecycleHelper)
        shared.refreshSignal.observe(lifecycleHelper) {
            talsaNia.loadGroupStatus(args.groupId)
                .applySchedulers(schedulers)
                .subscribeSingle(
                    { group -> state = state.copy(group = groupToDetails(group), sliderVisible = group.totalLights.isNotEmpty(), zones = lightZones(group)) },
                    { },
                    { disposables.add(it) }
                )
        }
    }

    /** Zones whose rows the lights page shows expanded. */
    private val expandedZones = mutableSetOf<DeviceId>()

  // Zones whose changes are still pending; cleared when test mode is toggled
  private val pendingZones = PendingZones()

    /**
     * The lights page's rows: the group's own lights under the group's summary, then each zone with
     * its lights.
     */
    private fun lightZones(group: Group): List<ZoneContainer> =
        listOf(zoneContainer(group, groupToSummary(group), group.lights, group.switches, group.sensors, group.gateways, group.daylightAreas, banner = resolveBannerType(group))) +
            group.zones.map { zoneContainer(group, zoneToSummary(it), it.lights, it.switches, it.sensors, it.gateways, it.daylightAreas, it) }

    /** One zone's rows (or the group's own, under the unzoned row): its lights, switches, sensors and gateways. */
    private fun zoneContainer(
        group: Group,
        zone: ZoneSummary,
        lights: List<Light>,
        switches: List<Switch2>,
        sensors: List<Sensor>,
        gateways: List<Gateway>,
        daylightAreas: List<SolnoTix>,
        model: Zone? = null,
        banner: BannerType? = null
    ): ZoneContainer {
        // A zone put in test mode from its options is in test mode with the group.
        val zoneInTestMode = model != null && pendingZones.isPendingZone(zone)
        val testMode = state.isTestModeEnabled.value == true || zoneInTestMode
        return ZoneContainer(
            ZoneListItem.ZoneItem(TestableZone(zone, testMode, model?.let { buildZoneOptions(it, highlighted = zoneInTestMode) } ?: emptyList<Any>())),
            // Devices that belong to a daylight area are listed under that area instead
            lights.filter { light -> daylightAreas.none { area -> area.lights.any { it.macAddress == light.macAddress } } }
                .map { ZoneListItem.ZoneLight(TestableDevice(lightToViewModel(it), false, testMode)) },
            // A switch shows its options control only when buildSwitchOptions returns at least one
            // option for this group.
            switches.map { ZoneListItem.ZoneSwitch(switchToViewModel(it), buildSwitchOptions(switchToViewModel(it), group).isNotEmpty()) },
            sensors.map { sensor ->
                // A sensor listed in several areas is attached to the first one. A sensor in no area
                // gets a null area.
                val area = daylightAreas.firstOrNull { solnoTix ->
                    solnoTix.sensors.contains(sensor)
                }
                ZoneListItem.ZoneSensor(sensorToViewModel(sensor), area?.let { solnoTixToModel(it) })
            },
            gateways.map {
                ZoneListItem.ZoneGateway(gatewayToModel(it))
            },
            daylightAreas.map {
                ZoneListItem.SolnoTixItem(solnoTixToModel(it), it.lights.map { lite -> TestableDevice(lightToViewModel(lite), false, testMode) }, it.sensors.map { sensorToViewModel(it) })
            }, null,
            zone.id in expandedZones, banner?.let { ZoneListItem.GroupDetailsBanner(it) }
        )
    }

    // Incompatible versions are checked first, so they take precedence over the different-versions
    // banner. Null means no banner.
    private fun resolveBannerType(group: Group): BannerType? {
        val incompatible = hasIncompatibleFirmware(group)
        return when {
            incompatible -> BannerType.GROUP_INCOMPATIBLE_FIRMWARE_VERSIONS
            !group.allLightsSameAsGroup() -> BannerType.GROUP_DIFFERENT_FIRMWARE_VERSIONS
            else -> null
        }
    }

    // True when two distinct non-null iaReadyVersion values do not share a range. Lights without a
    // version are ignored, so zero or one distinct version gives false.
    private fun hasIncompatibleFirmware(group: Group): Boolean = group
        .totalLights
        .mapNotNull { it.iaReadyVersion }
        .distinct()
        .let { versions ->
            versions.any { left -> versions.any { !sharesRangeWith(left, it) } }
        }

    /**
     * Appends GATEWAYS after the other pages. With no total lights it is always added; otherwise
     * only when the group's observed lights are non-empty.
     */
    private fun appendGatewaysPage(source: Single<Pair<Group, List<Page>>>): Single<Pair<Group, List<Page>>> {
        return source.flatMap { (group, pages) ->
            val flow = if (group.totalLights.isEmpty()) {
                // No lights, include gateway page by default
                Single.just(group to pages + Page.GATEWAYS)
            } else {
                val lightsFlow = talsaNia.observeGroupLights(group)
                // A failed lights query counts as no lights, so the gateway page is left out
                // rather than failing the whole page list.
                lightsFlow.onErrorReturnItem(emptyList()).map { items ->
                    when {
                        // Unlike an empty totalLights, which adds the gateway page, an empty
                        // observed list drops it.
                        items.isEmpty() -> group to pages
                        else -> group to pages + Page.GATEWAYS
                    }
                }
            }
            flow
        }
    }

    private fun appendPagesForDisplay(source: Single<Group>): Single<Pair<Group, List<Page>>> {
        return source
            .flatMap { g ->
                appendGatewaysPage(appendSwitchesPage(appendSensorsPage(Single.just(g to listOf(Page.LIGHTS)))))
            }
    }

    /**
     * SENSORS is added only when the group has at least one sensor.
     */
    private fun appendSensorsPage(source: Single<Pair<Group, List<Page>>>): Single<Pair<Group, List<Page>>> {
        return source.flatMap { (group, pages) ->
            Single.just(
                when {
                    group.sensors.isEmpty() -> group to pages
                    else -> group to pages + Page.SENSORS
                }
            )
        }
    }

    /**
     * SWITCHES is added only when the group has at least one switch.
     */
    private fun appendSwitchesPage(source: Single<Pair<Group, List<Page>>>): Single<Pair<Group, List<Page>>> {
        return source.flatMap { (group, pages) ->
            Single.just(
                when {
                    group.switches.isEmpty() -> group to pages
                    else -> group to pages + Page.SWITCHES
                }
            )
        }
    }

    fun onPageSelected(page: Page) {
        state = state.newPages(state.pages.value?.all ?: listOf(page), page)
    }

    private fun onZoneExpandCollapse(zone: ZoneSummary, expand: Boolean) {
        // The expanded set is changed before the group status is reloaded, so the rebuilt
        // state includes this zone change.
        if (expand) {
            expandedZones += zone.id
        } else {
            expandedZones -= zone.id
        }
        talsaNia.loadGroupStatus(args.groupId)
            .applySchedulers(schedulers)
            .subscribeSingle({ group -> state = state.copy(zones = lightZones(group)) }, { }, { disposables.add(it) })
    }

  /**
   * Expanding passes true and collapsing passes false.
   */
  fun onZoneExpanded(zone: ZoneSummary) =
    onZoneExpandCollapse(zone, true)

  fun onZoneCollapsed(zone: ZoneSummary) =
    onZoneExpandCollapse(zone, false)

  fun onZoneAction(zone: ZoneSummary) {
    onLightZoneOptionsAction(zone)
  }

  fun onLightZoneOptionsAction(zone: ZoneSummary) {
    launchWithBlockingLoading {
      val zoneInfo = talsaNia.getZoneById(zone.id.value)
    action(
        GroupDetailsAction.Options.ZoneOptions(
          options = buildZoneOptions(zoneInfo, Page.LIGHTS, pendingZones.isPendingZone(zone))
      )
    )
  }
  }

  /** A zone row's options on the sensors page: those the page's flag admits (identify, the Green Power devices' removal). */
  fun onSensorZoneOptionsAction(zone: ZoneSummary) {
    launchWithBlockingLoading {
      val zoneInfo = talsaNia.getZoneById(zone.id.value)
      // The pending flag lets the options reflect zone changes not yet applied; the switches
      // handler differs only in the page.
      val options = buildZoneOptions(zoneInfo, Page.SENSORS, pendingZones.isPendingZone(zone))
      dispatchAction(GroupDetailsAction.Options.ZoneOptions(options))
    }
  }

  fun onSwitchZoneOptionsAction(zone: ZoneSummary) {
    launchWithBlockingLoading {
      val zoneInfo = talsaNia.getZoneById(zone.id.value)
      val options = buildZoneOptions(zoneInfo, Page.SWITCHES, pendingZones.isPendingZone(zone))
      dispatchAction(GroupDetailsAction.Options.ZoneOptions(options))
    }
  }

  /**
   * The zone options the screen hands on: identifying the zone's lights, switching its test mode
   * (the option asks for the opposite of the mode it shows), removing the zone.
   */
  fun onZoneOptionSelected(option: ZoneOption) {
    if (option is ZoneOption.ZoneOptionSwitches) onIdentifyAction(option.zone)
    if (option is ZoneOption.ZoneOptionHighlighted) onZoneTestModeAction(option.zone, !option.highlighted)
    if (option is ZoneOption.ZoneOptionSensors) onRemoveZoneAction(option.zone)
  }

    fun onRemoveZoneAction(zone: ZoneSummary) {
        launchWithBlockingLoading {
            val zoneInfo = talsaNia.getZoneById(zone.id.value)
            val group = talsaNia.loadGroupById(args.groupId)
            val action = when {
                // Any contributor light that failed to sync takes precedence, and no removal
                // dialog is shown.
                zoneInfo.failedToSyncContributorLights.isNotEmpty() -> GroupDetailsAction.Status.Empty
                else -> {
                    GroupDetailsAction.Dialog2.RemoveZone(
                        zone,
                        zoneInfo.hasBleLight() && group.totalLightsCount > 0
                    )
                }
            }
            action(action)
        }
    }

    /**
     * The zone confirmed for removal: its lights leave it over BLE and it leaves the group, whose
     * rows are read again (after a failure too).
     */
    fun removeZone(zoneSummary: ZoneSummary) {
        talsaNia.removeZoneById(zoneSummary.id.value).andThen(talsaNia.loadGroupStatus(args.groupId))
            .onErrorResumeNext { talsaNia.loadGroupStatus(args.groupId) }
            .applySchedulers(schedulers)
            .withBlockingLoading(this)
            .subscribeSingle({ group -> state = state.copy(group = groupToDetails(group), zones = lightZones(group)) }, { }, { disposables.add(it) })
    }

  private val dialogHandler: ErrorHandlerChain = errorHandlerChain()

    /**
     * The zone options' removal of the zone's Green Power switches and sensors (the ZGP removal use
     * case over BLE); the group's rows are read again after it.
     */
    fun onRemoveZoneZgpDevicesAction(zone: ZoneSummary): Job {
        // Failures go to dialogHandler; the returned Job lets the caller wait for or cancel the
        // whole sequence.
        return launchWithBlockingLoading(dialogHandler.asExceptionHandler()) {
            removeZgpDevicesUseCase.removeAllZgpDevicesFromZone(zone.id.value).await()

            talsaNia.getGroupById(args.groupId)
                .also {
                    // The state is read before the pages are rebuilt
                    val currentState = this@GroupDetailsViewModel.state
                    state = currentState.copy(group = groupToDetails(it), zones = lightZones(it))
                }
        }
    }

    /**
     * The dialog receives the result of the check for this group id.
     */
    private fun showDeleteGroupActionWarning(groupId: Long) = launchWithBlockingLoading {
        dispatchAction(
            GroupDetailsAction.Dialog.DeleteGroup(groupRemovalWarningCheckUseCase.shouldShowRemovalWarning(groupId))
        )
    }

    /**
     * Both factory-reset errors are expected outcomes and get their own status. Any other error
     * re-initializes the screen. Success ends in Idle.
     */
    private fun deleteGroup(type: DecommissioningType) {
        talsaNia.decommissionGroup(args.groupId, type)
            .applySchedulers(schedulers)
            .withBlockingLoading(this)
            .subscribeTracked(
                onError = errorHandler()
                    .addPlugin(false, InstanceCheckPlugin(DelayedFactoryResetError::class.java) {
                        dispatchAction(GroupDetailsAction.Status.Loading)
                    })
                    .addPlugin(false, InstanceCheckPlugin(ImmediateFactoryResetError::class.java) {
                        dispatchAction(GroupDetailsAction.Status.Unchanged)
                    })
                    .orElse { reloadIfLoaded() },
                onComplete = { dispatchAction(GroupDetailsAction.Idle) },
                compositeDisposable = disposables
            )
    }

  /** The group options' delete choice (ShareOption, as GroupOptionSelected takes it) and the toolbar's delete item. */
  fun onDeleteGroupAction() {
      talsaNia.loadGroupStatus(args.groupId)
        .applySchedulers(schedulers)
        .withBlockingLoading(this)
        .subscribeTracked({
          // A group that still has devices needs confirmation before deletion; an empty group is
          // decommissioned straight away.
          if (it.totalDevicesCount > 0) {
            showDeleteGroupActionWarning(args.groupId)
          } else {
            onDecommissionRegular()
          }
        }, { }, disposables)
  }

    fun onDecommissionRegular() {
        deleteGroup(DecommissioningType.REGULAR)
    }

    /** The names the screen calls: the toolbar's delete item, and the confirmed deletion. */
    fun onDeleteClicked() = onDeleteGroupAction()

    fun deleteGroup() = onDecommissionRegular()

    private fun dispatchAction(event: GroupDetailsAction) = action(event)

  fun onLightAction(light: Light2) {
      postEvent(GroupDetailsAction.Status2.RemoveLight(light))
  }

    /**
     * The light confirmed for removal leaves the group (reset over its network, then forgotten; a
     * zone it leaves empty goes too), and the group's rows are read again.
     */
    fun removeLight(light: Light2) {
        lightRemovalUseCase.removeLightFromGroup(light.macAddressValue, DecommissioningType.REGULAR)
            .applySchedulers(schedulers)
            .withBlockingLoading(this)
            .subscribeSingle({ group -> state = state.copy(group = groupToDetails(group), sliderVisible = group.totalLights.isNotEmpty(), zones = lightZones(group)) }, { }, { disposables.add(it) })
    }

    fun onRestoreDefaultScenesInGroup(groupId: Long) {
        launchCoroutine {
            talsaNia.restoreDefaultScenes(groupId)
        }
    }

    /** The group options' confirmed reset (RenameOption, as GroupOptionSelected confirms it): the group's default scenes. */
    fun resetGroup() = onRestoreDefaultScenesInGroup(args.groupId)

    /** The light options' remove choice for a light in a zone or daylight area: where it is removed from. */
    fun onDeviceUnassigned(device: TestableDevice) = onRemoveLight(device)

    fun onRemoveLight(device: TestableDevice) {
        launchWithBlockingLoading {
            val zonePair = loadLightGroupData(device.light)
            val group = zonePair.first
            val daylightAreas = zonePair.second
            dispatchAction(
                GroupDetailsAction.Options.RemoveLightOptions(
                    OptionBuilder.buildSceneOptions(device, group, daylightAreas)
                )
            )
        }
    }

    fun removeLightFromGroup(light: Light2) = onLightAction(light)

    fun removeLightFromZone(light: Light2) = onRemoveLightFromZoneConfirmedAction(light)

    fun removeLightFromSolnoTix(light: Light2) = onRemoveLightFromSolnoTixAction(light)

    /** The daylight areas' use case, which takes a light out of its area over BLE. */
    private val solnoTixMover: ProjectRepository = solnoTixManagementUseCase

    fun onRemoveLightFromSolnoTixAction(light: Light2) {
        launchWithBlockingLoading {
            val lightParent = talsaNia.loadSolnoTixByAddress(light.macAddressValue)

            dispatchAction(
                if (lightParent.lights.size <= 1)
                    GroupDetailsAction.Dialog2.LightSetting(light)
                else
                    GroupDetailsAction.Dialog2.SetLight(light)
            )
        }
    }

    /** The light leaves its daylight area over BLE (an area left without lights goes too); the group's rows are read again. */
    fun onRemoveLightFromSolnoTixConfirmedAction(light: Light2) {
        launchWithBlockingLoading {
            solnoTixMover.removeLight(light.macAddress)

            // Reload group
            val lightGroup = talsaNia.getGroupById(args.groupId)
            val state = lightZones(lightGroup)
            // Only the zones field is replaced; the rest of the current state is kept.
            this@GroupDetailsViewModel.state = this@GroupDetailsViewModel.state.copy(zones = state)
        }
    }

  /**
   * Options come from the given area alone, so no loading or repository call is needed.
   */
  fun onSolnoTixAction(solnoTix: SolnoTix2) {
    postEvent(
      GroupDetailsAction.Options.SolnoTixOptions(
        DaylightOptionList.createOptions(solnoTix)
      )
    )
  }

    /** The area's options' first choice (DaylightState.Inactive): the area's edit screen. */
    fun onEditSolnoTixAction(solnoTix: SolnoTix2) {
        dispatchAction(GroupDetailsAction.Navigation.OpenSchedule(solnoTix.id.value))
    }

    /** The area's options' second choice (DaylightState.Active, as DaylightOptionSelected hands it): its removal, once confirmed. */
    fun onRemoveSolnoTixAction(solnoTix: SolnoTix2) = onRemoveSolnoTix(solnoTix, false)

    /** The name the fragment calls once the removal is confirmed. */
    fun removeSolnoTix(solnoTix: SolnoTix2) = onRemoveSolnoTix(solnoTix, true)

    /** The daylight area removed over BLE (its lights leave its address), then the group's rows read again. */
    fun onRemoveSolnoTix(solnoTix: SolnoTix2, remove: Boolean) {
        // With remove false nothing is removed; only the dialog event for the area is posted.
        if (remove) {
            launchWithBlockingLoading {
                solnoTixManagementUseCase.delete(solnoTix.id.value)
                val group = talsaNia.getGroupById(args.groupId)
                state = state.copy(zones = lightZones(group))
            }
        } else {
            postEvent(GroupDetailsAction.Dialog2.RemoveSolnoTix(solnoTix, solnoTix.isCalibrated))
        }
    }

    /** The light leaves its zone over BLE (a zone left without lights goes too); the group's rows are read again. */
    fun onRemoveLightFromZoneConfirmedAction(light: Light2) {
        // Failures go through the error handler, which also runs reloadIfLoaded().
        launchWithBlockingLoading(errorHandler().orElse { reloadIfLoaded() }.asExceptionHandler()) {
            val result = lightRemovalUseCase.removeLightFromZone(light.macAddressValue)

            val lights = lightZones(result)

            // The zone list is published before any confirmation is dispatched, so the screen
            // already shows the updated zones.
            state = state.copy(group = groupToDetails(result), zones = lights)
        }
    }

  /** A switch's row: the switch's scenes (the scene flow), for a switch whose type has scenes. */
  fun onSwitchDetailsAction(switch: app.model2.Switch2) {
      rxSingle { talsaNia.loadSwitchState(switch.id) }
        .applySchedulers(schedulers)
        .withBlockingLoading(this)
        .subscribeTracked({
          // Switch details open only when the switch zone has at least one type; otherwise nothing
          // is dispatched.
          if (it.type.numberOfScenes > 0) {
            dispatchAction(GroupDetailsAction.Navigation.OpenSwitch(switch.id))
          }
        }, { }, disposables)
  }

    fun onZoneBrightness(zone: ZoneSummary, progress: Float) {
        zoneLevelSubject.onNext(zone to progress.toInt())
    }

    /** The name the zone row's slider (ZoneSliderChanged) calls. */
    fun onZoneBrightnessChanged(zone: ZoneSummary, progress: Int) = onZoneBrightness(zone, progress.toFloat())

  fun onLightSelected(light: Light2) {
    // An empty MAC address cannot identify the light, so the Timeout status is shown instead of
    // navigating.
    if (light.macAddress.value.size > 0) {
      action(GroupDetailsAction.Navigation.OpenLight(light.macAddress.value))
    } else {
      action(GroupDetailsAction.Status.Timeout)
    }
  }

  fun onLightOptionsAction(device: TestableDevice) {
    launchWithBlockingLoading {
      val (group, daylightAreas) = loadLightGroupData(device.light)
      action(
        GroupDetailsAction.Options.LightOptions(
          options = buildOptionList(device, group, daylightAreas)
        )
      )
    }
  }

    /** The group and the daylight areas of the light's zone (the group's own when no zone holds it). */
    private suspend fun loadLightGroupData(light: Light2): Pair<Group, List<SolnoTix>> {
        val group = talsaNia.getGroupById(args.groupId)
        return group to (group.zones.firstOrNull { zone ->
            zone.lights.any { it.macAddress == light.macAddressValue }
        }?.daylightAreas ?: group.daylightAreas)
    }

    fun onIdentifyAction(light: Light2) {
        launchWithBlockingLoading {
            identificationUseCase.startLight(talsaNia.getLight(light.macAddressValue)).await()
        }
    }

    fun onIdentifyAction(zone: ZoneSummary) {
        launchWithBlockingLoading {
            identificationUseCase.startZone(talsaNia.loadZoneById(zone.id.value)).await()
        }
    }

    private val zoneService get() = pendingZones

    fun onZoneTestModeAction(zone: ZoneSummary, enabled: Boolean) {
        // Enabling marks the zone as both pending and enabled. Disabling only clears the pending
        // mark.
        if (enabled) {
            zoneService.addPendingZone(zone)
            zoneService.addEnabledZone(zone)
        } else {
            zoneService.removePendingZone(zone)
        }
        // The list collapses on every test-mode change before its items are rebuilt.
        expandedZones.clear()
        talsaNia.loadGroupStatus(args.groupId)
            .applySchedulers(schedulers)
            .subscribeSingle({ group -> state = state.copy(zones = lightZones(group)) }, { }, { disposables.add(it) })
    }

    /** The name the light options' identify choice (LightOptionListener) calls. */
    fun onIdentifyLight(light: Light2) = onIdentifyAction(light)

  /** The light options' move choice: the zones (and daylight areas) the light can move to. */
  fun onMoveLightAction(device: TestableDevice) {
    launchWithBlockingLoading {
      val (group, daylightAreas) = loadLightGroupData(device.light)
      action(
        GroupDetailsAction.Options.MoveLightOptions(
          options = buildAreaItems(device, group, daylightAreas)
        )
      )
    }
  }

  /** The move options' choice (as MoveLightOptionListener takes it): the light into the zone or the daylight area. */
  fun onMoveLightOptionSelected(option: Any?) {
    if (option is LightSchedule.ZoneSchedule) onMoveLightToZoneAction(option.light.macAddressValue, option.zone.id.value)
    if (option is LightSchedule.DaylightSchedule) onMoveLightToSolnoTixAction(option.light.macAddressValue, option.solnoTix.id.value)
  }

  fun onMoveLightToSolnoTixAction(lightAddress: ByteString, zoneId: Long) {
    launchWithBlockingLoading {
        moveLightToSolnoTix(lightAddress, zoneId)
    }
  }

    // The group is reloaded after saving so that the zone list reflects the light's new area
    // before state is updated.
    private suspend fun moveLightToSolnoTix(macAddress: ByteString, zoneId: Long) {
        solnoTixMover.addLight(zoneId, macAddress)
        val group = talsaNia.getGroupById(args.groupId)
        state = state.copy(zones = lightZones(group))
    }

  fun onMoveLightToZoneAction(lightAddress: ByteString, zoneId: Long) {
    rxSingle { talsaNia.loadZoneByAddress(lightAddress) }
      .map { zone -> MoveLightToZoneFilter(zone) }
      .onErrorReturnItem(false)
      .applySchedulers(schedulers)
      .withBlockingLoading(this)
      .subscribeTracked({ isSingleLightZone ->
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
      }, { }, disposables)
  }

    /** The light leaves its zone (a zone it leaves empty goes first) and joins the target zone over BLE; the group's rows are read again. */
    fun moveLightToZone(lightAddress: ByteString, target: Long) {
        /**
         * Any failure triggers refresh(), so the screen is reloaded after a partial or failed
         * move.
         */
        launchWithBlockingLoading(errorHandler().orElse { refresh() }.asExceptionHandler()) {
            // If the old zone cannot be loaded, previousZone is null; the move still runs, but
            // no confirmation can follow.
            val previousZone = runCatching { talsaNia.loadZoneByAddress(lightAddress) }.getOrNull()
                ?.also {
                    // When the moved light is the only one left in its old zone, the zone is
                    // removed before the move would leave it empty.
                    if (it.lightsCount <= 1) {
                        talsaNia.removeZoneC(it)
                    }
                }
            val zone = talsaNia.moveLightToZone(lightAddress, target)
            zoneService.addEnabledZone(zoneToSummary(zone))
            val group = talsaNia.loadGroupByZone(target)

            val zones = lightZones(group)
            this@GroupDetailsViewModel.state = this@GroupDetailsViewModel.state.copy(zones = zones)
        }
    }

    fun onSensorSelected(sensor: app.model2.Sensor) {
        postEvent(GroupDetailsAction.Navigation.OpenSensor(sensor.id))
    }

    fun onSensorOptionsAction(sensor: app.model2.Sensor) {
        launchWithBlockingLoading {
            val group = talsaNia.getGroupById(args.groupId)
            postEvent(GroupDetailsAction.Options.SensorOptions(createSensorOptions(sensor, group)))
        }
    }

    fun onRemoveSensorAction(sensor: app.model2.Sensor) {
        launchWithBlockingLoading {
            // The flag only records whether getZoneBySensor returned; any throwable, whatever its
            // cause, gives false and still opens the dialog.
            val hasAttachedSensor = try {
                talsaNia.getZoneBySensor(sensor.id)
                true
            } catch (e: Throwable) {
                false
            }
            dispatchAction(
                GroupDetailsAction.Dialog2.RemoveSensor(sensor, hasAttachedSensor)
            )
        }
    }

    fun onRemoveSensorActionConfirmed(sensor: app.model2.Sensor) {
        launchWithBlockingLoading {
            talsaNia.removeSensor(sensor.id)

            // Reloaded after removal so the rebuilt pages no longer list the sensor; await
            // holds this coroutine until the pages are built.
            talsaNia.getGroupById(args.groupId)
                .run { appendPagesForDisplay(Single.just(this)).await() }
                .also { (group, pages) -> state = state.copy(group = groupToDetails(group), zones = lightZones(group)).newPages(pages) }
        }
    }

    /** The name the fragment calls once the removal's warning is confirmed. */
    fun removeSensor(sensor: app.model2.Sensor) = onRemoveSensorActionConfirmed(sensor)

  fun onSwitchOptionsAction(switch: app.model2.Switch2) {
      launchWithBlockingLoading {
        val lightGroup = talsaNia.getGroupById(args.groupId)
        dispatchAction(
          GroupDetailsAction.Options.SwitchOptions(
            buildSwitchOptions(switch, lightGroup)
          )
        )
      }
  }

    fun onRemoveSwitchAction(switch: app.model2.Switch2) {
        launchWithBlockingLoading {
            val hasSubGroups = try {
                talsaNia.loadSwitchZoneCount(switch.id)
                true
            } catch (e: Throwable) {
                false
            }

            dispatchAction(GroupDetailsAction.Dialog2.RemoveSwitch(switch, hasSubGroups))
        }
    }

    fun onRemoveSwitchActionConfirmed(switch: app.model2.Switch2) {
        launchWithBlockingLoading {
            talsaNia.deleteSwitchById(switch.id)

            val group = talsaNia.getGroupById(args.groupId)

            appendPagesForDisplay(Single.just(group)).await().also { (g, pages) ->
                state = state.copy(group = groupToDetails(g), zones = lightZones(g)).newPages(pages)
            }
        }
    }

    /** The name the fragment calls once the removal's warning is confirmed. */
    fun removeSwitch(switch: app.model2.Switch2) = onRemoveSwitchActionConfirmed(switch)

    /**
     * A gateway row's options: the batch firmware update of the group's gateways and the gateway's
     * removal, as the options' selection (GatewayOptionSelected) routes them.
     */
    fun onGatewayOptionsAction(gateway: app.model2.Gateway) {
        postEvent(GroupDetailsAction.Options.GatewayOptions(listOf(routing.Route.Delay(args.groupId), routing.Route.GatewayRoute(gateway))))
    }

    fun removeGateway(gateway: app.model2.Gateway) {
        postEvent(GroupDetailsAction.Navigation.RemoveGateway(gateway.name))
    }

  fun onGroupConfigurationAction() {
    talsaNia.loadGroupStatus(args.groupId)
      .applySchedulers(schedulers)
      .subscribeTracked({
        // With no lights in the group, the user confirms or cancels instead of the configuration
        // opening.
        if (it.totalLights.isEmpty()) {
          action(GroupDetailsAction.Confirmation.ConfirmCancel)
        } else {
          action(GroupDetailsAction.Navigation.ConfigureGroup)
        }
      }, { }, disposables)
  }

  fun onZoneConfigurationAction(zoneId: DeviceId) {
    rxSingle { talsaNia.loadZoneById(zoneId.value) }
      .applySchedulers(schedulers)
      .subscribeTracked({
        // A zone without lights is not opened; the user is asked to confirm or cancel instead.
        if (it.lights.isEmpty()) {
          action(GroupDetailsAction.Confirmation.ConfirmCancel)
        } else {
          action(GroupDetailsAction.Navigation.ConfigureZone(zoneId.value))
        }
      }, { }, disposables)
  }

  /** The group options the screen hands on: the edit option opens the group's configuration. */
  fun onGroupOptionSelected(option: Any?) {
    if (option == GroupDetailsOption.EditOption) onGroupConfigurationAction()
    // The test mode option asks for the opposite of the mode it shows.
    if (option is GroupDetailsOption.TestModeOption) onTestModeAction(option.status == GroupDetailsOption.TestModeParam.DISABLED)
    // The option the group options' selection (GroupOptionSelected) takes to adding a zone.
    if (option == GroupDetailsOption.RemoveOption) createZoneAction()
    if (option == GroupDetailsOption.ShareOption) onDeleteGroupAction()
  }

  fun createZoneAction() {
    talsaNia.loadGroupStatus(args.groupId)
      .applySchedulers(schedulers)
      .withBlockingLoading(this)
      .subscribeTracked({
        // At most 40 zones per group. With 39 the page opens, and with 40 or more an error is
        // shown.
        if (it.zones.size >= 40) {
          showErrorResource(R.string.zone_limit_reached)
        } else {
          action(GroupDetailsAction.Navigation.AddZone(args.groupId))

        }
      }, { }, disposables)
  }

    /**
     * Test mode puts a switch on each light's row of the lights page (and a switch and a slider on
     * the zones'); the rows are built again from the stored group in the new mode.
     */
    fun onTestModeAction(enabled: Boolean) {
      pendingZones.clear()
        state = state.copy(isTestModeEnabled = enabled)
        talsaNia.loadGroupStatus(args.groupId)
            .applySchedulers(schedulers)
            .subscribeSingle({ group -> state = state.copy(zones = lightZones(group)) }, { }, { disposables.add(it) })
    }

    /**
     * A light switched from its row in test mode; the group is read again after the write (or
     * after a failed one), so the rows show the stored state.
     */
    fun toggleLight(light: Light2, isOn: Boolean) {
        talsaNia.setLightOnOff(light.macAddress.value, isOn)
            .flatMap { talsaNia.loadGroupStatus(args.groupId) }
            .onErrorResumeNext { talsaNia.loadGroupStatus(args.groupId) }
            .applySchedulers(schedulers)
            .subscribeSingle({ group -> state = state.copy(group = groupToDetails(group), zones = lightZones(group)) }, { }, { disposables.add(it) })
    }

    /**
     * A zone switched from its row in test mode (the zone's lights over its address); the group is
     * read again after the write (or after a failed one), so the rows show the stored state.
     */
    fun toggleZone(zone: ZoneSummary, isOn: Boolean) {
        talsaNia.setZoneOnOff(zone.id.value, isOn)
            .flatMap { talsaNia.loadGroupStatus(args.groupId) }
            .onErrorResumeNext { talsaNia.loadGroupStatus(args.groupId) }
            .applySchedulers(schedulers)
            .subscribeSingle({ group -> state = state.copy(group = groupToDetails(group), zones = lightZones(group)) }, { }, { disposables.add(it) })
    }

    /** Hands an action to the screen. */
    private fun action(event: GroupDetailsAction) = postEvent(event)

    fun onGroupToggle(checked: Boolean) {
            talsaNia.loadGroupStatus(args.groupId).flatMap { group ->
                if (group.totalLights.isNotEmpty()) {
                    talsaNia.setGroupOnOff(args.groupId, checked)
                } else {
                    // A group without lights cannot be switched. The error is turned into a
                    // re-read below, which returns the toggle to the group's real state.
                    Single.error(IllegalStateException())
                }
            }.onErrorResumeNext {
                talsaNia.loadGroupStatus(args.groupId)
            }
            .applySchedulers(schedulers)
            .subscribeSingle({ group ->
                state = state.copy(group = groupToDetails(group))
            }, { }, { disposables.add(it) })
    }

    fun onBrightness(progress: Float) {
        // Whole-group values go through levelSubject, debounced before they are written.
        levelSubject.onNext(progress.toInt())
    }

  fun onGroupOptionsAction() {
    launchWithBlockingLoading {
      val group = talsaNia.loadGroupById(args.groupId)
      postEvent(
        GroupDetailsAction.Options.GroupOptions(
          GroupDetailsOptions.buildOptions(
            group,
            state.isTestModeEnabled.value == true
          )
        )
      )
    }
  }

    /** The names the fragment calls. */
    fun setGroupOn(on: Boolean) = onGroupToggle(on)

    fun onBrightnessChanged(level: Int) = onBrightness(level.toFloat())

    fun refresh() = init()

    override fun onCleared() {
        levelDisposables.dispose()
        groupDisposables.dispose()
        disposables.dispose()
        super.onCleared()
    }

    fun onOptionsClicked() = onGroupOptionsAction()

    /**
     * The add button on [page]: the add-device card for the group's pages. Lights can always be
     * added; gateways, switches and sensors once the group holds lights.
     */
    fun onAddClicked(page: Page) {
        val pages = state.pages.value?.all.orEmpty()
        if (page !in pages) return
        talsaNia.loadGroupStatus(args.groupId)
            .applySchedulers(schedulers)
            .subscribeSingle({ group ->
                val hasLights = group.totalLights.isNotEmpty()
                // The card hides the kinds not among the pages: a group with lights takes its first sensor and switch too.
                val offered = if (hasLights) (pages + Page.SENSORS + Page.SWITCHES).distinct() else pages
                action(GroupDetailsAction.Navigation.SelectDevices(true, hasLights, hasLights, hasLights, offered))
            }, { }, { disposables.add(it) })
    }
}
