/*
 * Fragment-level bindings for the configuration screen. One method gets the fragment's view model
 * through the injected factory. The other builds the edit mapper on top of the activity's
 * composition, so the mapper reads the same target that the activity chose.
 */
package app.configuration3;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.data.mappers.EditConfigurationMapper;
import com.rensabex.talsania.data.mappers.EditConfigurationValueMapper;
import com.rensabex.talsania.ui.configuration.ConfigurationFragment;
import com.rensabex.talsania.ui.configuration.ConfigurationViewModel;

import app.customersupport.mapping.SuspendFunction;
import app.di.InjectedViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationModule {
  /**
   * ViewModelProvider is keyed to the fragment, so repeated calls for the same fragment return one
   * instance rather than a new one each time.
   */
  public final ConfigurationViewModel provideConfigurationViewModel(ConfigurationFragment fragment, InjectedViewModelFactory provider) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    Intrinsics.checkNotNullParameter(provider, "provider");
    return (ConfigurationViewModel)(new ViewModelProvider(fragment, provider.getViewModelFactory())).get(ConfigurationViewModel.class);
  }
  
  /**
   * The value mapper wraps the composition and the edit mapper wraps the value mapper; the result
   * is exposed only as SuspendFunction.
   */
  public final SuspendFunction provideEditConfigurationMapper(ConfigurationComposition composition) {
    Intrinsics.checkNotNullParameter(composition, "composition");
    return new EditConfigurationMapper(new EditConfigurationValueMapper(composition));
  }
}
