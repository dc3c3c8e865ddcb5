/*
 * Dagger factory that builds the customer support view model with its no-argument constructor,
 * then sets three dependencies through ViewModelInjector. Each get() returns a new instance.
 */
package app.support3;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerSupportServicesViewModelFactory implements Factory {
  /**
   * As the casts in get() show, repositoryProvider supplies a NetworkStatusProvider,
   * routineProvider an AccountDeletionService and analyticsProvider an AccountErrorSink.
   */
  private final Provider repositoryProvider;
  private final Provider routineProvider;
  private final Provider analyticsProvider;

  public CustomerSupportServicesViewModelFactory(Provider repositoryProvider, Provider routineProvider, Provider analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.routineProvider = routineProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static CustomerSupportServicesViewModelFactory create(Provider repositoryProvider, Provider routineProvider, Provider analyticsProvider) {
    return new CustomerSupportServicesViewModelFactory(repositoryProvider, routineProvider, analyticsProvider);
  }

  public static CustomerSupportServicesViewModel newInstance() {
    return new CustomerSupportServicesViewModel();
  }

  @Override
  public CustomerSupportServicesViewModel get() {
    CustomerSupportServicesViewModel instance = newInstance();
    // These values are set after construction, so none of them is available while the constructor
    // runs.
    ViewModelInjector.injectEvents(instance, (NetworkStatusProvider)repositoryProvider.get());
    ViewModelInjector.injectStatus(instance, (AccountDeletionService)routineProvider.get());
    ViewModelInjector.injectNavigator(instance, (AccountErrorSink)analyticsProvider.get());
    return instance;
  }
}
