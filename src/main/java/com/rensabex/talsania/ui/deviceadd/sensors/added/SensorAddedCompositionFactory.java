/*
 * Supplies the AddSolnoTixDevicesComposition for the sensor-added screen by passing Args and the
 * repository to SensorAddedModule.provideComposition. The module builds the composition from the
 * Args' sensor id, so the composition follows whichever Args argsProvider resolves.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.added;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.daylight2.AddSolnoTixDevicesComposition;
import app.repository2.TalsaNiaRepository;

import javax.inject.Provider;

public final class SensorAddedCompositionFactory implements Factory<AddSolnoTixDevicesComposition> {
  private final SensorAddedModule module;

  private final Provider<SensorAddedViewModel.Args> argsProvider;

  private final Provider<TalsaNiaRepository> talsaNiaProvider;

  public SensorAddedCompositionFactory(SensorAddedModule module, Provider<SensorAddedViewModel.Args> argsProvider,
      Provider<TalsaNiaRepository> talsaNiaProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
    this.talsaNiaProvider = talsaNiaProvider;
  }

  @Override
  public AddSolnoTixDevicesComposition get() {
    // argsProvider is asked before talsaNiaProvider, and both are resolved again on every
    // get.
    return provideComposition(module, argsProvider.get(), talsaNiaProvider.get());
  }

  /**
   * Static helper that stores the three arguments as given and resolves no provider.
   */
  public static SensorAddedCompositionFactory create(SensorAddedModule module,
      Provider<SensorAddedViewModel.Args> argsProvider, Provider<TalsaNiaRepository> talsaNiaProvider) {
    return new SensorAddedCompositionFactory(module, argsProvider, talsaNiaProvider);
  }

  public static AddSolnoTixDevicesComposition provideComposition(SensorAddedModule instance,
      SensorAddedViewModel.Args args, TalsaNiaRepository talsaNia) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException, so the
    // composition is never returned as null.
    return (AddSolnoTixDevicesComposition) Preconditions.checkNotNullFromProvides(instance.provideComposition(args, talsaNia));
  }
}
