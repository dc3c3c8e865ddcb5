/*
 * Shows the license list as a Compose view inside a fragment typed to LicenseState. renderRoot
 * hands the lambda a state, whose licenses go to LicenseScreen, and its back action calls
 * navigateUpOrClose.
 */
package com.rensabex.talsania.ui.licenses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.navigateUpOrClose
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.shared.compose.ext.renderRoot
import licensing.LicenseState

class LicenseFragment : BaseFragment<LicenseState, Any>() {

    /**
     * Being lateinit, this must be assigned before provideViewModel runs; otherwise reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LicenseViewModel

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = renderRoot {
        LicenseScreen(it.licenses) {
            navigateUpOrClose()
        }
    }
}
