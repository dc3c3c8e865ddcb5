/*
 * Dagger factory for the batch local firmware update view model. get() builds the model from the
 * repository and the arguments through newInstance, then gives it three more dependencies through
 * ViewModelInjector. It pulls a fresh value from each provider on every call. create() only wraps
 * the five providers, while newInstance() is the bare constructor call and skips the injection
 * step.
 */
package com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import dagger.internal.Factory;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import javax.inject.Provider;

public final class GatewayBatchLocalFwUpdateViewModelFactory implements Factory<GatewayBatchLocalFwUpdateViewModel> {
  private final Provider<TalsaNiaRepository> repositoryProvider;

  private final Provider<GatewayBatchLocalFwUpdateViewModel.ViewModelArgs> argsProvider;

  private final Provider<NetworkStatusProvider> jobInjectorProvider;

  private final Provider<AccountDeletionService> deviceInjectorProvider;

  private final Provider<AccountErrorSink> statusInjectorProvider;

  public GatewayBatchLocalFwUpdateViewModelFactory(
      Provider<TalsaNiaRepository> repositoryProvider,
      Provider<GatewayBatchLocalFwUpdateViewModel.ViewModelArgs> argsProvider,
      Provider<NetworkStatusProvider> jobInjectorProvider,
      Provider<AccountDeletionService> deviceInjectorProvider,
      Provider<AccountErrorSink> statusInjectorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.argsProvider = argsProvider;
    this.jobInjectorProvider = jobInjectorProvider;
    this.deviceInjectorProvider = deviceInjectorProvider;
    this.statusInjectorProvider = statusInjectorProvider;
  }

  @Override
  public GatewayBatchLocalFwUpdateViewModel get() {
    // The constructor takes only the repository and the arguments. The other dependencies are set
    // after construction, so the model is not complete until all three inject calls have run.
    GatewayBatchLocalFwUpdateViewModel viewModel = newInstance(repositoryProvider.get(), argsProvider.get());
    // Providers are paired by type, not by field name: jobInjectorProvider supplies the
    // NetworkStatusProvider for injectEvents, deviceInjectorProvider the AccountDeletionService
    // for injectStatus, and statusInjectorProvider the AccountErrorSink for injectNavigator.
    ViewModelInjector.injectEvents(viewModel, jobInjectorProvider.get());
    ViewModelInjector.injectStatus(viewModel, deviceInjectorProvider.get());
    ViewModelInjector.injectNavigator(viewModel, statusInjectorProvider.get());
    return viewModel;
  }

  public static GatewayBatchLocalFwUpdateViewModelFactory create(
      Provider<TalsaNiaRepository> repositoryProvider,
      Provider<GatewayBatchLocalFwUpdateViewModel.ViewModelArgs> argsProvider,
      Provider<NetworkStatusProvider> jobInjectorProvider,
      Provider<AccountDeletionService> deviceInjectorProvider,
      Provider<AccountErrorSink> statusInjectorProvider) {
    return new GatewayBatchLocalFwUpdateViewModelFactory(repositoryProvider, argsProvider, jobInjectorProvider, deviceInjectorProvider, statusInjectorProvider);
  }

  public static GatewayBatchLocalFwUpdateViewModel newInstance(TalsaNiaRepository repository,
      GatewayBatchLocalFwUpdateViewModel.ViewModelArgs args) {
    return new GatewayBatchLocalFwUpdateViewModel(repository, args);
  }
}
