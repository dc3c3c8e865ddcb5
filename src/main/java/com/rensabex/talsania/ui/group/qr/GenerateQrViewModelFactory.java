/*
 * Dagger factory that builds a GenerateQrViewModel from seven constructor dependencies, then sets
 * three more through ViewModelInjector. Each get reads every provider once and returns a new
 * object. create and the constructor only store providers, so nothing is resolved before get.
 */
package com.rensabex.talsania.ui.group.qr;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.di2.DispatcherSourceSet;
import app.features.PerAppFeatureSource;
import app.images.BitmapLoader;
import app.observe.ViewModelInjector;
import app.qr.FileUtils;
import app.qr2.Encryptor;
import app.repository2.TalsaNiaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenerateQrViewModelFactory implements Factory<GenerateQrViewModel> {
  /**
   * Parameter names often differ from the types they carry; for example, dataProvider holds a
   * PerAppFeatureSource and barcodeProvider the Encryptor. The generic type decides what each one
   * supplies.
   */
  public GenerateQrViewModelFactory(Provider<TalsaNiaRepository> talsaNiaProvider,
      Provider<BitmapLoader> encoderProvider, Provider<FileUtils> bluetoothProvider,
      Provider<DispatcherSourceSet> qrSettingsProvider,
      Provider<GenerateQrViewModel.Args> argsProvider, Provider<Encryptor> barcodeProvider,
      Provider<PerAppFeatureSource> dataProvider,
      Provider<AccountDeletionService> loggerProvider,
      Provider<NetworkStatusProvider> eventProvider,
      Provider<AccountErrorSink> analyticsProvider) {
    this.talsaNiaProvider = talsaNiaProvider;
    this.encoderProvider = encoderProvider;
    this.bluetoothProvider = bluetoothProvider;
    this.qrSettingsProvider = qrSettingsProvider;
    this.argsProvider = argsProvider;
    this.barcodeProvider = barcodeProvider;
    this.dataProvider = dataProvider;
    this.loggerProvider = loggerProvider;
    this.eventProvider = eventProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GenerateQrViewModel get() {
    // Providers are matched by type, not by field name. For example, bluetoothProvider supplies
    // FileUtils and qrSettingsProvider supplies DispatcherSourceSet. The argument order must
    // follow newInstance's parameters.
    GenerateQrViewModel result = newInstance(talsaNiaProvider.get(), encoderProvider.get(), bluetoothProvider.get(), qrSettingsProvider.get(), argsProvider.get(), barcodeProvider.get(), dataProvider.get());
    // These run after construction, so the constructor cannot rely on these values. Here
    // eventProvider supplies the NetworkStatusProvider for injectEvents and loggerProvider the
    // AccountDeletionService for injectStatus. That is the reverse of GroupInfoViewModelFactory's
    // field names for the same types.
    ViewModelInjector.injectEvents(result, eventProvider.get());
    ViewModelInjector.injectStatus(result, loggerProvider.get());
    ViewModelInjector.injectNavigator(result, analyticsProvider.get());
    return result;
  }

  public static GenerateQrViewModelFactory create(
      Provider<TalsaNiaRepository> talsaNiaProvider,
      Provider<BitmapLoader> encoderProvider, Provider<FileUtils> bluetoothProvider,
      Provider<DispatcherSourceSet> qrSettingsProvider,
      Provider<GenerateQrViewModel.Args> argsProvider, Provider<Encryptor> barcodeProvider,
      Provider<PerAppFeatureSource> dataProvider,
      Provider<AccountDeletionService> loggerProvider,
      Provider<NetworkStatusProvider> eventProvider,
      Provider<AccountErrorSink> analyticsProvider) {
    return new GenerateQrViewModelFactory(talsaNiaProvider, encoderProvider, bluetoothProvider, qrSettingsProvider, argsProvider, barcodeProvider, dataProvider, loggerProvider, eventProvider, analyticsProvider);
  }

  /**
   * Calls the constructor without the three injections; a caller using it directly must apply
   * injectEvents, injectStatus and injectNavigator itself, as get does.
   */
  public static GenerateQrViewModel newInstance(TalsaNiaRepository talsaNia,
      BitmapLoader encoder, FileUtils storageUtils, DispatcherSourceSet dispatchers,
      GenerateQrViewModel.Args args, Encryptor encryptor, PerAppFeatureSource featureSource) {
    return new GenerateQrViewModel(talsaNia, encoder, storageUtils, dispatchers, args, encryptor, featureSource);
  }

  /**
   * Each provider is read once per get call; holding providers rather than instances lets the
   * Dagger graph decide per type whether get receives a shared or a fresh object.
   */
  private final Provider<TalsaNiaRepository> talsaNiaProvider;

  private final Provider<BitmapLoader> encoderProvider;

  private final Provider<FileUtils> bluetoothProvider;

  private final Provider<DispatcherSourceSet> qrSettingsProvider;

  private final Provider<GenerateQrViewModel.Args> argsProvider;

  private final Provider<Encryptor> barcodeProvider;

  private final Provider<PerAppFeatureSource> dataProvider;

  private final Provider<AccountDeletionService> loggerProvider;

  private final Provider<NetworkStatusProvider> eventProvider;

  private final Provider<AccountErrorSink> analyticsProvider;
}
