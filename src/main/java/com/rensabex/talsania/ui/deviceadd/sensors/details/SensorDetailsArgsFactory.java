/*
 * Dagger factory that builds the sensor details view model arguments. get() pulls the fragment
 * from its provider and hands it to the module's provideArgs. The static provideArgs throws rather
 * than return a null result.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.details;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorDetailsArgsFactory implements dagger.internal.Factory<SensorDetailsViewModel.Args> {
   private final SensorDetailsModule module;

   private final Provider<SensorDetailsFragment> fragmentProvider;

   public SensorDetailsArgsFactory(SensorDetailsModule module, Provider<SensorDetailsFragment> fragmentProvider) {
      this.module = module;
      this.fragmentProvider = fragmentProvider;
   }

   public static SensorDetailsViewModel.Args provideArgs(SensorDetailsModule module, SensorDetailsFragment fragment) {
      return (SensorDetailsViewModel.Args) Preconditions.checkNotNullFromProvides(module.provideArgs(fragment));
   }

   public static SensorDetailsArgsFactory create(SensorDetailsModule module, Provider<SensorDetailsFragment> fragmentProvider) {
      return new SensorDetailsArgsFactory(module, fragmentProvider);
   }

   @Override
   public SensorDetailsViewModel.Args get() {
      // The fragment is resolved on every get() call rather than held from construction, so the
      // provider must be able to supply it whenever arguments are requested.
      return provideArgs(this.module, (SensorDetailsFragment) this.fragmentProvider.get());
   }
}
