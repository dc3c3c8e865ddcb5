/*
 * Builds a SynoTroViewModel from a repository and SynoTroArgs, then hands network status, account
 * deletion and account error values to ViewModelInjector. Each get() resolves its providers again
 * and constructs a new instance.
 */
package app.synotro;

import com.rensabex.talsania.ui.deviceadd.switches.destination.SynoTroViewModel;

import app.connectivity.NetworkStatusProvider;
import app.account2.AccountDeletionService;
import app.account.AccountErrorSink;
import app.repository2.TalsaNiaRepository;
import app.observe.ViewModelInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SynoTroViewModelFactory implements Factory<SynoTroViewModel> {
  private final Provider<TalsaNiaRepository> repositoryProvider;

  /**
   * Only this provider and the repository provider reach the constructor; the other three are used
   * after construction.
   */
  private final Provider<SynoTroArgs> argsProvider;

  private final Provider<NetworkStatusProvider> networkStatusProvider;

  private final Provider<AccountDeletionService> accountDeletionServiceProvider;

  private final Provider<AccountErrorSink> accountErrorSinkProvider;

  public SynoTroViewModelFactory(Provider<TalsaNiaRepository> repositoryProvider,
      Provider<SynoTroArgs> argsProvider,
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AccountDeletionService> accountDeletionServiceProvider,
      Provider<AccountErrorSink> accountErrorSinkProvider) {
    this.repositoryProvider = repositoryProvider;
    this.argsProvider = argsProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.accountDeletionServiceProvider = accountDeletionServiceProvider;
    this.accountErrorSinkProvider = accountErrorSinkProvider;
  }

  @Override
  public SynoTroViewModel get() {
    // newInstance takes just two values, so the SynoTroArgs must be resolvable before any of the
    // ViewModelInjector steps run.
    SynoTroViewModel instance = newInstance(repositoryProvider.get(), argsProvider.get());
    // Runs after construction, so the SynoTroViewModel constructor cannot use the values from this
    // call or the next two; if a later provider throws, the partly injected instance is discarded.
    ViewModelInjector.injectEvents(instance, networkStatusProvider.get());


    ViewModelInjector.injectStatus(instance, accountDeletionServiceProvider.get());

    ViewModelInjector.injectNavigator(instance, accountErrorSinkProvider.get());

    return instance;
  }

  /**
   * Static form of the constructor, taking the same five providers in the same order.
   */
  public static SynoTroViewModelFactory create(
      Provider<TalsaNiaRepository> repositoryProvider,
      Provider<SynoTroArgs> argsProvider,
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AccountDeletionService> accountDeletionServiceProvider,
      Provider<AccountErrorSink> accountErrorSinkProvider) {
    return new SynoTroViewModelFactory(repositoryProvider, argsProvider, networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider);
  }

  /**
   * Builds the view model without the three ViewModelInjector calls.
   */
  public static SynoTroViewModel newInstance(TalsaNiaRepository repository,
      SynoTroArgs args) {
    return new SynoTroViewModel(repository, args);
  }
}
