/*
 * Supplies SensorAddedViewModel.Args by passing the fragment from its provider to
 * SensorAddedModule.provideArgs, which reads the sensor id from the fragment's arguments.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.added;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorAddedArgsFactory implements Factory<SensorAddedViewModel.Args> {
  private final SensorAddedModule module;

  private final Provider<SensorAddedFragment> fragmentProvider;

  public SensorAddedArgsFactory(SensorAddedModule module,
      Provider<SensorAddedFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public SensorAddedViewModel.Args get() {
    // The fragment provider is resolved on every call, so each call reads the arguments again.
    return provideArgs(module, fragmentProvider.get());
  }

  /**
   * Static helper that wraps the module and the fragment provider without resolving either.
   */
  public static SensorAddedArgsFactory create(SensorAddedModule module,
      Provider<SensorAddedFragment> fragmentProvider) {
    return new SensorAddedArgsFactory(module, fragmentProvider);
  }

  public static SensorAddedViewModel.Args provideArgs(SensorAddedModule instance, SensorAddedFragment fragment) {
    // The module's result passes through Preconditions.checkNotNullFromProvides and is then cast back to the Args type.
    return (SensorAddedViewModel.Args) Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
