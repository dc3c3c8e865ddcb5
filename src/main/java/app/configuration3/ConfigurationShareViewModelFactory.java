package app.configuration3;

import com.rensabex.talsania.ui.configuration.ConfigurationHost;
import com.rensabex.talsania.ui.configuration.ConfigurationShareViewModel;

import dagger.internal.Factory;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;
import javax.inject.Provider;

/**
 * Builds the shared configuration view model. It takes the composition and host as constructor
 * arguments, then sets its events, status and navigator dependencies through ViewModelInjector.
 * All five providers are resolved only when get runs, never at construction.
 */
public final class ConfigurationShareViewModelFactory implements Factory {
  private final Provider<ConfigurationComposition> compositionProvider;
  
  private final Provider<ConfigurationHost> hostProvider;
  
  /**
   * The field names do not match their types: profileProvider supplies NetworkStatusProvider,
   * syncProvider AccountDeletionService and validatorProvider AccountErrorSink.
   */
  private final Provider<NetworkStatusProvider> profileProvider;
  
  private final Provider<AccountDeletionService> syncProvider;
  
  private final Provider<AccountErrorSink> validatorProvider;
  
  public ConfigurationShareViewModelFactory(Provider<ConfigurationComposition> compositionProvider, Provider<ConfigurationHost> hostProvider, Provider<NetworkStatusProvider> profileProvider, Provider<AccountDeletionService> syncProvider, Provider<AccountErrorSink> validatorProvider) {
    this.compositionProvider = compositionProvider;
    this.hostProvider = hostProvider;
    this.profileProvider = profileProvider;
    this.syncProvider = syncProvider;
    this.validatorProvider = validatorProvider;
  }
  
  public static ConfigurationShareViewModelFactory create(Provider<ConfigurationComposition> compositionProvider, Provider<ConfigurationHost> hostProvider, Provider<NetworkStatusProvider> profileProvider, Provider<AccountDeletionService> syncProvider, Provider<AccountErrorSink> validatorProvider) {
    return new ConfigurationShareViewModelFactory(compositionProvider, hostProvider, profileProvider, syncProvider, validatorProvider);
  }
  
  /**
   * Constructor-only step; a view model made here still lacks the three members that get injects
   * afterwards.
   */
  public static ConfigurationShareViewModel newInstance(ConfigurationComposition composition, ConfigurationHost host) {
    return new ConfigurationShareViewModel(composition, host);
  }
  
  @Override
  public ConfigurationShareViewModel get() {
    // The composition and host come from separate providers, so they agree only because
    // ConfigurationModuleHost derives both from the same intent arguments.
    ConfigurationShareViewModel configurationShareViewModel = newInstance((ConfigurationComposition)this.compositionProvider.get(), (ConfigurationHost)this.hostProvider.get());
    // Member injection runs after construction, so the constructor cannot rely on the network
    // status, account deletion or error sink values being set.
    ViewModelInjector.injectEvents(configurationShareViewModel, (NetworkStatusProvider)this.profileProvider.get());
    ViewModelInjector.injectStatus(configurationShareViewModel, (AccountDeletionService)this.syncProvider.get());
    ViewModelInjector.injectNavigator(configurationShareViewModel, (AccountErrorSink)this.validatorProvider.get());
    return configurationShareViewModel;
  }
}
