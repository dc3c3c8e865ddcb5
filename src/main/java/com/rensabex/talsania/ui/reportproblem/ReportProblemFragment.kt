/*
 * Renders the report screen in Compose, routes its callbacks to view-model methods, and handles
 * the events those methods post. An export event becomes a share intent, with each attachment
 * converted to a Uri. The activity then finishes with RESULT_OK whether or not a share intent was
 * started. An OpenUrl event hides the keyboard and opens the link.
 */
package com.rensabex.talsania.ui.reportproblem

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.hideKeyboard
import com.rensabex.talsania.ext.navigateUpOrClose
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.shared.compose.ext.renderRoot
import app.extensions2.ifResolvable
import app.files.BuggyFiles
import app.intents.IntentHelper
import app.resources.AppResourceIds
import app.reportproblem.ReportProblemState

class ReportProblemFragment : BaseFragment<ReportProblemState, ReportProblemEvent>() {
    /**
     * This must be assigned before provideViewModel or onCreateView runs; otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ReportProblemViewModel

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onEvent(event: ReportProblemEvent) {
        when (event) {
            is ReportProblemEvent.ExportRequested -> {
                val sendTo = event.sendTo
                // Without a ticket number a default subject is used.
                val ticketNumber = event.ticketNumber.ifEmpty {
                    requireContext().getString(AppResourceIds.support_default_subject)
                }
                val body = event.body
                // Each attachment File is turned into a Uri through BuggyFiles before it goes into
                // the share intent.
                val files = event.attachments.map { file ->
                    BuggyFiles.getBuggyFileUri(requireContext(), file)
                }
                val shareIntent = IntentHelper.buildShareIntent(sendTo, ticketNumber, body, files)
                val intent = shareIntent.ifResolvable(requireContext())
                // When no intent comes back, no activity is started, but the steps below still
                // close the screen.
                if (intent != null) {
                    startActivity(intent)
                }
                val issueReportedActivity = requireActivity()
                issueReportedActivity.hideKeyboard()
                // RESULT_OK is reported even when no share intent was started, so the caller
                // cannot tell whether the report was actually sent.
                issueReportedActivity.setResult(Activity.RESULT_OK)
                issueReportedActivity.finish()
            }
            is ReportProblemEvent.OpenUrl -> {
                val activity = requireActivity()
                activity.hideKeyboard()
                IntentHelper.openUrl(requireContext(), event.url)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val fragment = this
        // The returned ComposeView is the fragment's whole view. Each screen callback maps
        // directly to one view-model method, apart from back navigation, which stays in the
        // fragment.
        return fragment.renderRoot {
            ReportProblemScreen(
                it,
                onNavigateBack = { fragment.navigateUpOrClose() },
                onProblemReport = viewModel::onExport,
                onDescriptionChange = viewModel::onDescriptionChanged,
                onTicketNumberChange = viewModel::onTicketNumberChanged,
                onPrivacyNotice = viewModel::onPrivacyPolicy
            )
        }
    }
}
