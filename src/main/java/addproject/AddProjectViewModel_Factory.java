/*
 * Dagger Factory that builds AddProjectViewModel2 with its no-argument constructor, then fills
 * three members through ViewModelInjector. Each get() call yields a fresh instance and pulls one
 * value from every provider.
 */
package addproject;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddProjectViewModel_Factory implements Factory {
   private final Provider analyticsProvider;
   private final Provider sessionProvider;
   private final Provider resourcesProvider;

   public AddProjectViewModel_Factory(Provider analyticsProvider, Provider sessionProvider, Provider resourcesProvider) {
      this.analyticsProvider = analyticsProvider;
      this.sessionProvider = sessionProvider;
      this.resourcesProvider = resourcesProvider;
   }

   public static AddProjectViewModel_Factory create(Provider analyticsProvider, Provider sessionProvider, Provider resourcesProvider) {
      return new AddProjectViewModel_Factory(analyticsProvider, sessionProvider, resourcesProvider);
   }

   public static AddProjectViewModel2 newInstance() {
      return new AddProjectViewModel2();
   }

   @Override
   public AddProjectViewModel2 get() {
      AddProjectViewModel2 viewModel = newInstance();
      // Injection follows the constructor's provider order: the first yields a
      // NetworkStatusProvider, the second an AccountDeletionService and the third an
      // AccountErrorSink. A provider returning another type fails its cast with
      // ClassCastException.
      ViewModelInjector.injectEvents(viewModel, (NetworkStatusProvider)this.analyticsProvider.get());
      ViewModelInjector.injectStatus(viewModel, (AccountDeletionService)this.sessionProvider.get());
      ViewModelInjector.injectNavigator(viewModel, (AccountErrorSink)this.resourcesProvider.get());
      return viewModel;
   }
}
