/*
 * Screen for removing a gateway: the check button asks the view model to verify removal, and the
 * finish button asks it to dismiss. Results come back as a RemoveGatewayState through renderState
 * or as a Dismiss event through onEvent. Each status decides the instruction image, both texts and
 * which of the two buttons is shown.
 */
package com.rensabex.talsania.ui.deviceadd.gateways.decommissioning

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.rensabex.talsania.databinding.FragmentGatewayRemoveBinding
import com.rensabex.talsania.ext.popBackOrHideKeyboard
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBinding
import app.extensions2.beginDelayedTransition
import javax.inject.Inject
import com.rensabex.talsania.R

class RemoveGatewayFragment : BaseFragment<RemoveGatewayState, RemoveGatewayAction>(R.layout.fragment_gateway_remove) {
    private val binding by createViewBinding(FragmentGatewayRemoveBinding::bind)

    @Inject
    lateinit var viewModel: RemoveGatewayViewModel
    /**
     * Returns the lateinit field, so it must be injected before this is called or Kotlin throws on
     * access.
     */
    override fun provideViewModel(): RemoveGatewayViewModel = viewModel

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setupToolbar(binding.toolbar)
        // Finish is visible only in Decommissioned, so dismiss is offered after a successful
        // removal.
        binding.btnFinish.setOnClickListener { viewModel.dismiss() }
        // Check stays visible in Checking and NotDecommissioned, so a failed check can be retried.
        binding.btnCheck.setOnClickListener { viewModel.checkStatus() }
    }

    override fun onEvent(event: RemoveGatewayAction) {
        when (event) {
            RemoveGatewayAction.Dismiss -> popBackOrHideKeyboard()
        }
    }

    override fun renderState(state: RemoveGatewayState) =
        with(binding) {
            // Animates the visibility and text changes set below; view is null once the fragment's
            // view is gone, and the call is then skipped.
            view?.beginDelayedTransition()
            // Every view field is set from the one status given to this block, so the screen never
            // shows text or buttons from two statuses at once.
            state.getState().consumePending { status ->
                imgInstructions.isVisible = status == RemoveGatewayState.Status.Checking
                detailText.text =
                    when (status) {
                        RemoveGatewayState.Status.Checking -> getString(R.string.titleExDevicesOffline)
                        RemoveGatewayState.Status.NotDecommissioned -> getString(R.string.titleResetAgain)
                        RemoveGatewayState.Status.Decommissioned -> getString(R.string.titleResetWorked)
                    }
                nameText.text =
                    when (status) {
                        RemoveGatewayState.Status.Checking -> getString(R.string.conCheckCloudOne)
                        RemoveGatewayState.Status.NotDecommissioned -> getString(R.string.conLetLinkClosed)
                        // Decommissioned clears the second line rather than leaving the previous
                        // status's text on screen.
                        RemoveGatewayState.Status.Decommissioned -> ""
                    }
                // Together with btnFinish, this shows exactly one button for each status, e.g.
                // Checking shows check only and Decommissioned shows finish only.
                btnCheck.isVisible =
                    status == RemoveGatewayState.Status.Checking ||
                    status == RemoveGatewayState.Status.NotDecommissioned
                btnFinish.isVisible = status == RemoveGatewayState.Status.Decommissioned
            }
        }
}
