/*
 * Supplies the configuration preview view model by passing the fragment and the injected
 * view-model factory to ConfigurationPreviewViewModelProvider.createViewModel.
 */
package app.configuration.preview;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.configuration.preview.ConfigurationPreviewFragment;
import com.rensabex.talsania.ui.configuration.preview.ConfigurationPreviewViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ConfigurationPreviewModule_ProvideViewModelFactory implements Factory {
  /**
   * Holds no state and the caller passes in the provider module. A null from createViewModel
   * throws inside the check and is never returned.
   */
  public static ConfigurationPreviewViewModel
  provideConfigurationPreviewViewModel(ConfigurationPreviewViewModelProvider module,
                                       ConfigurationPreviewFragment fragment,
                                       InjectedViewModelFactory provider) {
    // The result goes through Preconditions.checkNotNullFromProvides before the cast.
    return (ConfigurationPreviewViewModel)Preconditions.checkNotNullFromProvides(module.createViewModel(fragment, provider));
  }
}
