/*
 * Lists the one-shot events the view model posts to the fragment: share a report with attachments,
 * or open a URL.
 */
package com.rensabex.talsania.ui.reportproblem

import java.io.File

sealed class ReportProblemEvent {
    class ExportRequested(
        val sendTo: String,
        val body: String,
        val ticketNumber: String,
        val attachments: List<File>
    ) : ReportProblemEvent()
    class OpenUrl(val url: String) : ReportProblemEvent()
}
