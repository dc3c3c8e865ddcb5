/*
 * Builds the fragment's configuration view model from the shared view model, the composition and
 * the edit mapper. It then injects events, status and navigator through ViewModelInjector in the
 * same order as the shared factory. Every provider is read only inside get, so one call pulls one
 * value from each.
 */
package app.configuration3;

import com.rensabex.talsania.ui.configuration.ConfigurationShareViewModel;
import com.rensabex.talsania.ui.configuration.ConfigurationViewModel;

import dagger.internal.Factory;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.customersupport.mapping.SuspendFunction;
import app.observe.ViewModelInjector;
import javax.inject.Provider;

public final class ConfigurationViewModelProviderFactory implements Factory {
  private final Provider<ConfigurationComposition> compositionProvider;
  
  /**
   * Despite its name, this provider supplies the SuspendFunction that becomes the view model's
   * mapper argument.
   */
  private final Provider<SuspendFunction> lightCacheProvider;
  
  private final Provider<NetworkStatusProvider> profileProvider;
  
  /**
   * When it is backed by the activity-scoped ViewModelProvider lookup, each fragment's view model
   * receives the same shared instance rather than its own copy.
   */
  private final Provider<ConfigurationShareViewModel> shareViewModelProvider;
  
  private final Provider<AccountDeletionService> syncProvider;
  
  private final Provider<AccountErrorSink> validatorProvider;
  
  public ConfigurationViewModelProviderFactory(Provider<ConfigurationShareViewModel> shareViewModelProvider, Provider<ConfigurationComposition> compositionProvider, Provider<SuspendFunction> lightCacheProvider, Provider<NetworkStatusProvider> profileProvider, Provider<AccountDeletionService> syncProvider, Provider<AccountErrorSink> validatorProvider) {
    this.shareViewModelProvider = shareViewModelProvider;
    this.compositionProvider = compositionProvider;
    this.lightCacheProvider = lightCacheProvider;
    this.profileProvider = profileProvider;
    this.syncProvider = syncProvider;
    this.validatorProvider = validatorProvider;
  }
  
  public static ConfigurationViewModelProviderFactory create(Provider<ConfigurationShareViewModel> shareViewModelProvider, Provider<ConfigurationComposition> compositionProvider, Provider<SuspendFunction> lightCacheProvider, Provider<NetworkStatusProvider> profileProvider, Provider<AccountDeletionService> syncProvider, Provider<AccountErrorSink> validatorProvider) {
    return new ConfigurationViewModelProviderFactory(shareViewModelProvider, compositionProvider, lightCacheProvider, profileProvider, syncProvider, validatorProvider);
  }
  
  /**
   * Covers construction only; the caller must still apply the three ViewModelInjector calls that
   * get performs.
   */
  public static ConfigurationViewModel newInstance(ConfigurationShareViewModel shareViewModel, ConfigurationComposition composition, SuspendFunction mapper) {
    return new ConfigurationViewModel(shareViewModel, composition, mapper);
  }
  
  @Override
  public ConfigurationViewModel get() {
    ConfigurationViewModel configurationViewModel = newInstance((ConfigurationShareViewModel)this.shareViewModelProvider.get(), (ConfigurationComposition)this.compositionProvider.get(), (SuspendFunction)this.lightCacheProvider.get());
    // Injection follows construction, so nothing set here is available inside the
    // ConfigurationViewModel constructor.
    ViewModelInjector.injectEvents(configurationViewModel, (NetworkStatusProvider)this.profileProvider.get());
    ViewModelInjector.injectStatus(configurationViewModel, (AccountDeletionService)this.syncProvider.get());
    ViewModelInjector.injectNavigator(configurationViewModel, (AccountErrorSink)this.validatorProvider.get());
    return configurationViewModel;
  }
}
