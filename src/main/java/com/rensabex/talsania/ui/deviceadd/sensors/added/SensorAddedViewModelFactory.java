/*
 * Creates SensorAddedViewModel from the repository, Args and composition, then sets three more
 * objects on it through ViewModelInjector before returning it. Each get resolves all six providers
 * again and builds a new instance. Args and the composition come from separate providers, so
 * nothing here checks that they name the same sensor.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.added;

import dagger.internal.Factory;

import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.daylight2.AddSolnoTixDevicesComposition;
import app.account.AccountErrorSink;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import javax.inject.Provider;

public final class SensorAddedViewModelFactory implements Factory<SensorAddedViewModel> {
  private final Provider<TalsaNiaRepository> talsaNiaProvider;

  private final Provider<SensorAddedViewModel.Args> argsProvider;

  private final Provider<AddSolnoTixDevicesComposition> compositionProvider;

  private final Provider<NetworkStatusProvider> trackerProvider;

  private final Provider<AccountDeletionService> settingsProvider;

  private final Provider<AccountErrorSink> errorHandlerProvider;

  public SensorAddedViewModelFactory(Provider<TalsaNiaRepository> talsaNiaProvider,
      Provider<SensorAddedViewModel.Args> argsProvider,
      Provider<AddSolnoTixDevicesComposition> compositionProvider,
      Provider<NetworkStatusProvider> trackerProvider,
      Provider<AccountDeletionService> settingsProvider,
      Provider<AccountErrorSink> errorHandlerProvider) {
    this.talsaNiaProvider = talsaNiaProvider;
    this.argsProvider = argsProvider;
    this.compositionProvider = compositionProvider;
    this.trackerProvider = trackerProvider;
    this.settingsProvider = settingsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public SensorAddedViewModel get() {
    // Constructor dependencies are resolved in parameter order, repository first, before any
    // injector call.
    SensorAddedViewModel instance = newInstance(talsaNiaProvider.get(), argsProvider.get(), compositionProvider.get());
    // Injection follows construction. The tracker goes to injectEvents, the settings to
    // injectStatus and the error handler to injectNavigator.
    ViewModelInjector.injectEvents(instance,trackerProvider.get());
    ViewModelInjector.injectStatus(instance,settingsProvider.get());
    ViewModelInjector.injectNavigator(instance,errorHandlerProvider.get());
    return instance;
  }

  /**
   * Static helper that takes the six providers in the constructor's order.
   */
  public static SensorAddedViewModelFactory create(
      Provider<TalsaNiaRepository> talsaNiaProvider, Provider<SensorAddedViewModel.Args> argsProvider,
      Provider<AddSolnoTixDevicesComposition> compositionProvider,
      Provider<NetworkStatusProvider> trackerProvider,
      Provider<AccountDeletionService> settingsProvider,
      Provider<AccountErrorSink> errorHandlerProvider) {
    return new SensorAddedViewModelFactory(talsaNiaProvider, argsProvider, compositionProvider, trackerProvider, settingsProvider, errorHandlerProvider);
  }

  /**
   * Calls only the constructor and skips the three ViewModelInjector calls that get makes.
   */
  public static SensorAddedViewModel newInstance(TalsaNiaRepository talsaNia, SensorAddedViewModel.Args args,
      AddSolnoTixDevicesComposition composition) {
    return new SensorAddedViewModel(talsaNia, args, composition);
  }
}
