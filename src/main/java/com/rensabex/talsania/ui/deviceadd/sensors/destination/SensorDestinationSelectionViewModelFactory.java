/*
 * Creates SensorDestinationSelectionViewModel from the repository and Args, then sets three more
 * objects on it through ViewModelInjector. Every get resolves all five providers again and returns
 * a new instance.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.destination;

import dagger.internal.Factory;

import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.account.AccountErrorSink;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import javax.inject.Provider;

public final class SensorDestinationSelectionViewModelFactory implements Factory<SensorDestinationSelectionViewModel> {
  private final Provider<TalsaNiaRepository> talsaNiaProvider;

  private final Provider<SensorDestinationSelectionViewModel.Args> argsProvider;

  private final Provider<NetworkStatusProvider> trackerProvider;

  private final Provider<AccountDeletionService> settingsProvider;

  private final Provider<AccountErrorSink> errorHandlerProvider;

  public SensorDestinationSelectionViewModelFactory(
      Provider<TalsaNiaRepository> talsaNiaProvider, Provider<SensorDestinationSelectionViewModel.Args> argsProvider,
      Provider<NetworkStatusProvider> trackerProvider,
      Provider<AccountDeletionService> settingsProvider,
      Provider<AccountErrorSink> errorHandlerProvider) {
    this.talsaNiaProvider = talsaNiaProvider;
    this.argsProvider = argsProvider;
    this.trackerProvider = trackerProvider;
    this.settingsProvider = settingsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public SensorDestinationSelectionViewModel get() {
    // The repository is resolved before Args, and both are resolved before any injector call.
    SensorDestinationSelectionViewModel instance = newInstance(talsaNiaProvider.get(), argsProvider.get());
    // These are set after construction: the tracker to injectEvents, the settings to injectStatus
    // and the error handler to injectNavigator.
    ViewModelInjector.injectEvents(instance,trackerProvider.get());
    ViewModelInjector.injectStatus(instance,settingsProvider.get());
    ViewModelInjector.injectNavigator(instance,errorHandlerProvider.get());
    return instance;
  }

  /**
   * Static helper that takes the five providers in the constructor's order.
   */
  public static SensorDestinationSelectionViewModelFactory create(
      Provider<TalsaNiaRepository> talsaNiaProvider, Provider<SensorDestinationSelectionViewModel.Args> argsProvider,
      Provider<NetworkStatusProvider> trackerProvider,
      Provider<AccountDeletionService> settingsProvider,
      Provider<AccountErrorSink> errorHandlerProvider) {
    return new SensorDestinationSelectionViewModelFactory(talsaNiaProvider, argsProvider, trackerProvider, settingsProvider, errorHandlerProvider);
  }

  /**
   * Runs only the constructor, without the three ViewModelInjector calls that get adds.
   */
  public static SensorDestinationSelectionViewModel newInstance(TalsaNiaRepository talsaNia,
      SensorDestinationSelectionViewModel.Args args) {
    return new SensorDestinationSelectionViewModel(talsaNia, args);
  }
}
