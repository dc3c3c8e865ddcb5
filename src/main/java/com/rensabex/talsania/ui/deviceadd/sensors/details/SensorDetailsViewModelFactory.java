/*
 * Dagger factory that builds SensorDetailsViewModel in two phases. get() first constructs the
 * model with the repository, arguments, project repository and composition through newInstance. It
 * then sets three more dependencies on the finished instance through ViewModelInjector: the
 * network status provider, the account deletion service and the account error sink. Each provider
 * is read once per get() call. newInstance on its own skips the three injector calls.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.details;

import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.daylight2.AddSolnoTixDevicesComposition;
import app.account.AccountErrorSink;
import app.observe.ViewModelInjector;

import javax.inject.Provider;

import repository.ProjectRepository;

import app.repository2.TalsaNiaRepository;

public final class SensorDetailsViewModelFactory implements dagger.internal.Factory<SensorDetailsViewModel> {
   /**
    * This provider and the three below feed the constructor, in the same order as newInstance's
    * parameters.
    */
   private final Provider<TalsaNiaRepository> talsaNiaProvider;

   private final Provider<SensorDetailsViewModel.Args> argsProvider;

   private final Provider<ProjectRepository> projectRepositoryProvider;

   private final Provider<AddSolnoTixDevicesComposition> compositionProvider;

   /**
    * This provider and the two below are used only by the injection steps after construction,
    * never by the constructor.
    */
   private final Provider<NetworkStatusProvider> networkStatusProvider;

   private final Provider<AccountDeletionService> accountDeletionServiceProvider;

   private final Provider<AccountErrorSink> accountErrorSinkProvider;

   public SensorDetailsViewModelFactory(Provider<TalsaNiaRepository> talsaNiaProvider, Provider<SensorDetailsViewModel.Args> argsProvider, Provider<ProjectRepository> projectRepositoryProvider, Provider<AddSolnoTixDevicesComposition> compositionProvider, Provider<NetworkStatusProvider> networkStatusProvider, Provider<AccountDeletionService> accountDeletionServiceProvider, Provider<AccountErrorSink> accountErrorSinkProvider) {
      this.talsaNiaProvider = talsaNiaProvider;
      this.argsProvider = argsProvider;
      this.projectRepositoryProvider = projectRepositoryProvider;
      this.compositionProvider = compositionProvider;
      this.networkStatusProvider = networkStatusProvider;
      this.accountDeletionServiceProvider = accountDeletionServiceProvider;
      this.accountErrorSinkProvider = accountErrorSinkProvider;
   }

   public static SensorDetailsViewModelFactory create(Provider<TalsaNiaRepository> talsaNiaProvider, Provider<SensorDetailsViewModel.Args> argsProvider, Provider<ProjectRepository> projectRepositoryProvider, Provider<AddSolnoTixDevicesComposition> compositionProvider, Provider<NetworkStatusProvider> networkStatusProvider, Provider<AccountDeletionService> accountDeletionServiceProvider, Provider<AccountErrorSink> accountErrorSinkProvider) {
      return new SensorDetailsViewModelFactory(talsaNiaProvider, argsProvider, projectRepositoryProvider, compositionProvider, networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider);
   }

   /**
    * Constructs the model from the four constructor dependencies only; none of the
    * ViewModelInjector steps are applied.
    */
   public static SensorDetailsViewModel newInstance(TalsaNiaRepository talsaNia, SensorDetailsViewModel.Args args, ProjectRepository projectRepository, AddSolnoTixDevicesComposition composition) {
      return new SensorDetailsViewModel(talsaNia, args, projectRepository, composition);
   }

   @Override
   public SensorDetailsViewModel get() {
      // Each get() call creates a new model object with new; the four dependencies are read in
      // constructor order.
      SensorDetailsViewModel model = newInstance((TalsaNiaRepository) this.talsaNiaProvider.get(), (SensorDetailsViewModel.Args) this.argsProvider.get(), (ProjectRepository) this.projectRepositoryProvider.get(), (AddSolnoTixDevicesComposition) this.compositionProvider.get());
      // Injection runs after the constructor returns, so code in the constructor cannot rely on
      // these three dependencies.
      ViewModelInjector.injectEvents(model, (NetworkStatusProvider) this.networkStatusProvider.get());
      ViewModelInjector.injectStatus(model, (AccountDeletionService) this.accountDeletionServiceProvider.get());
      ViewModelInjector.injectNavigator(model, (AccountErrorSink) this.accountErrorSinkProvider.get());
      return model;
   }
}
