/*
 * Builds a SplashViewModel from nine providers: six resolved values, including an Android Context,
 * go to its constructor, and three further values go to ViewModelInjector once the instance
 * exists. Every get() resolves the providers anew and creates a new view model. create and
 * newInstance offer the same construction as static calls.
 */
package app.splash;

import android.content.Context;

import com.rensabex.talsania.ui.splash.SplashViewModel;

import app.connectivity.NetworkStatusProvider;
import app.account2.AccountDeletionService;
import app.account.AccountErrorSink;
import app.features.PerAccountFeatureSource;
import app.permission.NotificationGate;
import repository.LoginService;
import repository.SingleEnergyFetcher;
import app.repository2.TalsaNiaRepository;
import app.observe.ViewModelInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModelFactory implements Factory<SplashViewModel> {
  /**
   * Held as a Provider rather than a value, so the Context and the other dependencies are obtained
   * only when get() is called.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TalsaNiaRepository> repositoryProvider;

  private final Provider<SingleEnergyFetcher> singleEnergyFetcherProvider;

  private final Provider<PerAccountFeatureSource> featureSourceProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<NotificationGate> notificationGateProvider;

  /**
   * This provider and the next two feed ViewModelInjector in get(), not the SplashViewModel
   * constructor.
   */
  private final Provider<NetworkStatusProvider> networkStatusProvider;

  private final Provider<AccountDeletionService> accountDeletionServiceProvider;

  private final Provider<AccountErrorSink> accountErrorSinkProvider;

  public SplashViewModelFactory(Provider<Context> contextProvider,
      Provider<TalsaNiaRepository> repositoryProvider,
      Provider<SingleEnergyFetcher> singleEnergyFetcherProvider,
      Provider<PerAccountFeatureSource> featureSourceProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<NotificationGate> notificationGateProvider,
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AccountDeletionService> accountDeletionServiceProvider,
      Provider<AccountErrorSink> accountErrorSinkProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.singleEnergyFetcherProvider = singleEnergyFetcherProvider;
    this.featureSourceProvider = featureSourceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.notificationGateProvider = notificationGateProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.accountDeletionServiceProvider = accountDeletionServiceProvider;
    this.accountErrorSinkProvider = accountErrorSinkProvider;
  }

  @Override
  public SplashViewModel get() {
    // Resolves the six constructor dependencies in parameter order and builds the instance through
    // newInstance.
    SplashViewModel instance = newInstance(contextProvider.get(), repositoryProvider.get(), singleEnergyFetcherProvider.get(), featureSourceProvider.get(), loginServiceProvider.get(), notificationGateProvider.get());
    // Runs only after the constructor has finished, so the SplashViewModel constructor has no
    // access to the network status value; the same holds for the two calls that follow.
    ViewModelInjector.injectEvents(instance, networkStatusProvider.get());


    // Each remaining provider is resolved right before its own call, so if
    // accountDeletionServiceProvider throws, the instance has had only the events step, lacks the
    // status and navigator steps, and is never returned.
    ViewModelInjector.injectStatus(instance, accountDeletionServiceProvider.get());

    ViewModelInjector.injectNavigator(instance, accountErrorSinkProvider.get());

    return instance;
  }

  /**
   * Static form of the constructor, taking the same nine providers in the same order.
   */
  public static SplashViewModelFactory create(Provider<Context> contextProvider,
      Provider<TalsaNiaRepository> repositoryProvider,
      Provider<SingleEnergyFetcher> singleEnergyFetcherProvider,
      Provider<PerAccountFeatureSource> featureSourceProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<NotificationGate> notificationGateProvider,
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AccountDeletionService> accountDeletionServiceProvider,
      Provider<AccountErrorSink> accountErrorSinkProvider) {
    return new SplashViewModelFactory(contextProvider, repositoryProvider, singleEnergyFetcherProvider, featureSourceProvider, loginServiceProvider, notificationGateProvider, networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider);
  }

  /**
   * Constructs the view model from plain values without consulting providers and without the three
   * ViewModelInjector calls made in get().
   */
  public static SplashViewModel newInstance(Context context, TalsaNiaRepository repository,
      SingleEnergyFetcher singleEnergyFetcher, PerAccountFeatureSource featureSource,
      LoginService loginService, NotificationGate notificationGate) {
    return new SplashViewModel(context, repository, singleEnergyFetcher, featureSource, loginService, notificationGate);
  }
}
