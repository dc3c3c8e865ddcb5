/*
 * Dagger factory for the add-devices composition used by the sensor details screen. get() resolves
 * the view model arguments and then the repository from their providers, and passes both to the
 * module's provideComposition. The static provideComposition throws if the module returns null, so
 * a caller never receives a null composition.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.details;

import app.daylight2.AddSolnoTixDevicesComposition;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.repository2.TalsaNiaRepository;

public final class SensorDetailsCompositionFactory implements dagger.internal.Factory<AddSolnoTixDevicesComposition> {
   private final SensorDetailsModule module;

   /**
    * Supplies the arguments whose sensor id the module passes into the composition.
    */
   private final Provider<SensorDetailsViewModel.Args> argsProvider;

   /**
    * Supplies the repository that the module receives as talsaNia.
    */
   private final Provider<TalsaNiaRepository> sdkProvider;

   public SensorDetailsCompositionFactory(SensorDetailsModule module, Provider<SensorDetailsViewModel.Args> argsProvider, Provider<TalsaNiaRepository> sdkProvider) {
      this.module = module;
      this.argsProvider = argsProvider;
      this.sdkProvider = sdkProvider;
   }

   public static AddSolnoTixDevicesComposition provideComposition(SensorDetailsModule module, SensorDetailsViewModel.Args args, TalsaNiaRepository talsaNia) {
      // checkNotNullFromProvides turns a null from the module into an immediate exception here
      // instead of a later failure inside the view model.
      return (AddSolnoTixDevicesComposition) Preconditions.checkNotNullFromProvides(module.provideComposition(args, talsaNia));
   }

   public static SensorDetailsCompositionFactory create(SensorDetailsModule module, Provider<SensorDetailsViewModel.Args> argsProvider, Provider<TalsaNiaRepository> sdkProvider) {
      return new SensorDetailsCompositionFactory(module, argsProvider, sdkProvider);
   }

   @Override
   public AddSolnoTixDevicesComposition get() {
      return provideComposition(this.module, (SensorDetailsViewModel.Args) this.argsProvider.get(), (TalsaNiaRepository) this.sdkProvider.get());
   }
}
