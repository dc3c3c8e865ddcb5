/*
 * Static helper that asks ConfigurationModule for the fragment's view model and rejects a null
 * result with Dagger's checkNotNullFromProvides.
 */
package app.configuration3;

import com.rensabex.talsania.ui.configuration.ConfigurationFragment;
import com.rensabex.talsania.ui.configuration.ConfigurationViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class ConfigurationViewModelFactory implements Factory {
  public static ConfigurationViewModel provideInstance(ConfigurationModule module, ConfigurationFragment fragment, InjectedViewModelFactory provider) {
    return (ConfigurationViewModel)Preconditions.checkNotNullFromProvides(module.provideConfigurationViewModel(fragment, provider));
  }
}
