/*
 * Drives the group info screen by loading the group, its site, the latest interval energy reading
 * and whether the report is outdated into GroupInfoState, and by turning user actions into
 * GroupInfoEvent posts. Every repository call runs inside launchWithBlockingLoading, and results
 * reach the screen through setData or postEvent. Args supplies the group id, whose value is passed
 * to each repository and use-case call. Report generation first goes through a check whose
 * ActionState either picks a dialog event or generates the report at once.
 */
package com.rensabex.talsania.ui.group.info

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.common.groupToDetails
import com.rensabex.talsania.ui.common.projectToViewModel
import com.rensabex.talsania.ui.dashboard.DashboardViewModel
import com.rensabex.talsania.components.usecase.ActionState
import model.GroupId
import app.model2.EnergyReport
import app.repository2.TalsaNiaRepository
import repository.IntervalEnergyReadingsSource
import repository.LightFetcher
import repository.TimedEnergyFetcher
import java.time.ZonedDateTime

/**
 * shared is the dashboard's view model, used here only to request a refresh.
 */
class GroupInfoViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val args: Args,
    private val shared: DashboardViewModel,
    private val isEnergyReportOutdatedUseCase: LightFetcher,
    private val checkNewEnergyReportUseCase: TimedEnergyFetcher,
    private val getEnergyReportLastIntervalUseCase: IntervalEnergyReadingsSource,
) :
    BaseViewModel() {

    // Reports how many lights of the group did not deliver a report.
    private suspend fun generateNewReport() {
        // Generates the report first, then loads the group to get its light total for the missing
        // count below.
        val compositeReport = talsaNia.generateEnergyReport(args.groupId.value)
        val queriedGroup = talsaNia.loadGroupById(args.groupId.value)
        reloadIfLoaded()
        // Example: 10 lights and 7 reports give 3, which is posted as MissingReports; a difference
        // of 0 or less posts nothing.
        val missingReports = queriedGroup.totalLightsCount - compositeReport.reports.size
        if (missingReports > 0) {
            postEvent(GroupInfoEvent.MissingReports(missingReports))
        }
    }

    /**
     * Falls back to a default GroupInfoState when no data has been set, so update always has a
     * base.
     */
    private val currentState: GroupInfoState
        get() = (currentData as GroupInfoState?) ?: GroupInfoState()

    /**
     * Generates without the ActionState check that onGenerateNewReportEvent makes.
     */
    fun generateNewReportConfirmed() {
        launchWithBlockingLoading { generateNewReport() }
    }

    fun onEditAction() {
        launchWithBlockingLoading {
            val group = talsaNia.loadGroupById(args.groupId.value)
            postEvent(GroupInfoEvent.EditGroup(groupToDetails(group)))
        }
    }

    fun onGenerateNewReportEvent() {
        launchWithBlockingLoading {

            // Each ActionState maps to one outcome: Failed asks for confirmation, Succeeded shows
            // the pending dialog, Idle shows unavailable, and Loading generates at once.
            when (checkNewEnergyReportUseCase.check(args.groupId.value)) {
                ActionState.Failed -> {
                    postEvent(GroupInfoEvent.ShowConfirmDialog)
                }
                ActionState.Succeeded -> {
                    postEvent(GroupInfoEvent.ShowReportPending)
                }
                ActionState.Idle -> {
                    postEvent(GroupInfoEvent.ShowReportUnavailable)
                }
                ActionState.Loading -> {
                    generateNewReport()
                }
            }
        }
    }

    fun refreshDashboard() {
        // Asks the shared dashboard model to refresh as well as reloading this screen.
        shared.requestRefresh()
        reloadIfLoaded()
    }

    fun onNetworkRefresh() {
        launchWithBlockingLoading {
            // Loads the group again and sends it as an event rather than updating state.
            val group = talsaNia.loadGroupById(args.groupId.value)
            postEvent(GroupInfoEvent.RefreshGroup(groupToDetails(group)))
        }
    }

    fun onHistoryClick() {
        // Needs no repository call, so it posts directly without a loading coroutine.
        postEvent(GroupInfoEvent.ToHistoricalReport(args.groupId))
    }

    data class Args(val groupId: GroupId)

    override fun onLoad() {
        launchWithBlockingLoading {
            // All reads run one after another in the same coroutine; a null interval selects the
            // empty-report branch below.
            val energyReportLastInterval =
                getEnergyReportLastIntervalUseCase.getLastIntervalEnergyReadings(args.groupId.value)

            val group = talsaNia.loadGroupById(args.groupId.value)
            val site = talsaNia.loadProjectByGroup(args.groupId.value)
            val isReportOutdated = isEnergyReportOutdatedUseCase.isEnergyReportOutdated(args.groupId.value)
            val status =
                if (isReportOutdated) GroupInfoState.EnergyReportStatus.OUTDATED
                else GroupInfoState.EnergyReportStatus.VALID
            // With an interval, its readings and date fill the report and true is passed; the
            // fourth report field stays null in both branches.
            if (energyReportLastInterval != null) {
                setData(
                    currentState.update(
                        EnergyReport(
                            energyReportLastInterval.previousReading,
                            energyReportLastInterval.currentReading,
                            energyReportLastInterval.interval,
                            null,
                            energyReportLastInterval.date
                        ),
                        true,
                        groupToDetails(group),
                        projectToViewModel(site),
                        status
                    )
                )
            } else {
                setData(
                    // No interval available yet: an empty report dated now
                    currentState.update(
                        EnergyReport(
                            null,
                            null,
                            null,
                            null,
                            ZonedDateTime.now()
                        ),
                        false,
                        groupToDetails(group),
                        projectToViewModel(site),
                        status,
                    )
                )
            }

        }
    }
}
