/*
 * Supplies AddSensorViewModel.Args by handing the fragment from its provider to
 * AddSensorModule.provideArgs.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddSensorArgsFactory implements Factory<AddSensorViewModel.Args> {
  private final AddSensorModule module;

  private final Provider<AddSensorFragment> fragmentProvider;

  public AddSensorArgsFactory(AddSensorModule module,
      Provider<AddSensorFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AddSensorViewModel.Args get() {
    // The fragment is fetched from the provider on every get, so each call reads that fragment's
    // arguments again.
    return provideArgs(module, fragmentProvider.get());
  }

  public static AddSensorArgsFactory create(AddSensorModule module,
      Provider<AddSensorFragment> fragmentProvider) {
    return new AddSensorArgsFactory(module, fragmentProvider);
  }

  public static AddSensorViewModel.Args provideArgs(AddSensorModule instance, AddSensorFragment fragment) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException instead
    // of passing null on.
    return (AddSensorViewModel.Args) Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
