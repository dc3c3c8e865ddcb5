/*
 * Hosts the customer support screen in a fragment. The Compose content forwards button taps to the
 * view model, which sends events back through onEvent, and onEvent turns each one into navigation
 * or a confirmation dialog. The email tap goes straight to the problem report destination. The
 * call tap first shows a dialog and navigates only if the user confirms.
 */
package com.rensabex.talsania.ui.reportproblem.customersupport.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.rensabex.talsania.R
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ext.navigateUpOrClose
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.shared.compose.ext.renderRoot
import com.rensabex.talsania.utils.createNavOptions
import com.rensabex.talsania.utils.withForwardTransition
import app.support3.CustomerSupportServicesState
import app.support3.CustomerSupportServicesViewModel
import dialog.setNegativeButtonDismiss
import app.support3.CustomerSupportServicesEvent as Event

class CustomerSupportServicesFragment :
    BaseFragment<CustomerSupportServicesState, Event>() {

    /**
     * This must be set before provideViewModel or the screen callbacks read it, because reading an
     * unset lateinit property throws.
     */
    lateinit var viewModel: CustomerSupportServicesViewModel

    override fun provideViewModel() = viewModel

    override fun onEvent(event: Event) {
        when (event) {
            is Event.EmailClicked ->
                navigateSafely(
                    Args.reportProblemDestination(),
                    createNavOptions().withForwardTransition(),
                )

            is Event.CallClicked -> showCallDialog()
        }
    }

    @Suppress("LongMethod", "MagicNumber")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        // The state handed in by renderRoot is ignored, so the screen only wires its callbacks to
        // the view model and to back navigation.
        return renderRoot { _: CustomerSupportServicesState ->
            CustomerSupportScreen(
                onNavigateBack = this::navigateUpOrClose,
                onCallUs = viewModel::onCallClicked,
                onProblemReport = viewModel::onEmailClicked,
            )
        }
    }

    /**
     * This builds the dialog from commonStateBinding. Cancel only dismisses it, so nothing
     * navigates unless the positive button is pressed.
     */
    private fun showCallDialog() {
        commonStateBinding
            .setTitle(R.string.rp_cs_call_dialog_title)
            .setMessage(R.string.rp_cs_call_dialog_message)
            .setPositiveButton(R.string.rp_cs_call_dialog_call) { _, _ ->
                navigateSafely(
                    Args.callSupportDestination(),
                    createNavOptions().withForwardTransition(),
                )
            }
            .setNegativeButtonDismiss(R.string.dialog_title_cancel)
            .show()
    }
}
