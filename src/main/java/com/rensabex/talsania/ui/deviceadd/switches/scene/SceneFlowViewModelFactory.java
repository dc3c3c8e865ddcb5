/*
 * Dagger factory that builds SceneFlowViewModel. get() constructs the model from the repository,
 * arguments, scene configuration composition and dispatcher set. It then injects the network
 * status provider, account deletion service and account error sink into the finished instance
 * through ViewModelInjector. Every provider is queried on each get() call. newInstance creates the
 * model from the four constructor dependencies alone and performs no injection.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene;

import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.di2.DispatcherSourceSet;
import app.account.AccountErrorSink;
import app.observe.ViewModelInjector;

import javax.inject.Provider;

import sceneconfig.SceneConfigurationComposition;

import app.repository2.TalsaNiaRepository;

public final class SceneFlowViewModelFactory implements dagger.internal.Factory<SceneFlowViewModel> {
   /**
    * This provider and the three below supply the constructor, in newInstance's parameter order.
    */
   private final Provider<TalsaNiaRepository> talsaNiaProvider;

   private final Provider<SceneFlowViewModel.Args> argsProvider;

   private final Provider<SceneConfigurationComposition> compositionProvider;

   private final Provider<DispatcherSourceSet> dispatchersProvider;

   /**
    * This provider and the two below are used only by the injection after construction in get().
    */
   private final Provider<NetworkStatusProvider> networkStatusProvider;

   private final Provider<AccountDeletionService> accountDeletionServiceProvider;

   private final Provider<AccountErrorSink> accountErrorSinkProvider;

   public SceneFlowViewModelFactory(Provider<TalsaNiaRepository> talsaNiaProvider, Provider<SceneFlowViewModel.Args> argsProvider, Provider<SceneConfigurationComposition> compositionProvider, Provider<DispatcherSourceSet> dispatchersProvider, Provider<NetworkStatusProvider> networkStatusProvider, Provider<AccountDeletionService> accountDeletionServiceProvider, Provider<AccountErrorSink> accountErrorSinkProvider) {
      this.talsaNiaProvider = talsaNiaProvider;
      this.argsProvider = argsProvider;
      this.compositionProvider = compositionProvider;
      this.dispatchersProvider = dispatchersProvider;
      this.networkStatusProvider = networkStatusProvider;
      this.accountDeletionServiceProvider = accountDeletionServiceProvider;
      this.accountErrorSinkProvider = accountErrorSinkProvider;
   }

   public static SceneFlowViewModelFactory create(Provider<TalsaNiaRepository> talsaNiaProvider, Provider<SceneFlowViewModel.Args> argsProvider, Provider<SceneConfigurationComposition> compositionProvider, Provider<DispatcherSourceSet> dispatchersProvider, Provider<NetworkStatusProvider> networkStatusProvider, Provider<AccountDeletionService> accountDeletionServiceProvider, Provider<AccountErrorSink> accountErrorSinkProvider) {
      return new SceneFlowViewModelFactory(talsaNiaProvider, argsProvider, compositionProvider, dispatchersProvider, networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider);
   }

   /**
    * Creates the model without the three ViewModelInjector steps that get() applies afterwards.
    */
   public static SceneFlowViewModel newInstance(TalsaNiaRepository talsaNia, SceneFlowViewModel.Args args, SceneConfigurationComposition composition, DispatcherSourceSet dispatchers) {
      return new SceneFlowViewModel(talsaNia, args, composition, dispatchers);
   }

   @Override
   public SceneFlowViewModel get() {
      // Each get() call creates a new model object; the composition is resolved before the
      // dispatcher set, matching the constructor order.
      SceneFlowViewModel model = newInstance((TalsaNiaRepository) this.talsaNiaProvider.get(), (SceneFlowViewModel.Args) this.argsProvider.get(), (SceneConfigurationComposition) this.compositionProvider.get(), (DispatcherSourceSet) this.dispatchersProvider.get());
      // These three setters run only after the constructor has finished, so nothing in the
      // constructor can use the injected members.
      ViewModelInjector.injectEvents(model, (NetworkStatusProvider) this.networkStatusProvider.get());
      ViewModelInjector.injectStatus(model, (AccountDeletionService) this.accountDeletionServiceProvider.get());
      ViewModelInjector.injectNavigator(model, (AccountErrorSink) this.accountErrorSinkProvider.get());
      return model;
   }
}
