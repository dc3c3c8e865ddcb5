/*
 * Shows the settings screen. Each row's click calls a view model method, the view model posts a
 * SettingsEvent back, and onEvent turns that event into either a navigation with a forward
 * transition or an external URL. onState only shows or hides the language row. The version label
 * is built once, when the view is created.
 */
package com.rensabex.talsania.ui.settings

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.utils.createNavOptions
import com.rensabex.talsania.utils.withForwardTransition
import databinding.FragmentSettingsBinding
import app.extensions2.showToast
import app.intents.IntentHelper
import com.rensabex.talsania.R
import uistate.SettingsState
import views.TextViewDecorator
import java.util.Calendar

class SettingsFragment : BaseFragment<SettingsState, SettingsEvent>(R.layout.fragment_settings) {

    private val binding by createViewBindingWithDefaults(FragmentSettingsBinding::bind)

    /**
     * Because this is lateinit, reading it before it is assigned throws, so it must be set before
     * provideViewModel is called or any row is clicked.
     */
    lateinit var viewModel: SettingsViewModel
    override fun provideViewModel(): BaseViewModel = viewModel

    private fun onLanguageClick(view: View) {
        viewModel.openLanguage()
    }

    private fun onCookiesClick(view: View) {
        viewModel.openCookies()
    }
    /**
     * The privacy notice has no destination of its own; the view model answers this click with an
     * OpenUrl event.
     */
    private fun onPrivacyNoticeClick(view: View){
        viewModel.openPrivacyNotice()
    }

    private fun onTermsClick(view: View){
        viewModel.openTerms()
    }

    private fun onLicensesClick(view: View){
        viewModel.openLicenses()
    }
    private fun onHelpClick(view: View){
        viewModel.openHelp()
    }

    private fun onAboutClick(view: View){
        viewModel.openAbout()
    }

    private fun showApplicationVersion() {
        // Combines the version line and the copyright year line into one label.
        val text: String = getString(
            R.string.application_version_information,
            getString(R.string.application_version, "2.3.1-b13479"),
            getString(R.string.copyright_year, Calendar.getInstance()[Calendar.YEAR].toString())
        )

        binding.lblApplicationVersion.apply {
            setText(text)
            contentDescription = text
        }
        TextViewDecorator.decorate(binding.lblApplicationVersion)
    }

    /**
     * Every navigation case goes through navigateSafely with freshly built nav options, so each
     * screen opens with the same forward transition.
     */
    override fun onEvent(event: SettingsEvent) {
        when (event) {
            SettingsEvent.OpenLanguage -> {
                navigateSafely(
                    SettingsDirections.languageDirections(),
                    navOptions = createNavOptions().withForwardTransition()
                )
            }
            SettingsEvent.OpenTerms -> {
                // Passing true puts the terms screen into read-only mode, which means the same
                // destination can be opened elsewhere with a different flag.
                navigateSafely(
                    SettingsDirections.termsDirections(true),
                    navOptions = createNavOptions().withForwardTransition()
                )
            }
            is SettingsEvent.OpenUrl -> {
                // requireContext throws if the fragment is no longer attached when this event is
                // handled.
                IntentHelper.openUrl(requireContext(), event.url)
            }
            SettingsEvent.NotImplemented -> {
                // Because of the safe call, the toast is skipped without error when the fragment
                // has no context.
                context?.showToast("Not implemented yet!")
            }
            SettingsEvent.OpenLicenses -> {
                navigateSafely(
                        SettingsDirections.licensesDirections(),
                        navOptions = createNavOptions().withForwardTransition()
                )
            }
            SettingsEvent.OpenCookies -> {
                navigateSafely(
                    SettingsDirections.cookiesDirections(),
                    navOptions = createNavOptions().withForwardTransition()
                )
            }
            SettingsEvent.OpenHelp -> {
                navigateSafely(
                    SettingsDirections.helpDirections(),
                    navOptions = createNavOptions().withForwardTransition()
                )
            }
            SettingsEvent.OpenAbout -> {
                navigateSafely(
                    SettingsDirections.aboutDirections(),
                    navOptions = createNavOptions().withForwardTransition()
                )
            }
        }
    }

    override fun onState(state: SettingsState) {
        // The language row is visible only while the state flag is true; when the flag is false,
        // isVisible sets the row to GONE.
        state.canShowLanguageMenuItem.observe {
            binding.itemLanguage.isVisible = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each listener passes the clicked view to its handler, but no handler uses it; each one
        // only forwards to the view model.
        binding.apply {
            toolbar.setBackButton()
            itemAbout.setOnClickListener { onAboutClick(it) }
            itemCookies.setOnClickListener { onCookiesClick(it) }
            itemPrivacyNotice.setOnClickListener { onPrivacyNoticeClick(it) }
            itemTerms.setOnClickListener { onTermsClick(it)}
            itemLicenses.setOnClickListener{ onLicensesClick(it)}
            itemHelp.setOnClickListener{ onHelpClick(it)}
            itemLanguage.setOnClickListener{ onLanguageClick(it)}
        }

        // The label is filled after the bindings are set up, and it is not refreshed again from
        // state.
        showApplicationVersion()
    }
}
