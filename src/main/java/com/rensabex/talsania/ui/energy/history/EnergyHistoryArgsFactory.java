/*
 * Dagger factory for the energy history view model arguments. get() fetches the fragment from its
 * provider and passes it to the module's provideArgs. The static provideArgs throws if the module
 * returns null.
 */
package com.rensabex.talsania.ui.energy.history;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnergyHistoryArgsFactory implements dagger.internal.Factory<EnergyHistoryViewModel.Args> {
   private final EnergyHistoryModule module;

   private final Provider<EnergyHistoryFragment> fragmentProvider;

   public EnergyHistoryArgsFactory(EnergyHistoryModule module, Provider<EnergyHistoryFragment> fragmentProvider) {
      this.module = module;
      this.fragmentProvider = fragmentProvider;
   }

   public static EnergyHistoryViewModel.Args provideArgs(EnergyHistoryModule module, EnergyHistoryFragment fragment) {
      return (EnergyHistoryViewModel.Args) Preconditions.checkNotNullFromProvides(module.provideArgs(fragment));
   }

   public static EnergyHistoryArgsFactory create(EnergyHistoryModule module, Provider<EnergyHistoryFragment> fragmentProvider) {
      return new EnergyHistoryArgsFactory(module, fragmentProvider);
   }

   @Override
   public EnergyHistoryViewModel.Args get() {
      // The fragment is resolved on each call, so the arguments come from the navigation arguments
      // of the fragment the provider currently returns.
      return provideArgs(this.module, (EnergyHistoryFragment) this.fragmentProvider.get());
   }
}
