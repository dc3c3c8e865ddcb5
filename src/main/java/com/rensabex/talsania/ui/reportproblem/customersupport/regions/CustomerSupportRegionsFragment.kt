/*
 * Shows the customer support region picker as a Compose screen and wires its back, contact and
 * region-click callbacks to the injected view model. Events from the view model come back through
 * onEvent and become navigating up, dialling a number or opening a URL. The system back button
 * calls the same view model handler as the on-screen back, so both leave the country list before
 * leaving the screen.
 */
package com.rensabex.talsania.ui.reportproblem.customersupport.regions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.rensabex.talsania.ext.addOnBackPressedCallback
import com.rensabex.talsania.ext.navigateUpOrClose
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.shared.compose.ext.renderRoot
import app.intents.IntentHelper.dialPhone
import app.intents.IntentHelper.openUrl
import javax.inject.Inject

class CustomerSupportRegionsFragment() :
    BaseFragment<ScreenState, AddSolnoTixInfoViewModel>() {

    /**
     * Injected before use; reading this lateinit field earlier, for example in provideViewModel,
     * throws.
     */
    @Inject
    lateinit var viewModel: CustomerSupportRegionsViewModel

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = renderRoot {
        RegionsSupportScreen(
            it,
            viewModel::onBackPressed,
            viewModel::onContactUs,
            viewModel::onRegionClicked
        )
    }

    override fun onEvent(event: AddSolnoTixInfoViewModel) {
        // requireContext throws if the fragment is detached, so dial and URL events must arrive
        // while it is attached.
        when (event) {
            is AddSolnoTixInfoViewModel.NavigateBack -> navigateUpOrClose()
            is AddSolnoTixInfoViewModel.DialPhone -> dialPhone(requireContext(), event.phoneNumber)
            is AddSolnoTixInfoViewModel.OpenUrl -> openUrl(requireContext(), event.url)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addOnBackPressedCallback { viewModel.onBackPressed() }
    }
}
