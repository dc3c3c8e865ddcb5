/*
 * Dagger factory that builds EnergyHistoryViewModel. get() constructs the model from the
 * repository, dispatcher set, arguments and resolver. It then injects the network status provider,
 * account deletion service and account error sink into it through ViewModelInjector. Each provider
 * is read once per get() call. newInstance creates the model from the constructor dependencies
 * only.
 */
package com.rensabex.talsania.ui.energy.history;

import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.di2.DispatcherSourceSet;
import app.account.AccountErrorSink;
import app.observe.ViewModelInjector;

import javax.inject.Provider;

import app.core.Resolver;

import app.repository2.TalsaNiaRepository;

public final class EnergyHistoryViewModelFactory implements dagger.internal.Factory<EnergyHistoryViewModel> {
   private final Provider<TalsaNiaRepository> talsaNiaProvider;

   private final Provider<DispatcherSourceSet> dispatchersProvider;

   private final Provider<EnergyHistoryViewModel.Args> argsProvider;

   /**
    * Supplies the Resolver passed to the constructor as its fourth argument.
    */
   private final Provider<Resolver> resolverProvider;

   /**
    * This provider and the two below feed only the injection steps after construction.
    */
   private final Provider<NetworkStatusProvider> networkStatusProvider;

   private final Provider<AccountDeletionService> accountDeletionServiceProvider;

   private final Provider<AccountErrorSink> accountErrorSinkProvider;

   public EnergyHistoryViewModelFactory(Provider<TalsaNiaRepository> talsaNiaProvider, Provider<DispatcherSourceSet> dispatchersProvider, Provider<EnergyHistoryViewModel.Args> argsProvider, Provider<Resolver> resolverProvider, Provider<NetworkStatusProvider> networkStatusProvider, Provider<AccountDeletionService> accountDeletionServiceProvider, Provider<AccountErrorSink> accountErrorSinkProvider) {
      this.talsaNiaProvider = talsaNiaProvider;
      this.dispatchersProvider = dispatchersProvider;
      this.argsProvider = argsProvider;
      this.resolverProvider = resolverProvider;
      this.networkStatusProvider = networkStatusProvider;
      this.accountDeletionServiceProvider = accountDeletionServiceProvider;
      this.accountErrorSinkProvider = accountErrorSinkProvider;
   }

   public static EnergyHistoryViewModelFactory create(Provider<TalsaNiaRepository> talsaNiaProvider, Provider<DispatcherSourceSet> dispatchersProvider, Provider<EnergyHistoryViewModel.Args> argsProvider, Provider<Resolver> resolverProvider, Provider<NetworkStatusProvider> networkStatusProvider, Provider<AccountDeletionService> accountDeletionServiceProvider, Provider<AccountErrorSink> accountErrorSinkProvider) {
      return new EnergyHistoryViewModelFactory(talsaNiaProvider, dispatchersProvider, argsProvider, resolverProvider, networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider);
   }

   /**
    * Builds the model without the three ViewModelInjector calls that get() adds.
    */
   public static EnergyHistoryViewModel newInstance(TalsaNiaRepository talsaNia, DispatcherSourceSet dispatchers, EnergyHistoryViewModel.Args args, Resolver resolver) {
      return new EnergyHistoryViewModel(talsaNia, dispatchers, args, resolver);
   }

   @Override
   public EnergyHistoryViewModel get() {
      // Providers are read in constructor order: repository, dispatchers, arguments, then
      // resolver; every call creates a new model object.
      EnergyHistoryViewModel model = newInstance((TalsaNiaRepository) this.talsaNiaProvider.get(), (DispatcherSourceSet) this.dispatchersProvider.get(), (EnergyHistoryViewModel.Args) this.argsProvider.get(), (Resolver) this.resolverProvider.get());
      // These setters run after the constructor has finished, so the constructor cannot rely on
      // the three injected dependencies.
      ViewModelInjector.injectEvents(model, (NetworkStatusProvider) this.networkStatusProvider.get());
      ViewModelInjector.injectStatus(model, (AccountDeletionService) this.accountDeletionServiceProvider.get());
      ViewModelInjector.injectNavigator(model, (AccountErrorSink) this.accountErrorSinkProvider.get());
      return model;
   }
}
