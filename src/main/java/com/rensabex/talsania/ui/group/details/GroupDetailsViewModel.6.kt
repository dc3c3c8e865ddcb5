package com.rensabex.talsania.ui.group.details

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.applySchedulers
import com.rensabex.talsania.ext.applySchedulersObservable
import com.rensabex.talsania.ext.loadHintState
import com.rensabex.talsania.ext.subscribeTracked
import com.rensabex.talsania.ext.withLoading
import com.rensabex.talsania.ui.common.groupToDetails
import com.rensabex.talsania.ui.dashboard.DashboardViewModel
import repository.DeviceFetcher
import repository.ProjectDeleter
import repository.ProjectRepository
import repository.ReportRangeService
import app.errors.ErrorHandlerChain
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.zipWith
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.logging.Log2 as Logger
import model.LightSummary
import app.model2.ZoneSummary
import persistence.StateRepository
import app.repository2.TalsaNiaRepository
import app.di2.SchedulerSource
import app.repository.ProjectSyncRepository
import model.GroupId

class GroupDetailsViewModel(
    private val dashboardViewModel: DashboardViewModel,
    private val groupRepository: TalsaNiaRepository,
    private val schedulers: SchedulerSource,
    private val stateRepository: StateRepository,
    private val projectSyncRepository: ProjectSyncRepository,
    private val projectDeleter: ProjectDeleter,
    private val projectRepository: ProjectRepository,
    private val reportRangeService: ReportRangeService,
    private val deviceFetcher: DeviceFetcher,
    private val args: Args,
    private val errorHandlerChain: ErrorHandlerChain,
) : BaseViewModel() {

    private var expanded: Boolean = false
    /**
     * Slider values pass through here and are debounced for one second, so moves to 40, 55 and 70
     * within that second write only 70. As a PublishSubject, it drops values sent before init
     * subscribes.
     */
    private val levelSubject = PublishSubject.create<Int>()
    private val zoneService = ZoneTestModes()
    private val groupDisposables = CompositeDisposable()
    private val levelDisposables = CompositeDisposable()

    data class Args(val groupId: GroupId)

    override fun init() {
        // Clearing first means a repeated init leaves only one debounced level pipeline running.
        levelDisposables.clear()
        groupDisposables.clear()
        // Group, lights and list items are built in sequence, then zipped with the stored hint
        // state. The UI updates only once both have arrived.
        pairWithLights(enrichGroup(prepareGroup(groupRepository.observeGroup(args.groupId))))
            .flatMap { pair ->
                createGroupState(pair.first).map { Triple(pair.first, pair.second, it) }
            }
            .zipWith(stateRepository.loadHintState(groupRepository))
            .applySchedulers(schedulers)
            .subscribeTracked(
                { (details, hints) ->
                    val (group, lights, items) = details
                    switches = group.switches
                    state = state.copy(
                        groupDetails = group.groupToDetails(),
                        groupDetailsItems = items,
                        groupAreaIsChangeable = isGroupChanged
                    )
                    state = state.withLights(lights)
                    // Hints are shown only for empty parts of the group that were not dismissed yet.
                    state = state.copy(
                        showEmptyGroupHint = group.lights.isEmpty() && !hints.emptyGroupHintDismissed,
                        showSensorsHint = group.lights.isNotEmpty() && group.sensors.isEmpty() &&
                            !hints.sensorsHintDismissed,
                        showZonesHint = group.lights.isNotEmpty() && group.zones.isEmpty() &&
                            !hints.zonesHintDismissed,
                        showDaylightAreasHint = group.lights.isNotEmpty() && group.daylightAreas.isEmpty() &&
                            !hints.daylightAreasHintDismissed
                    )
                },
                { },
                { disposables.add(it) }
            )

        // Level changes are debounced before being written to the group.
        levelDisposables.add(
            levelSubject.debounce(1L, TimeUnit.SECONDS, schedulers.computation())
                .observeOn(schedulers.main())
                .flatMapSingle { level ->
                    groupRepository.observeGroup(args.groupId).map { Pair(it, level) }
                }
                .flatMapSingle { pair -> groupRepository.setGroupLevel(args.groupId, pair.second) }
                .resumeOnError(schedulers.io(), schedulers.main()) {
                    // A failed level write falls back to a fresh read of the group, so the shown
                    // level matches what is stored and the stream keeps running.
                    groupRepository.observeGroup(args.groupId).toObservable()
                }
                .flatMap { group ->
                    createGroupState(group).map { Pair(group, it) }.toObservable()
                }
                .applySchedulersObservable(schedulers)
                .subscribe({ (group, items) ->
                    val newState = state.copy(
                        groupDetails = group.groupToDetails(),
                        groupDetailsItems = items
                    )
                    // Selections are cleared before the new state is published, so no selection
                    // made against the old level survives.
                    newState.lightSelection.reset()
                    newState.zoneSelection.reset()
                    state = newState
                }, { e ->
                    Logger.error(e)
                    showError(e.message)
                })
        )

        // Observers are removed before re-adding, so repeated init calls do not stack observers
        // and reload the group several times per refresh event.
        dashboardViewModel.groupsRefreshEvent.removeObservers(lifecycleOwner)
        dashboardViewModel.groupsRefreshEvent.observe(lifecycleOwner) {
            groupRepository.observeGroup(args.groupId)
                .applySchedulers(schedulers)
                .subscribeTracked(
                    { group -> state = state.copy(groupDetails = group.groupToDetails()) },
                    { },
                    { disposables.add(it) }
                )
        }
    }

    fun onGroupToggle(checked: Boolean) {
        afterGroupToggle(
            groupRepository.observeGroup(args.groupId).flatMap { group ->
                if (group.lights.isNotEmpty()) {
                    groupRepository.setLightsActive(args.groupId, checked)
                } else {
                    // A group without lights cannot be switched. The error is turned into a
                    // re-read below, which returns the toggle to the group's real state.
                    Single.error(IllegalStateException())
                }
            }.resumeSingleOnError(schedulers.io(), schedulers.main()) {
                groupRepository.observeGroup(args.groupId)
            }
        ).applySchedulers(schedulers)
            .withLoading(this)
            .subscribeHandled { group ->
                state = state.copy(groupDetails = group.groupToDetails())
            }
    }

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
        expanded = false
        groupRepository.observeGroup(args.groupId).flatMap { group ->
            createGroupState(group)
        }.applySchedulers(schedulers).subscribeHandled { items ->
            state = state.copy(
                groupDetailsItems = items,
                groupAreaIsChangeable = isGroupChanged
            )
        }
    }

    fun onIdentifyAction(light: LightSummary) {
        launchTask {
            identify(identifyCommands.identifyLight(groupRepository.getLight(light.address)))
        }
    }

    fun onIdentifyAction(zone: ZoneSummary) {
        launchTask {
            identify(identifyCommands.identifyZone(groupRepository.getZone(zone.id)))
        }
    }

}
