/*
 * Dagger factory that yields GenerateQrViewModel.Args by passing the fragment from
 * fragmentProvider to GenerateQrModule.provideArgs, fetching the fragment again on every get.
 */
package com.rensabex.talsania.ui.group.qr;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GenerateQrModuleProvideArgsFactory implements Factory<GenerateQrViewModel.Args> {
  public GenerateQrModuleProvideArgsFactory(GenerateQrModule module,
      Provider<GenerateQrFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public GenerateQrViewModel.Args get() {
    return provideArgs(module, fragmentProvider.get());
  }

  public static GenerateQrViewModel.Args provideArgs(GenerateQrModule module,
      GenerateQrFragment fragment) {
    // A null from the module surfaces here as a NullPointerException. Exceptions thrown inside
    // provideArgs, such as NumberFormatException for a bad zone id, pass through unchanged.
    return Preconditions.checkNotNullFromProvides(module.provideArgs(fragment));
  }

  public static GenerateQrModuleProvideArgsFactory create(GenerateQrModule module,
      Provider<GenerateQrFragment> fragmentProvider) {
    return new GenerateQrModuleProvideArgsFactory(module, fragmentProvider);
  }

  private final GenerateQrModule module;

  private final Provider<GenerateQrFragment> fragmentProvider;
}
