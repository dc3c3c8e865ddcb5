/*
 * Dagger factory that builds the batch firmware update view-model arguments: each get() call takes
 * the fragment from its provider and passes it, with the module, to provideArgs.
 */
package com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArgsFactoryFactory implements Factory<GatewayBatchLocalFwUpdateViewModel.ViewModelArgs> {
  private final GatewayBatchLocalFwUpdateModule module;

  private final Provider<GatewayBatchLocalFwUpdateFragment> fragmentProvider;

  public ArgsFactoryFactory(GatewayBatchLocalFwUpdateModule module,
      Provider<GatewayBatchLocalFwUpdateFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public GatewayBatchLocalFwUpdateViewModel.ViewModelArgs get() {
    return provideArgs(module, fragmentProvider.get());
  }

  public static ArgsFactoryFactory create(GatewayBatchLocalFwUpdateModule module,
      Provider<GatewayBatchLocalFwUpdateFragment> fragmentProvider) {
    return new ArgsFactoryFactory(module, fragmentProvider);
  }

  public static GatewayBatchLocalFwUpdateViewModel.ViewModelArgs provideArgs(GatewayBatchLocalFwUpdateModule instance,
      GatewayBatchLocalFwUpdateFragment fragment) {
    // The module builds the arguments from the fragment's activity. A null result makes
    // checkNotNullFromProvides throw rather than put null into the graph.
    return Preconditions.checkNotNullFromProvides(instance.createArgs(fragment));
  }
}
