/*
 * Supplies SensorDestinationSelectionViewModel.Args by passing the fragment from its provider to
 * SensorDestinationSelectionModule.provideArgs.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.destination;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorDestinationArgsFactory implements Factory<SensorDestinationSelectionViewModel.Args> {
  private final SensorDestinationSelectionModule module;

  private final Provider<SensorDestinationSelectionFragment> fragmentProvider;

  public SensorDestinationArgsFactory(SensorDestinationSelectionModule module,
      Provider<SensorDestinationSelectionFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public SensorDestinationSelectionViewModel.Args get() {
    // The fragment is fetched on every call, so each get rebuilds Args from the fragment's
    // arguments.
    return provideArgs(module, fragmentProvider.get());
  }

  /**
   * Static helper that stores the module and the provider without resolving the provider.
   */
  public static SensorDestinationArgsFactory create(SensorDestinationSelectionModule module,
      Provider<SensorDestinationSelectionFragment> fragmentProvider) {
    return new SensorDestinationArgsFactory(module, fragmentProvider);
  }

  public static SensorDestinationSelectionViewModel.Args provideArgs(SensorDestinationSelectionModule instance,
      SensorDestinationSelectionFragment fragment) {
    // A null from the module throws NullPointerException through checkNotNullFromProvides instead
    // of being returned.
    return (SensorDestinationSelectionViewModel.Args) Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
