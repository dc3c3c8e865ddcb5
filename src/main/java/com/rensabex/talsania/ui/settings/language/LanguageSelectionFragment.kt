/*
 * Hosts the language list screen. The view model comes from the lateinit field, which must be
 * assigned before the base class asks for it or the view is created. onViewCreated installs a
 * LanguageListAdapter that sends taps to the view model. onState then pushes each observed
 * language list into that adapter. System configuration changes, watched from onCreate onward, ask
 * the view model to reload.
 */
package com.rensabex.talsania.ui.settings.language

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.databinding.FragmentSettingsLanguageSelectionBinding
import com.rensabex.talsania.ext.popBackOrHideKeyboard
import com.rensabex.talsania.i18n.SystemConfigurationMonitor
import com.rensabex.talsania.i18n.observeConfigurationChanges
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import ui.languages.LanguageSelectionEvent
import ui.languages.LanguageStore

class LanguageSelectionFragment :
    BaseFragment<LanguageStore, LanguageSelectionEvent>(R.layout.fragment_settings_language_selection),
    SystemConfigurationMonitor.SystemConfigurationObserver {

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LanguageSelectionViewModel

    override fun provideViewModel(): BaseViewModel = viewModel

    private val binding by createViewBindingWithDefaults(FragmentSettingsLanguageSelectionBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            popBackOrHideKeyboard()
        }
        // The method reference captures the viewModel instance assigned at this point.
        binding.languageList.adapter = LanguageListAdapter(viewModel::onLanguageSelected)
    }

    /**
     * No selection events are handled on this screen.
     */
    override fun onEvent(event: LanguageSelectionEvent) {
    }

    override fun onState(state: LanguageStore) {
        // This relies on onViewCreated having installed the adapter. If the adapter is missing,
        // including null, or of another type, it throws IllegalArgumentException.
        state.languages.observe { languages ->
            val adapter = binding.languageList.adapter
            if (adapter is LanguageListAdapter) {
                adapter.items = languages
            } else {
                throw IllegalArgumentException(
                    "Adapter is not of type ${LanguageListAdapter::class.java}, but ${adapter?.javaClass}"
                )
            }
        }
    }

    override fun onSystemConfigurationChanged(configuration: Configuration) {
        viewModel.reloadIfLoaded()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment's lifecycle is passed along with the observer, so the subscription is
        // registered against it.
        SystemConfigurationMonitor.instance.observeConfigurationChanges(lifecycle, this)
    }
}
