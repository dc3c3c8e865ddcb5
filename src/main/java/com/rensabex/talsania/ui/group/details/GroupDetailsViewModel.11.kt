package com.rensabex.talsania.ui.group.details

import app.errors.ErrorHandlerChain
import app.features.PerAccountFeatureSource
import app.features.PerAppFeatureSource
import app.identification.GroupIdentification
import app.model2.SolnoTix2
import app.model2.ZoneSummary
import app.model3.DeviceId
import app.model3.LocalIdValue
import app.model3.MacAddress
import app.repository.ProjectSyncRepository
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.errors.InstanceCheckPlugin
import com.rensabex.talsania.core.data.DecommissioningType
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.ext.updateTooltip
import com.rensabex.talsania.sdk.utils.GroupParametersCannotBeRecovered
import io.reactivex.subjects.PublishSubject
import repository.DeviceFetcher
import repository.ProjectDeleter
import repository.ProjectRepository
import io.reactivex.rxjava3.core.Observable

class GroupDetailsViewModel(
    args: Args,
    private val lightRepository: ProjectSyncRepository,
    zoneUseCase: ProjectRepository,
    private val groupRepository: TalsaNiaRepository,
    zoneRepository2: PerAppFeatureSource,
    lightRepository2: ProjectDeleter,
    systemUseCase: SystemUseCase,
    private val firmwareChecker: GroupIdentification,
    zoneRepository: ZoneRepository,
    groupRepository2: PerAccountFeatureSource,
    featureFlagsRepository: FeatureFlagsRepository?,
    analyticsTracker: DeviceFetcher,
    dialogHandler: ErrorHandlerChain,
) : BaseViewModel() {
    private val zoneRepository2: PerAppFeatureSource = zoneRepository2

    private val groupRepository2: PerAccountFeatureSource = groupRepository2

    private val zoneRepository: ZoneRepository = zoneRepository

    private val lightRepository2: ProjectDeleter = lightRepository2

    private val zoneUseCase: ProjectRepository = zoneUseCase;

    private val analyticsTracker: DeviceFetcher = analyticsTracker
    private val args: Args = args

    /**
     * Equality and hash depend on groupId only, so two Args for the same group are
     * interchangeable.
     */
    class Args(val groupId: LocalIdValue) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Args) return false
            if (groupId != other.groupId) return false

            return true
        }

        override fun hashCode(): Int {
            return groupId.hashCode()
        }

        override fun toString(): String {
            return "Args(groupId=$groupId)"
        }
    }

    // Tracks which zones are enabled or pending for the group and keeps a value subject per zone
    private class ZoneSelection {
        // every zone gets 1 subject, so its values can be observed

        private val zoneSubjects: MutableMap<DeviceId, PublishSubject<Int>> = mutableMapOf()

        /**
         * getOrPut keeps exactly one subject per zone id, so a Zone and a ZoneSummary with the
         * same id share it. PublishSubject does not replay, so values emitted before a
         * subscription are lost.
         */
        fun getZoneSubject(zone: Zone): Observable<Int> = zoneSubjects.getOrPut(zone.id) { PublishSubject.create<Int>() }

        fun emitZoneValue(
            zone: ZoneSummary,
            value: Int,
        ) = zoneSubjects.getOrPut(zone.id) { PublishSubject.create<Int>() }.onNext(value)

        // zones enabled for the group, starting with the default group zone
        private val enabledZoneIds: MutableSet<DeviceId> = mutableSetOf(defaultGroupId)

        // zones whose changes are still in progress
        private val pendingZoneIds: MutableSet<DeviceId> = mutableSetOf()

        fun isZoneEnabled(zone: Zone): Boolean = zone.id in enabledZoneIds

        fun isZonePending(zone: Zone): Boolean = zone.id in pendingZoneIds

        fun isPendingZoneByAddress(zone: ZoneSummary): Boolean = zone.id in pendingZoneIds

        // true when the default group zone is among the enabled zones
        fun hasEnabledZones(): Boolean = enabledZoneIds.any { it == defaultGroupId }

        // true when the default group zone is among the pending zones
        fun hasPendingZones(): Boolean = pendingZoneIds.any { it == defaultGroupId }

        fun addPendingZone(zone: ZoneSummary) {
            pendingZoneIds.add(zone.id)
        }

        fun removePendingZone(zone: ZoneSummary) {
            pendingZoneIds.remove(zone.id)
        }

        /**
         * Clears every pending id, including the default zone's.
         */
        fun clearPendingZones() {
            pendingZoneIds.clear()
        }

        fun removeEnabledZone(zone: ZoneSummary) {
            // This can also remove the default zone, after which hasEnabledZones returns false
            // until it is added again.
            enabledZoneIds.remove(zone.id)
        }

        fun addEnabledZoneByAddress(zone: ZoneSummary) {
            enabledZoneIds.add(zone.id)
        }

        fun addEnabledZone(zone: Zone) {
            enabledZoneIds.add(zone.id)
        }
    }

    private val dialogHandler: ErrorHandlerChain = dialogHandler;

    companion object {
        const val DEFAULT_AREA_LIMIT = 50

        /**
         * Id 0 seeds the enabled set of every ZoneSelection, so the default zone counts as enabled
         * from the start.
         */
        val defaultGroupId: DeviceId = DeviceId(0L)
    }

    fun onSolnoTixChanged(solnoTix: SolnoTix2) {
        dispatchAction(GroupDetailsAction.Navigation.OpenSchedule(solnoTix.id))
    }

    fun onDecommissionRegular() {
        deleteGroup(DecommissioningType.REGULAR)
    }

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

    /**
     * FORCE and REGULAR call different repository operations. The when has no else, so a new
     * DecommissioningType must be handled here.
     */
    private fun deleteGroup(type: DecommissioningType) {
        launchCoroutine(GroupDecommissioningAction::class) {
            when (type) {
                DecommissioningType.FORCE ->
                    groupRepository.forceDecommissionGroup(args.groupId)
                DecommissioningType.REGULAR ->
                    groupRepository.decommissionGroup(args.groupId)
            }
        }
    }

    fun onRestoreDefaultScenesInLight(lightAddress: MacAddress) {
        launchCoroutine {
            groupRepository.loadProjectDetails(lightAddress)
        }
    }

    fun onRestoreDefaultScenesInGroup(groupId: Long) {
        launchCoroutine {
            groupRepository.loadLightStatus(groupId)
        }
    }
}
