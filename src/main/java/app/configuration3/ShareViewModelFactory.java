package app.configuration3;

import com.rensabex.talsania.ui.configuration.ConfigurationActivity;
import com.rensabex.talsania.ui.configuration.ConfigurationShareViewModel;

import app.configuration3.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;
import app.provider.Provider2;

/**
 * Retrieves the share view model through the activity's ViewModelProvider instead of constructing
 * one.
 */
public final class ShareViewModelFactory implements Factory {
  private final Provider2<ConfigurationActivity> activityProvider;
  
  private final ConfigurationModuleHost module;
  
  private final Provider2<InjectedViewModelFactory> providerProvider;
  
  public ShareViewModelFactory(ConfigurationModuleHost module, Provider2<ConfigurationActivity> activityProvider, Provider2<InjectedViewModelFactory> providerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.providerProvider = providerProvider;
  }
  
  public static ShareViewModelFactory create(ConfigurationModuleHost module, Provider2<ConfigurationActivity> activityProvider, Provider2<InjectedViewModelFactory> providerProvider) {
    return new ShareViewModelFactory(module, activityProvider, providerProvider);
  }
  
  public static ConfigurationShareViewModel provideShareViewModel(ConfigurationModuleHost module, ConfigurationActivity activity, InjectedViewModelFactory provider) {
    return (ConfigurationShareViewModel)Preconditions.e(module.provideShareViewModel(activity, provider));
  }
  
  @Override
  public ConfigurationShareViewModel get() {
    // Repeated get() calls against the same activity return the same share view model while that
    // activity's store lives.
    return provideShareViewModel(this.module, (ConfigurationActivity)this.activityProvider.get(), (InjectedViewModelFactory)this.providerProvider.get());
  }
}
