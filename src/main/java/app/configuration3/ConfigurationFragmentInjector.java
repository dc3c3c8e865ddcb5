/*
 * Stores the configuration view model straight into the fragment's viewModel field; until this
 * runs, the field keeps whatever it held before.
 */
package app.configuration3;

import com.rensabex.talsania.ui.configuration.ConfigurationFragment;
import com.rensabex.talsania.ui.configuration.ConfigurationViewModel;

public abstract class ConfigurationFragmentInjector {
  public static void injectViewModel(ConfigurationFragment fragment, ConfigurationViewModel viewModel) {
    fragment.viewModel = viewModel;
  }
}
