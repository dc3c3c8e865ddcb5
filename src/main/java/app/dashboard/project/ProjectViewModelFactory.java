/*
 * Dagger factory that builds a new ProjectViewModel on every get(). Of its nineteen providers, the
 * first sixteen are resolved and passed by position to the constructor through newInstance. The
 * last three are resolved after construction and set through ViewModelInjector. Whether
 * dependencies are shared between view models depends on how each provider is scoped, not on this
 * class. The constructor only stores the providers, so no dependency is resolved until get() runs.
 */
package app.dashboard.project;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.identification.GroupIdentification;
import app.observe.ViewModelInjector;
import app.repository.ProjectSyncRepository;
import app.repository2.TalsaNiaRepository;
import app.di2.SchedulerSource;
import app.permission.NotificationGate;
import app.sorting.GroupSortingMapper;
import app.sorting.SortingLoader;
import app.ui.dashboard.CloudSyncStateObserver;
import app.ui.dashboard.DashboardFactory;
import app.ui.dashboard.ScreenDataSource;
import app.ui.dashboard.ValueProvider;
import repository.DeviceFetcher;
import repository.ProjectObserver;

import com.rensabex.talsania.components.observables.SelectedProjectObservable;
import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager;
import com.rensabex.talsania.ui.dashboard.DashboardViewModel;
import com.rensabex.talsania.ui.dashboard.project.ProjectViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectViewModelFactory implements Factory<ProjectViewModel> {
  /**
   * Fields reach ProjectViewModel's constructor by position, not by name; projectStore, for
   * example, carries a SchedulerSource, so match fields to parameters by type.
   */
  private final Provider<TalsaNiaRepository> sdk;

  private final Provider<ProjectSyncRepository> projectService;

  private final Provider<SchedulerSource> projectStore;

  private final Provider<DashboardViewModel> dashboardViewModel;

  private final Provider<CloudSyncManager> cloudSyncManager;

  private final Provider<SelectedProjectObservable> selectedProject;

  private final Provider<ProjectObserver> projectLoader;

  private final Provider<ScreenDataSource> projectNavigator;

  private final Provider<ValueProvider> optionProvider;

  private final Provider<GroupIdentification> projectSdkManager;

  private final Provider<DeviceFetcher> projectPresenter;

  private final Provider<NotificationGate> projectDeps;

  private final Provider<SortingLoader> groupSortingProvider;

  private final Provider<GroupSortingMapper> projectCache;

  private final Provider<DashboardFactory> projectFilter;

  private final Provider<CloudSyncStateObserver> projectSorter;

  /**
   * This provider and the next two are not constructor arguments; get() uses them only for member
   * injection once the view model exists.
   */
  private final Provider<NetworkStatusProvider> projectMembersInjector;

  private final Provider<AccountDeletionService> projectCallbacks;

  private final Provider<AccountErrorSink> projectTracker;

  /**
   * Only stores the providers; none of them is called here.
   */
  public ProjectViewModelFactory(Provider<TalsaNiaRepository> sdk,
      Provider<ProjectSyncRepository> projectService, Provider<SchedulerSource> projectStore,
      Provider<DashboardViewModel> dashboardViewModel,
      Provider<CloudSyncManager> cloudSyncManager,
      Provider<SelectedProjectObservable> selectedProject,
      Provider<ProjectObserver> projectLoader, Provider<ScreenDataSource> projectNavigator,
      Provider<ValueProvider> optionProvider,
      Provider<GroupIdentification> projectSdkManager, Provider<DeviceFetcher> projectPresenter,
      Provider<NotificationGate> projectDeps,
      Provider<SortingLoader> groupSortingProvider,
      Provider<GroupSortingMapper> projectCache, Provider<DashboardFactory> projectFilter,
      Provider<CloudSyncStateObserver> projectSorter,
      Provider<NetworkStatusProvider> projectMembersInjector,
      Provider<AccountDeletionService> projectCallbacks,
      Provider<AccountErrorSink> projectTracker) {
    this.sdk = sdk;
    this.projectService = projectService;
    this.projectStore = projectStore;
    this.dashboardViewModel = dashboardViewModel;
    this.cloudSyncManager = cloudSyncManager;
    this.selectedProject = selectedProject;
    this.projectLoader = projectLoader;
    this.projectNavigator = projectNavigator;
    this.optionProvider = optionProvider;
    this.projectSdkManager = projectSdkManager;
    this.projectPresenter = projectPresenter;
    this.projectDeps = projectDeps;
    this.groupSortingProvider = groupSortingProvider;
    this.projectCache = projectCache;
    this.projectFilter = projectFilter;
    this.projectSorter = projectSorter;
    this.projectMembersInjector = projectMembersInjector;
    this.projectCallbacks = projectCallbacks;
    this.projectTracker = projectTracker;
  }

  @Override
  public ProjectViewModel get() {
    // Every get() calls all sixteen constructor providers, so each view model gets whatever
    // instances their scopes hand out, and the constructor runs before any injected member is set.
    ProjectViewModel instance = newInstance(sdk.get(), projectService.get(), projectStore.get(), dashboardViewModel.get(), cloudSyncManager.get(), selectedProject.get(), projectLoader.get(), projectNavigator.get(), optionProvider.get(), projectSdkManager.get(), projectPresenter.get(), projectDeps.get(), groupSortingProvider.get(), projectCache.get(), projectFilter.get(), projectSorter.get());
    // Members are set only after construction, so the constructor and anything it starts cannot
    // yet see these three dependencies. Each goes to its own method: the NetworkStatusProvider to
    // injectEvents, the AccountDeletionService to injectStatus and the AccountErrorSink to
    // injectNavigator.
    ViewModelInjector.injectEvents(instance, projectMembersInjector.get());
    ViewModelInjector.injectStatus(instance, projectCallbacks.get());
    ViewModelInjector.injectNavigator(instance, projectTracker.get());
    return instance;
  }

  /**
   * Static entry that wraps the given providers without resolving any of them.
   */
  public static ProjectViewModelFactory create(Provider<TalsaNiaRepository> sdk,
      Provider<ProjectSyncRepository> projectService, Provider<SchedulerSource> projectStore,
      Provider<DashboardViewModel> dashboardViewModel,
      Provider<CloudSyncManager> cloudSyncManager,
      Provider<SelectedProjectObservable> selectedProject,
      Provider<ProjectObserver> projectLoader, Provider<ScreenDataSource> projectNavigator,
      Provider<ValueProvider> optionProvider,
      Provider<GroupIdentification> projectSdkManager, Provider<DeviceFetcher> projectPresenter,
      Provider<NotificationGate> projectDeps,
      Provider<SortingLoader> groupSortingProvider,
      Provider<GroupSortingMapper> projectCache, Provider<DashboardFactory> projectFilter,
      Provider<CloudSyncStateObserver> projectSorter,
      Provider<NetworkStatusProvider> projectMembersInjector,
      Provider<AccountDeletionService> projectCallbacks,
      Provider<AccountErrorSink> projectTracker) {
    return new ProjectViewModelFactory(sdk, projectService, projectStore, dashboardViewModel, cloudSyncManager, selectedProject, projectLoader, projectNavigator, optionProvider, projectSdkManager, projectPresenter, projectDeps, groupSortingProvider, projectCache, projectFilter, projectSorter, projectMembersInjector, projectCallbacks, projectTracker);
  }

  /**
   * Plain construction only: a view model made directly through this method lacks the three
   * members that get() injects afterwards.
   */
  public static ProjectViewModel newInstance(TalsaNiaRepository sdk,
      ProjectSyncRepository projectService, SchedulerSource projectStore,
      DashboardViewModel dashboardViewModel, CloudSyncManager cloudSyncManager,
      SelectedProjectObservable selectedProject, ProjectObserver projectLoader,
      ScreenDataSource projectNavigator, ValueProvider optionProvider,
      GroupIdentification projectSdkManager, DeviceFetcher projectPresenter,
      NotificationGate projectDeps, SortingLoader groupSortingProvider,
      GroupSortingMapper projectCache, DashboardFactory projectFilter,
      CloudSyncStateObserver projectSorter) {
    return new ProjectViewModel(sdk, projectService, projectStore, dashboardViewModel, cloudSyncManager, selectedProject, projectLoader, projectNavigator, optionProvider, projectSdkManager, projectPresenter, projectDeps, groupSortingProvider, projectCache, projectFilter, projectSorter);
  }
}
