/*
 * Builds a ProjectListViewModel from nine providers: six values feed its constructor, and three
 * more go to ViewModelInjector only after the object exists. Each get() resolves every provider
 * again and constructs a fresh view model, so this factory caches nothing. create and newInstance
 * are static entry points that build the factory and the bare view model.
 */
package app.projectlist;

import com.rensabex.talsania.components.observables.SelectedProjectObservable;
import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager;
import com.rensabex.talsania.ui.dashboard.DashboardViewModel;
import com.rensabex.talsania.ui.dashboard.project.projectlist.ProjectListViewModel;

import app.di2.SchedulerSource;
import app.connectivity.NetworkStatusProvider;
import app.account2.AccountDeletionService;
import app.account.AccountErrorSink;
import app.features.PerAccountFeatureSource;
import app.repository2.TalsaNiaRepository;
import app.observe.ViewModelInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectListViewModelFactory implements Factory<ProjectListViewModel> {
  /**
   * Providers are stored unresolved and nothing is fetched until get() runs, so building this
   * factory does not build any of its dependencies.
   */
  private final Provider<TalsaNiaRepository> repositoryProvider;

  private final Provider<SchedulerSource> schedulerSourceProvider;

  private final Provider<DashboardViewModel> dashboardViewModelProvider;

  private final Provider<CloudSyncManager> cloudSyncManagerProvider;

  private final Provider<SelectedProjectObservable> selectedProjectObservableProvider;

  private final Provider<PerAccountFeatureSource> featureSourceProvider;

  /**
   * Unlike the first six providers, this one and the two below are not constructor arguments of
   * the view model; get() passes their values to ViewModelInjector after construction.
   */
  private final Provider<NetworkStatusProvider> networkStatusProvider;

  private final Provider<AccountDeletionService> accountDeletionServiceProvider;

  private final Provider<AccountErrorSink> accountErrorSinkProvider;

  public ProjectListViewModelFactory(Provider<TalsaNiaRepository> repositoryProvider,
      Provider<SchedulerSource> schedulerSourceProvider,
      Provider<DashboardViewModel> dashboardViewModelProvider,
      Provider<CloudSyncManager> cloudSyncManagerProvider,
      Provider<SelectedProjectObservable> selectedProjectObservableProvider,
      Provider<PerAccountFeatureSource> featureSourceProvider,
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AccountDeletionService> accountDeletionServiceProvider,
      Provider<AccountErrorSink> accountErrorSinkProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerSourceProvider = schedulerSourceProvider;
    this.dashboardViewModelProvider = dashboardViewModelProvider;
    this.cloudSyncManagerProvider = cloudSyncManagerProvider;
    this.selectedProjectObservableProvider = selectedProjectObservableProvider;
    this.featureSourceProvider = featureSourceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.accountDeletionServiceProvider = accountDeletionServiceProvider;
    this.accountErrorSinkProvider = accountErrorSinkProvider;
  }

  @Override
  public ProjectListViewModel get() {
    // Resolves the six constructor values in parameter order and builds through newInstance, which
    // keeps the view model's constructor call in one place.
    ProjectListViewModel instance = newInstance(repositoryProvider.get(), schedulerSourceProvider.get(), dashboardViewModelProvider.get(), cloudSyncManagerProvider.get(), selectedProjectObservableProvider.get(), featureSourceProvider.get());
    // This call and the two below run after the constructor has returned, so code in the
    // ProjectListViewModel constructor cannot see what they hand over; each provider is resolved
    // just before its own call.
    ViewModelInjector.injectEvents(instance, networkStatusProvider.get());


    ViewModelInjector.injectStatus(instance, accountDeletionServiceProvider.get());

    ViewModelInjector.injectNavigator(instance, accountErrorSinkProvider.get());

    return instance;
  }

  /**
   * Static shortcut for the constructor, taking the same nine providers in the same order.
   */
  public static ProjectListViewModelFactory create(
      Provider<TalsaNiaRepository> repositoryProvider,
      Provider<SchedulerSource> schedulerSourceProvider,
      Provider<DashboardViewModel> dashboardViewModelProvider,
      Provider<CloudSyncManager> cloudSyncManagerProvider,
      Provider<SelectedProjectObservable> selectedProjectObservableProvider,
      Provider<PerAccountFeatureSource> featureSourceProvider,
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AccountDeletionService> accountDeletionServiceProvider,
      Provider<AccountErrorSink> accountErrorSinkProvider) {
    return new ProjectListViewModelFactory(repositoryProvider, schedulerSourceProvider, dashboardViewModelProvider, cloudSyncManagerProvider, selectedProjectObservableProvider, featureSourceProvider, networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider);
  }

  /**
   * Builds the view model straight from already-resolved values and skips the providers and the
   * three ViewModelInjector calls, so an instance made here lacks whatever those calls supply.
   */
  public static ProjectListViewModel newInstance(TalsaNiaRepository repository,
      SchedulerSource schedulerSource, DashboardViewModel dashboardViewModel,
      CloudSyncManager cloudSyncManager, SelectedProjectObservable selectedProjectObservable,
      PerAccountFeatureSource featureSource) {
    return new ProjectListViewModel(repository, schedulerSource, dashboardViewModel, cloudSyncManager, selectedProjectObservable, featureSource);
  }
}
