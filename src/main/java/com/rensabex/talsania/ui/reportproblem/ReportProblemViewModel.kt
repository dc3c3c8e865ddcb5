/*
 * Keeps the typed description and ticket number in fields and copies them into ReportProblemState
 * after each change. A feature-flag lookup starts when the view model is created and decides
 * whether the ticket-number input is shown; onLoad waits for it. onExport has the reporter build a
 * report from the trimmed description, then posts an ExportRequested event with the fixed support
 * address, the report body, the current ticket number and the log file.
 */
package com.rensabex.talsania.ui.reportproblem

import androidx.lifecycle.viewModelScope
import com.rensabex.talsania.arch.BaseViewModel
import kotlinx.coroutines.async
import com.rensabex.talsania.data.models.Feature
import app.features.PerAppFeatureSource
import app.reportproblem.ReportProblemState
import app.report.ProblemReporter

class ReportProblemViewModel(
    private val exportReportProblemUseCase: ProblemReporter,
    private val appFeatureFlags: PerAppFeatureSource
) : BaseViewModel() {

    /**
     * These two fields are the source of truth; published state is always rebuilt from them rather
     * than read back.
     */
    private var description = ""
    private var ticketNumber = ""
    /**
     * Runs in viewModelScope from construction, so the flag check can already be in progress
     * before onLoad awaits it. It is cancelled along with the scope.
     */
    private val shouldShowTicketNumberInput = viewModelScope.async {
        appFeatureFlags.isFeatureEnabled(Feature.PerApp.CUSTOMER_SUPPORT)
    }

    fun onDescriptionChanged(description: String) {
        this.description = description
        publishState()
    }

    fun onExport() {
        // The description is trimmed and captured before launching, so edits made while the report
        // is being built do not change this report.
        val finalDescription = description.trim()
        launchWithBlockingLoading {
            val report = exportReportProblemUseCase.sendReport(finalDescription)
            postEvent(
                ReportProblemEvent.ExportRequested(
                    sendTo = EXPORT_EMAILS,
                    body = report.body,
                    ticketNumber = ticketNumber,
                    attachments = listOf(report.logsFile)
                )
            )
        }
    }

    fun onPrivacyPolicy() {
        postEvent(ReportProblemEvent.OpenUrl(PRIVACY_POLICY_URL))
    }

    fun onTicketNumberChanged(ticketNumber: String) {
        this.ticketNumber = ticketNumber
        publishState()
    }

    override fun onLoad() {
        launchWithBlockingLoading {
            setData(
                currentOrDefaultState().run {
                    // The first copy argument is the awaited flag. The rest are resolved inside
                    // run against the current state.
                    copy(this@ReportProblemViewModel.shouldShowTicketNumberInput.await(), isSubmitEnabled, description, ticketNumber, contactEmail)
                }
            )
            publishState()
        }
    }

    /**
     * Until any data has been set, a default state is built with the input hidden and submit
     * enabled only for non-blank text. For example, a description of "   " gives false and " a"
     * gives true.
     */
    private fun currentOrDefaultState(): ReportProblemState = currentData as ReportProblemState?
        ?: ReportProblemState(
            false,
            description.trim().isNotBlank(),
            description,
            ticketNumber,
            EXPORT_EMAILS
        )

    private fun publishState() {
        setData(
            currentOrDefaultState().run {
                // Submit availability is recomputed from the live description. isNotBlank on
                // untrimmed text agrees with the trimmed check in the default state.
                copy(shouldShowTicketNumberInput, this@ReportProblemViewModel.description.isNotBlank(),
                    this@ReportProblemViewModel.description, this@ReportProblemViewModel.ticketNumber, contactEmail)
            }
        )
    }

    companion object {
        /**
         * This address is both the export recipient and the contactEmail in the default state.
         */
        private const val EXPORT_EMAILS = "support@vendor.example"
        private const val PRIVACY_POLICY_URL = "https://www.vendor.example/global/legal/privacy/legal-information/privacy-notice"
    }
}
