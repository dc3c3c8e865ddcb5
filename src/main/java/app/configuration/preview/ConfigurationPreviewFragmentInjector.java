/*
 * Assigns the view model and the configuration host straight into a ConfigurationPreviewFragment's
 * fields, one static setter per field, so the fragment's dependencies can be filled in after it is
 * constructed.
 */
package app.configuration.preview;

import com.rensabex.talsania.ui.configuration.ConfigurationHost;
import com.rensabex.talsania.ui.configuration.preview.ConfigurationPreviewFragment;
import com.rensabex.talsania.ui.configuration.preview.ConfigurationPreviewViewModel;

public abstract class ConfigurationPreviewFragmentInjector {
  public static void injectViewModel(ConfigurationPreviewFragment fragment, ConfigurationPreviewViewModel viewModel) {
    fragment.viewModel = viewModel;
  }

  public static void injectConfigurationHost(ConfigurationPreviewFragment fragment, ConfigurationHost configurationHost) {
    fragment.configurationHost = configurationHost;
  }
}
