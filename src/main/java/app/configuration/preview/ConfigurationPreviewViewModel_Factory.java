/*
 * Builds a ConfigurationPreviewViewModel from five providers. Two of them feed the constructor,
 * and the other three are set afterwards through ViewModelInjector. Each get() call asks every
 * provider again and returns a new view model. create is the static entry point that wraps the
 * providers, and newInstance performs only the constructor step.
 */
package app.configuration.preview;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.configuration3.ConfigurationComposition;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;

import com.rensabex.talsania.ui.configuration.ConfigurationShareViewModel;
import com.rensabex.talsania.ui.configuration.preview.ConfigurationPreviewViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationPreviewViewModel_Factory implements Factory {
   /**
    * The field names do not match what the fields supply. The casts in get() give the actual
    * types, in this order: composition, share view model, network status provider, account
    * deletion service and account error sink.
    */
   private final Provider repository;
   private final Provider shareViewModel;
   private final Provider deviceProvider;
   private final Provider menuProvider;
   private final Provider sensorProvider;

   public ConfigurationPreviewViewModel_Factory(Provider repository,
                                                Provider shareViewModel,
                                                Provider deviceProvider,
                                                Provider menuProvider,
                                                Provider sensorProvider) {
      super();
      this.repository = repository;
      this.shareViewModel = shareViewModel;
      this.deviceProvider = deviceProvider;
      this.menuProvider = menuProvider;
      this.sensorProvider = sensorProvider;
   }

   @Override
   public ConfigurationPreviewViewModel get() {
      // The constructor step must come first, because the three injections below need an existing
      // instance.
      ConfigurationPreviewViewModel viewModel = newInstance((ConfigurationComposition) this.repository.get(),
              (ConfigurationShareViewModel) this.shareViewModel.get());
      // Each injected value is resolved at call time, so a provider of the wrong type fails at its
      // cast with a ClassCastException.
      ViewModelInjector.injectEvents(viewModel,
              (NetworkStatusProvider) this.deviceProvider.get());
      ViewModelInjector.injectStatus(viewModel,
              (AccountDeletionService) this.menuProvider.get());
      ViewModelInjector.injectNavigator(viewModel,
              (AccountErrorSink) this.sensorProvider.get());
      return viewModel;
   }

   /**
    * All arguments are untyped Provider, so swapping two of them still compiles and only fails at
    * the cast in get().
    */
   public static ConfigurationPreviewViewModel_Factory create(Provider repository,
                                                              Provider shareViewModel,
                                                              Provider deviceProvider,
                                                              Provider menuProvider,
                                                              Provider sensorProvider) {
      return new ConfigurationPreviewViewModel_Factory(repository, shareViewModel, deviceProvider,
              menuProvider, sensorProvider);
   }

   /**
    * Takes only the constructor dependencies, so a view model built here lacks the three injected
    * members until ViewModelInjector sets them.
    */
   public static ConfigurationPreviewViewModel newInstance(ConfigurationComposition composition,
                                                           ConfigurationShareViewModel shareViewModel) {
      return new ConfigurationPreviewViewModel(composition, shareViewModel);
   }
}
