/*
 * Shows a read-only preview of one configuration: its name, description, timestamp and list of
 * values, plus two tappable texts that lead to editing or template selection. onViewCreated runs
 * setupViews, which sets the toolbar title from configurationHost, attaches the click handlers and
 * installs the list adapter. onState relies on that adapter already being in place. Taps are
 * forwarded to the view model, and onEvent turns each PreviewEvent into navigation with a forward
 * transition. viewModel and configurationHost are lateinit and must be assigned before the view is
 * created.
 */
package com.rensabex.talsania.ui.configuration.preview

import android.os.Bundle
import android.view.View
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.databinding.FragmentConfigurationPreviewBinding
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.ui.configuration.ConfigurationHost
import com.rensabex.talsania.utils.createNavOptions
import com.rensabex.talsania.utils.withForwardTransition
import app.configuration.preview.SettingsRow
import app.util2.DateFormats
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue

class ConfigurationPreviewFragment :
  BaseFragment<SettingsRow, PreviewEvent>(R.layout.fragment_configuration_preview) {

  private val binding by createViewBindingWithDefaults(FragmentConfigurationPreviewBinding::bind)
  /**
   * If this is read before assignment, provideViewModel or a click handler throws
   * UninitializedPropertyAccessException.
   */
  lateinit var viewModel: ConfigurationPreviewViewModel
  lateinit var configurationHost: ConfigurationHost

  override fun provideViewModel(): BaseViewModel = viewModel

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupViews()
  }

  override fun onEvent(event: PreviewEvent) {
    when (event) {
      PreviewEvent.SelectTemplateEvent ->
        navigateSafely(
          PreviewResources.factory.actionSelectTemplate(),
          createNavOptions().withForwardTransition()
        )
      PreviewEvent.EditEvent ->
        navigateSafely(
          PreviewResources.factory.actionEdit(),
          createNavOptions().withForwardTransition()
        )
    }
  }

  override fun onState(state: SettingsRow) = with(binding) {
    // A null name falls back to the default-configuration text when isDefault is true, and to the
    // unnamed text otherwise.
    state.configuration.consume { config ->
      labelTwo.text = config.name ?: getString(
        if (config.isDefault) R.string.default_configuration_name else R.string.unnamed_configuration
      )
      lblConfigurationDescription.text = config.description
      // The description is hidden when it is null, empty or whitespace only, such as "  ".
      lblConfigurationDescription.visibility = if (config.description.isNullOrBlank()) {
        View.GONE
      } else {
        View.VISIBLE
      }
      // Date and time are formatted separately and combined into a single string; a null timestamp
      // leaves the text null and the view hidden below.
      lblConfigurationTimestamp.text = config.timestamp?.let {
        getString(
          R.string.configuration_timestamp,
          it.format(DateFormats.dateDotted),
          it.format(DateFormats.timeOnly)
        )
      }
      lblConfigurationTimestamp.visibility = if (config.timestamp == null) {
        View.GONE
      } else {
        View.VISIBLE
      }
      // The list is always set up with this adapter in setupViews
      val adapter = listConfigurationValues.adapter
      // This throws IllegalArgumentException if state arrives before setupViews has installed the
      // adapter, while the adapter is still null.
      require(adapter is ConfigurationPreviewAdapter) {
        "Adapter is not of type ${ConfigurationPreviewAdapter::class.java}, but ${adapter?.javaClass}"
      }
      // Only ConfigurationValue elements are kept; nulls and any other element types are dropped.
      adapter.items = config.configurationValues.filterIsInstance<ConfigurationValue>()
    }
    state.subtitle.consume { subtitle -> toolbar.setSubtitle(subtitle) }
    // A disabled title also stops its template-selection click from firing.
    state.isChooseFromProfilesEnabled.consume { isChooseFromProfilesEnabled ->
      titleText.isEnabled = isChooseFromProfilesEnabled
    }
  }

  private fun setupViews() {
    with(binding) {
      setupToolbar()

      // A tap on the subtitle requests editing, and a tap on the title requests template
      // selection.
      subtitleText.setOnClickListener(::onFirstButtonClick)
      titleText.setOnClickListener(::onSecondButtonClick)

      listConfigurationValues.run {
        // This tells RecyclerView that the list's own size does not change when the adapter's
        // contents change.
        setHasFixedSize(true)
        adapter = ConfigurationPreviewAdapter()
      }
    }
  }

  private fun onFirstButtonClick(view: View) {
    viewModel.onEditClicked()
  }

  private fun onSecondButtonClick(view: View) {
    viewModel.onSelectTemplateClicked()
  }

  private fun FragmentConfigurationPreviewBinding.setupToolbar() {
    toolbar.setBackButton()
    // The when covers every ConfigurationHost case, so adding a new host breaks compilation here
    // until a title is chosen for it.
    toolbar.title = when (configurationHost) {
      ConfigurationHost.ZONE -> getString(R.string.zone_configuration)
      ConfigurationHost.GROUP -> getString(R.string.group_configuration)
      ConfigurationHost.LIGHT -> getString(R.string.light_configuration)
    }
  }
}
