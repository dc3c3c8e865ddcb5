/*
 * Creates AddSensorViewModel in two steps. The repository, notification callbacks, sensor data
 * source and Args go to the constructor, and then three more objects are set through
 * ViewModelInjector. Every get resolves all seven providers again and returns a new instance.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.add;

import dagger.internal.Factory;

import app.account2.AccountDeletionService;
import com.rensabex.talsania.components.effects.notification.NotificationCallbacks;
import app.devices.sensors.SensorDataSource;
import app.connectivity.NetworkStatusProvider;
import app.account.AccountErrorSink;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import javax.inject.Provider;

public final class AddSensorViewModelFactory implements Factory<AddSensorViewModel> {
  private final Provider<TalsaNiaRepository> sdkProvider;

  private final Provider<NotificationCallbacks> notificationProvider;

  private final Provider<SensorDataSource> compositionProvider;

  private final Provider<AddSensorViewModel.Args> argsProvider;

  private final Provider<NetworkStatusProvider> trackerProvider;

  private final Provider<AccountDeletionService> settingsProvider;

  private final Provider<AccountErrorSink> errorHandlerProvider;

  public AddSensorViewModelFactory(Provider<TalsaNiaRepository> sdkProvider,
      Provider<NotificationCallbacks> notificationProvider,
      Provider<SensorDataSource> compositionProvider, Provider<AddSensorViewModel.Args> argsProvider,
      Provider<NetworkStatusProvider> trackerProvider,
      Provider<AccountDeletionService> settingsProvider,
      Provider<AccountErrorSink> errorHandlerProvider) {
    this.sdkProvider = sdkProvider;
    this.notificationProvider = notificationProvider;
    this.compositionProvider = compositionProvider;
    this.argsProvider = argsProvider;
    this.trackerProvider = trackerProvider;
    this.settingsProvider = settingsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public AddSensorViewModel get() {
    // Constructor dependencies are resolved in parameter order before any injector call runs.
    AddSensorViewModel instance = newInstance(sdkProvider.get(), notificationProvider.get(), compositionProvider.get(), argsProvider.get());
    // The three injector calls run only after construction. The tracker value goes to
    // injectEvents, the settings value to injectStatus and the error handler to injectNavigator.
    ViewModelInjector.injectEvents(instance,trackerProvider.get());
    ViewModelInjector.injectStatus(instance,settingsProvider.get());
    ViewModelInjector.injectNavigator(instance,errorHandlerProvider.get());
    return instance;
  }

  /**
   * Static helper that takes the same seven providers in the same order as the constructor.
   */
  public static AddSensorViewModelFactory create(Provider<TalsaNiaRepository> sdkProvider,
      Provider<NotificationCallbacks> notificationProvider,
      Provider<SensorDataSource> compositionProvider, Provider<AddSensorViewModel.Args> argsProvider,
      Provider<NetworkStatusProvider> trackerProvider,
      Provider<AccountDeletionService> settingsProvider,
      Provider<AccountErrorSink> errorHandlerProvider) {
    return new AddSensorViewModelFactory(sdkProvider, notificationProvider, compositionProvider, argsProvider, trackerProvider, settingsProvider, errorHandlerProvider);
  }

  /**
   * Runs only the constructor and does not make the three ViewModelInjector calls that get adds.
   */
  public static AddSensorViewModel newInstance(TalsaNiaRepository sdk,
      NotificationCallbacks notificationCallbacks, SensorDataSource composition,
      AddSensorViewModel.Args args) {
    return new AddSensorViewModel(sdk, notificationCallbacks, composition, args);
  }
}
