/*
 * Supplies the shared configuration view model for the current activity. Each get call resolves
 * the activity and the injected view model factory, then delegates to
 * ConfigurationModuleHost.provideShareViewModel, which looks the instance up through an
 * activity-keyed ViewModelProvider.
 */
package app.configuration3;

import com.rensabex.talsania.ui.configuration.ConfigurationActivity;
import com.rensabex.talsania.ui.configuration.ConfigurationShareViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;
import javax.inject.Provider;

public final class ShareViewModelFactory implements Factory {
  private final Provider<ConfigurationActivity> activityProvider;
  
  private final ConfigurationModuleHost module;
  
  private final Provider<InjectedViewModelFactory> providerProvider;
  
  public ShareViewModelFactory(ConfigurationModuleHost module, Provider<ConfigurationActivity> activityProvider, Provider<InjectedViewModelFactory> providerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.providerProvider = providerProvider;
  }
  
  public static ShareViewModelFactory create(ConfigurationModuleHost module, Provider<ConfigurationActivity> activityProvider, Provider<InjectedViewModelFactory> providerProvider) {
    return new ShareViewModelFactory(module, activityProvider, providerProvider);
  }
  
  /**
   * Repeated calls for the same activity return the same view model, because ViewModelProvider
   * keeps it in the activity's store. The null check rejects a null result.
   */
  public static ConfigurationShareViewModel provideShareViewModel(ConfigurationModuleHost module, ConfigurationActivity activity, InjectedViewModelFactory provider) {
    return (ConfigurationShareViewModel)Preconditions.checkNotNullFromProvides(module.provideShareViewModel(activity, provider));
  }
  
  @Override
  public ConfigurationShareViewModel get() {
    return provideShareViewModel(this.module, (ConfigurationActivity)this.activityProvider.get(), (InjectedViewModelFactory)this.providerProvider.get());
  }
}
