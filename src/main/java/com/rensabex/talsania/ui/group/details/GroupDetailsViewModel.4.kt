package com.rensabex.talsania.ui.group.details

import androidx.annotation.Keep
import app.di2.SchedulerSource
import app.features.PerAccountFeatureSource
import app.features.PerAppFeatureSource
import app.identification.GroupIdentification
import app.model2.Light2
import app.model2.Sensor
import app.model2.ZoneSummary
import app.model3.ByteString
import app.model3.LocalIdValue
import app.repository.ProjectSyncRepository
import app.repository2.TalsaNiaRepository
import app.util3.toPair
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.data.DecommissioningType
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.sharesRangeWith
import com.rensabex.talsania.data.models.Feature
import com.rensabex.talsania.sdk.ext.allLightsSameAsGroup
import com.rensabex.talsania.ui.models.BannerType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import options.createSensorOptions
import repository.DecommissioningService
import repository.DeviceFetcher
import repository.ProjectDeleter
import repository.ProjectRepository
import repository.ReportRangeService

@HiltViewModel
@Keep
class GroupDetailsViewModel
@Inject
constructor(
    private val groupRepository: TalsaNiaRepository,
    private val lightRepository: ProjectSyncRepository,
    private val schedulers: SchedulerSource,
    private val groupRepository2: PerAppFeatureSource,
    private val zoneRepository: PerAccountFeatureSource,
    private val bannerRepository: ReportRangeService,
    private val lightRepository2: ProjectDeleter,
    private val cache: GroupIdentification,
    private val zoneUseCase: ProjectRepository,
    private val decommissioningUseCase: DecommissioningService,
    private val analyticsTracker: DeviceFetcher,
    private val args: Args
) :
    BaseViewModel<GroupDetailsState, GroupDetailsAction, EmptyEvent?>() {
    private data class ZoneSelection(
        val key: String,
        val zone: ZoneSummary
    )

    @Keep
    data class Args(val groupId: LocalIdValue)


    companion object {
        val DEFAULT_GROUP_ID = LocalIdValue(0L)
        const val DEFAULT_AREA_LIMIT = 6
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
            versions.any { left -> versions.any { !left.sharesRangeWith(it) } }
        }

    private fun isLightSupported(light: Light): Boolean = cache.isSupported(light.deviceType)

    // Falls back to a state with all defaults while none is set yet.
    private fun buildState(): GroupDetailsState = state ?: GroupDetailsState()

    // The group is reloaded after saving so that the zone list reflects the light's new area
    // before state is updated.
    private suspend fun moveLightToSolnoTix(macAddress: ByteString, zoneId: Long) {
        zoneUseCase.saveProject(zoneId, macAddress)
        val lightSettings = groupRepository.loadLightSettings(args.groupId)
        val zones = buildZoneUiModels(lightSettings).items()
        setData(buildState().copy(zones = zones))
    }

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
            .subscribe { postEvent(GroupDetailsAction.Navigation.OpenDecommissionLight) }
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
    fun onSensorOptionsAction(sensor: Sensor) {
        launchWithBlockingLoading {
            val group = groupRepository.loadLightSettings(args.groupId)
            postEvent(GroupDetailsAction.Options.SelectTheme(createSensorOptions(sensor, group)))
        }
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
}
