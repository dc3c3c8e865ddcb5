/*
 * Creates GroupDetailsViewModel instances for Dagger from sixteen providers: thirteen feed the
 * constructor through newInstance, and three are handed over afterwards through ViewModelInjector.
 * get() builds the instance first, then runs the injections in a fixed order: events, status, then
 * navigator. The constructor and create take providers by position, while newInstance takes
 * resolved values; neither static method performs the member injection. One constructor argument
 * is another view model, a DashboardViewModel, supplied by its own provider.
 */
package com.rensabex.talsania.ui.group.details;

import com.rensabex.talsania.ui.dashboard.DashboardViewModel;

import dagger.internal.Factory;

import app.observe.ViewModelInjector;

import app.repository.ProjectSyncRepository;

import app.account.AccountErrorSink;

import app.repository2.TalsaNiaRepository;

import app.connectivity.NetworkStatusProvider;

import app.features.PerAccountFeatureSource;
import app.features.PerAppFeatureSource;

import repository.DecommissioningService;
import repository.DeviceFetcher;
import repository.ProjectDeleter;
import repository.ProjectRepository;
import repository.ReportRangeService;

import javax.inject.Provider;

import app.account2.AccountDeletionService;

import app.identification.GroupIdentification;

import app.di2.SchedulerSource;

public final class GroupDetailsViewModelFactory implements Factory {
    /**
     * Each field keeps its provider exactly as passed. Its get() is called again on every get() of
     * this factory, so whether instances are shared depends on how each provider is bound.
     */
    private final Provider argsProvider;
    private final Provider projectSyncRepositoryProvider;
    private final Provider perAppFeatureSourceProvider;
    private final Provider perAccountFeatureSourceProvider;
    private final Provider networkStatusProvider;
    private final Provider accountErrorSinkProvider;
    private final Provider accountDeletionServiceProvider;
    private final Provider decommissioningServiceProvider;
    private final Provider projectDeleterProvider;
    private final Provider groupIdentificationProvider;
    private final Provider dashboardViewModelProvider;
    private final Provider projectRepositoryProvider;
    private final Provider deviceFetcherProvider;
    private final Provider reportRangeServiceProvider;
    private final Provider talsaNiaProvider;
    private final Provider schedulersProvider;

    /**
     * This parameter order, also used by create, differs from both the field order and
     * newInstance's order. Every parameter has the same Provider type, so swapping two still
     * compiles and fails only at the casts in get().
     */
    public GroupDetailsViewModelFactory(Provider dashboardViewModelProvider, Provider talsaNiaProvider, Provider schedulersProvider, Provider projectSyncRepositoryProvider, Provider perAppFeatureSourceProvider, Provider perAccountFeatureSourceProvider, Provider decommissioningServiceProvider, Provider projectDeleterProvider, Provider groupIdentificationProvider, Provider projectRepositoryProvider, Provider reportRangeServiceProvider, Provider deviceFetcherProvider, Provider argsProvider, Provider networkStatusProvider, Provider accountDeletionServiceProvider, Provider accountErrorSinkProvider) {
        this.dashboardViewModelProvider = dashboardViewModelProvider;
        this.talsaNiaProvider = talsaNiaProvider;
        this.schedulersProvider = schedulersProvider;
        this.projectSyncRepositoryProvider = projectSyncRepositoryProvider;
        this.perAppFeatureSourceProvider = perAppFeatureSourceProvider;
        this.perAccountFeatureSourceProvider = perAccountFeatureSourceProvider;
        this.decommissioningServiceProvider = decommissioningServiceProvider;
        this.projectDeleterProvider = projectDeleterProvider;
        this.groupIdentificationProvider = groupIdentificationProvider;
        this.projectRepositoryProvider = projectRepositoryProvider;
        this.reportRangeServiceProvider = reportRangeServiceProvider;
        this.deviceFetcherProvider = deviceFetcherProvider;
        this.argsProvider = argsProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.accountDeletionServiceProvider = accountDeletionServiceProvider;
        this.accountErrorSinkProvider = accountErrorSinkProvider;
    }

    @Override
    public GroupDetailsViewModel get() {
        // Java evaluates arguments left to right, so the providers are queried in newInstance's
        // parameter order, from dashboard first to args last. All of them are queried before any
        // of the three injected providers.
        GroupDetailsViewModel newInstance = newInstance((DashboardViewModel) this.dashboardViewModelProvider.get(), (TalsaNiaRepository) this.talsaNiaProvider.get(), (SchedulerSource) this.schedulersProvider.get(), (ProjectSyncRepository) this.projectSyncRepositoryProvider.get(), (PerAppFeatureSource) this.perAppFeatureSourceProvider.get(), (PerAccountFeatureSource) this.perAccountFeatureSourceProvider.get(), (DecommissioningService) this.decommissioningServiceProvider.get(), (ProjectDeleter) this.projectDeleterProvider.get(), (GroupIdentification) this.groupIdentificationProvider.get(), (ProjectRepository) this.projectRepositoryProvider.get(), (ReportRangeService) this.reportRangeServiceProvider.get(), (DeviceFetcher) this.deviceFetcherProvider.get(), (GroupDetailsViewModel.Args) this.argsProvider.get());
        // Injection follows construction, so the constructor cannot see these three values; each
        // one is fetched from its provider just before its inject call.
        ViewModelInjector.injectEvents(newInstance, (NetworkStatusProvider) this.networkStatusProvider.get());
        ViewModelInjector.injectStatus(newInstance, (AccountDeletionService) this.accountDeletionServiceProvider.get());
        ViewModelInjector.injectNavigator(newInstance, (AccountErrorSink) this.accountErrorSinkProvider.get());
        // Only this path returns a view model with all three injections applied.
        return newInstance;
    }

    public static GroupDetailsViewModelFactory create(Provider dashboardViewModelProvider, Provider talsaNiaProvider, Provider schedulersProvider, Provider projectSyncRepositoryProvider, Provider perAppFeatureSourceProvider, Provider perAccountFeatureSourceProvider, Provider decommissioningServiceProvider, Provider projectDeleterProvider, Provider groupIdentificationProvider, Provider projectRepositoryProvider, Provider reportRangeServiceProvider, Provider deviceFetcherProvider, Provider argsProvider, Provider networkStatusProvider, Provider accountDeletionServiceProvider, Provider accountErrorSinkProvider) {
        // Forwards each provider to the constructor in the same position, without checking or
        // wrapping it.
        return new GroupDetailsViewModelFactory(dashboardViewModelProvider, talsaNiaProvider, schedulersProvider, projectSyncRepositoryProvider, perAppFeatureSourceProvider, perAccountFeatureSourceProvider, decommissioningServiceProvider, projectDeleterProvider, groupIdentificationProvider, projectRepositoryProvider, reportRangeServiceProvider, deviceFetcherProvider, argsProvider, networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider);
    }

    public static GroupDetailsViewModel newInstance(DashboardViewModel dashboardViewModel, TalsaNiaRepository talsaNia, SchedulerSource schedulers, ProjectSyncRepository projectSyncRepository, PerAppFeatureSource perAppFeatureSource, PerAccountFeatureSource perAccountFeatureSource, DecommissioningService decommissioningService, ProjectDeleter projectDeleter, GroupIdentification groupIdentification, ProjectRepository projectRepository, ReportRangeService reportRangeService, DeviceFetcher deviceFetcher, GroupDetailsViewModel.Args args) {
        // Plain construction from already resolved values; the NetworkStatusProvider,
        // AccountDeletionService and AccountErrorSink injections are not applied here.
        return new GroupDetailsViewModel(dashboardViewModel, talsaNia, schedulers, projectSyncRepository, perAppFeatureSource, perAccountFeatureSource, decommissioningService, projectDeleter, groupIdentification, projectRepository, reportRangeService, deviceFetcher, args);
    }
}
