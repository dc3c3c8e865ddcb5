/*
 * Builds an AccountDetailsViewModel each time get() is called, in two phases: newInstance
 * constructs it from the repository, consent store and string resolver, then ViewModelInjector
 * sets three more members on the finished object. The six providers are captured at construction
 * and read only inside get(). A dependency that cannot be supplied therefore fails when the view
 * model is requested, not when the factory is created.
 */
package accountdetails;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.account2.ConsentStore;
import app.connectivity.NetworkStatusProvider;
import app.i18n.StringResourceProvider;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.accountdetails.AccountDetailsViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountDetailsViewModelFactory implements Factory<AccountDetailsViewModel> {
  private final Provider<TalsaNiaRepository> sdkProvider;

  private final Provider<ConsentStore> repositoryProvider;

  private final Provider<StringResourceProvider> compositionProvider;

  private final Provider<NetworkStatusProvider> notificationEffectsProvider;

  private final Provider<AccountDeletionService> commandProvider;

  private final Provider<AccountErrorSink> loggerProvider;

  public AccountDetailsViewModelFactory(Provider<TalsaNiaRepository> sdkProvider,
      Provider<ConsentStore> repositoryProvider,
      Provider<StringResourceProvider> compositionProvider,
      Provider<NetworkStatusProvider> notificationEffectsProvider,
      Provider<AccountDeletionService> commandProvider,
      Provider<AccountErrorSink> loggerProvider) {
    this.sdkProvider = sdkProvider;
    this.repositoryProvider = repositoryProvider;
    this.compositionProvider = compositionProvider;
    this.notificationEffectsProvider = notificationEffectsProvider;
    this.commandProvider = commandProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AccountDetailsViewModel get() {
    // Constructor arguments are resolved first, in the order sdk, repository, composition; an
    // exception from any provider stops the call before the object exists.
    AccountDetailsViewModel instance = newInstance(sdkProvider.get(), repositoryProvider.get(), compositionProvider.get());
    // These members are set after the constructor returns, so the constructor cannot read them.
    // The NetworkStatusProvider from notificationEffectsProvider goes to injectEvents, the
    // AccountDeletionService from commandProvider goes to injectStatus, and the AccountErrorSink
    // from loggerProvider goes to injectNavigator.
    ViewModelInjector.injectEvents(instance, notificationEffectsProvider.get());
    ViewModelInjector.injectStatus(instance, commandProvider.get());
    ViewModelInjector.injectNavigator(instance, loggerProvider.get());
    return instance;
  }

  public static AccountDetailsViewModelFactory create(
      Provider<TalsaNiaRepository> sdkProvider,
      Provider<ConsentStore> repositoryProvider,
      Provider<StringResourceProvider> compositionProvider,
      Provider<NetworkStatusProvider> notificationEffectsProvider,
      Provider<AccountDeletionService> commandProvider,
      Provider<AccountErrorSink> loggerProvider) {
    return new AccountDetailsViewModelFactory(sdkProvider, repositoryProvider, compositionProvider, notificationEffectsProvider, commandProvider, loggerProvider);
  }

  public static AccountDetailsViewModel newInstance(TalsaNiaRepository sdk, ConsentStore repository,
      StringResourceProvider composition) {
    return new AccountDetailsViewModel(sdk, repository, composition);
  }
}
