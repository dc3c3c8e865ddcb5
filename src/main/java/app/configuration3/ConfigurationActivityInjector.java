/*
 * Stores the shared configuration view model straight into the activity's viewModel field; until
 * this runs, the field keeps whatever it held before.
 */
package app.configuration3;

import com.rensabex.talsania.ui.configuration.ConfigurationActivity;
import com.rensabex.talsania.ui.configuration.ConfigurationShareViewModel;

public abstract class ConfigurationActivityInjector {
  public static void injectShareViewModel(ConfigurationActivity activity, ConfigurationShareViewModel model) {
    activity.viewModel = model;
  }
}
