/*
 * Dagger Factory that constructs MideTorViewModel from a repository and AddSensorArgs, then fills
 * three members through ViewModelInjector. Every get() builds a new instance and queries each of
 * the five providers once. newInstance alone skips the member injection, so a view model made only
 * by it lacks those three values.
 */
package midetor;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorArgs;
import com.rensabex.talsania.ui.deviceadd.sensors.selection.MideTorViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MideTorViewModel_Factory implements Factory {
   private final Provider repositoryProvider;
   private final Provider argsProvider;
   private final Provider analyticsProvider;
   private final Provider sessionProvider;
   private final Provider resourcesProvider;

   public MideTorViewModel_Factory(Provider repositoryProvider, Provider argsProvider, Provider analyticsProvider, Provider sessionProvider, Provider resourcesProvider) {
      this.repositoryProvider = repositoryProvider;
      this.argsProvider = argsProvider;
      this.analyticsProvider = analyticsProvider;
      this.sessionProvider = sessionProvider;
      this.resourcesProvider = resourcesProvider;
   }

   public static MideTorViewModel_Factory create(Provider repositoryProvider, Provider argsProvider, Provider analyticsProvider, Provider sessionProvider, Provider resourcesProvider) {
      return new MideTorViewModel_Factory(repositoryProvider, argsProvider, analyticsProvider, sessionProvider, resourcesProvider);
   }

   public static MideTorViewModel newInstance(TalsaNiaRepository repository, AddSensorArgs args) {
      return new MideTorViewModel(repository, args);
   }

   @Override
   public MideTorViewModel get() {
      // Constructor arguments come first, from the first two providers, before any member
      // injection.
      MideTorViewModel viewModel = newInstance((TalsaNiaRepository)this.repositoryProvider.get(), (AddSensorArgs)this.argsProvider.get());
      // By position, the third, fourth and fifth providers must yield a NetworkStatusProvider, an
      // AccountDeletionService and an AccountErrorSink, matching injectEvents, injectStatus and
      // injectNavigator; any other type fails its cast here.
      ViewModelInjector.injectEvents(viewModel, (NetworkStatusProvider)this.analyticsProvider.get());
      ViewModelInjector.injectStatus(viewModel, (AccountDeletionService)this.sessionProvider.get());
      ViewModelInjector.injectNavigator(viewModel, (AccountErrorSink)this.resourcesProvider.get());
      return viewModel;
   }
}
