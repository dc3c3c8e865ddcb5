package com.rensabex.talsania.ui.group.details

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.CompositeException
import com.rensabex.talsania.core.UnreachableException
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.data.models.Feature
import com.rensabex.talsania.ext.applySchedulers
import com.rensabex.talsania.ext.subscribeSingle
import com.rensabex.talsania.ui.dashboard.DashboardViewModel
import com.rensabex.talsania.ui.models.BannerType
import app.features.PerAccountFeatureSource
import app.features.PerAppFeatureSource
import app.identification.GroupIdentification
import app.model3.SlaveId
import app.model3.intToSlaveId
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.repository2.TalsaNiaRepository
import app.model2.ZoneContainer
import app.model2.ZoneSummary
import repository.DecommissioningService
import repository.DeviceFetcher
import repository.ProjectDeleter
import repository.ProjectRepository
import repository.ReportRangeService
import app.repository.ProjectSyncRepository
import app.di2.SchedulerSource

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

    data class Args(val groupId: SlaveId)

    private val actionSubject = PublishSubject.create<GroupDetailsAction>()

    private val brightnessDebouncer = ZoneSelection()

    private var stateFlag = false

    private val disposables = CompositeDisposable()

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

    private fun onZoneExpandCollapse(zone: ZoneSummary, expand: Boolean) {
        // The enabled zone set is changed before the group status is reloaded, so the rebuilt
        // state includes this zone change.
        if (expand) {
            brightnessDebouncer.addEnabledZoneByAddress(zone)
        } else {
            brightnessDebouncer.removeEnabledZone(zone)
        }
        talsaNia.observeGroupStatusFlow(args.groupId)
            .flatMap { g ->
                createGroupState(g)
            }
            .applySchedulers(schedulers)
            .subscribeSingle({ gs -> publishState(getState().copy(zones = gs)) }, { }, { compositeDisposable.add(it) })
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

    companion object {
        private val DEFAULT_GROUP_ID = intToSlaveId(0)
        val defaultGroupId: SlaveId
            get() = DEFAULT_GROUP_ID
    }
}
