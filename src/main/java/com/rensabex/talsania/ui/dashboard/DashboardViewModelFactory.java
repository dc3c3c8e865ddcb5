/*
 * Dagger factory for DashboardViewModel. It holds ten untyped providers. get resolves seven of
 * them to build the model through newInstance, then resolves the last three and passes them to
 * ViewModelInjector for member injection. Each get call creates a new view model and queries every
 * provider again. Because the providers are untyped, a binding of the wrong type fails only at run
 * time, as a ClassCastException in get.
 */
package com.rensabex.talsania.ui.dashboard;

import com.rensabex.talsania.components.observables.SelectedProjectObservable;

import app.account2.AccountDeletionService;
import app.account.AccountErrorSink;
import app.connectivity.NetworkStatusProvider;
import app.repository2.TalsaNiaRepository;
import app.observe.ViewModelInjector;
import app.repository.ProjectSyncRepository;
import app.di2.SchedulerSource;
import app.sorting.SortingRepository;
import app.transform.Transformer;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The factory that provides the dashboard view model.
 *
 */
public final class DashboardViewModelFactory implements Factory {
    /**
     * Supplies the TalsaNiaRepository, the first constructor argument.
     */
    private final Provider dataProvider;
    /**
     * Supplies the SchedulerSource passed as the third constructor argument.
     */
    private final Provider apiProvider;
    /**
     * Supplies the NetworkStatusProvider handed to injectEvents after construction.
     */
    private final Provider eventProvider;
    /**
     * Supplies the SelectedProjectObservable constructor argument.
     */
    private final Provider selectedProjectProvider;
    /**
     * Supplies the AccountErrorSink handed to injectNavigator.
     */
    private final Provider navigatorProvider;
    /**
     * Supplies the ProjectSyncRepository constructor argument.
     */
    private final Provider repositoryProvider;
    /**
     * Supplies the Transformer passed as the last constructor argument.
     */
    private final Provider sessionProvider;

    /**
     * Supplies the AccountDeletionService handed to injectStatus.
     */
    private final Provider analyticsProvider;

    /**
     * Supplies the SortingRepository constructor argument.
     */
    private final Provider preferencesProvider;

    /**
     * Supplies the Args, normally from DashboardArgsFactory.
     */
    private final Provider argsProvider;

    /**
     * Parameter order differs from the field order. The first seven follow newInstance's
     * parameters and the last three are the injected members, so callers must pass them in this
     * order.
     */
    public DashboardViewModelFactory(
            final Provider dataProvider,
            final Provider repositoryProvider,
            final Provider apiProvider,
            final Provider selectedProjectProvider,
            final Provider argsProvider,
            final Provider preferencesProvider,
            final Provider sessionProvider,
            final Provider eventProvider,
            final Provider analyticsProvider,
            final Provider navigatorProvider
    ) {
        this.dataProvider = dataProvider;
        this.repositoryProvider = repositoryProvider;
        this.apiProvider = apiProvider;
        this.selectedProjectProvider = selectedProjectProvider;
        this.argsProvider = argsProvider;
        this.preferencesProvider = preferencesProvider;
        this.sessionProvider = sessionProvider;
        this.eventProvider = eventProvider;
        this.analyticsProvider = analyticsProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static DashboardViewModelFactory create(
            final Provider dataProvider,
            final Provider repositoryProvider,
            final Provider apiProvider,
            final Provider selectedProjectProvider,
            final Provider argsProvider,
            final Provider preferencesProvider,
            final Provider sessionProvider,
            final Provider eventProvider,
            final Provider analyticsProvider,
            final Provider navigatorProvider
    ) {
        return new DashboardViewModelFactory(
                dataProvider,
                repositoryProvider,
                apiProvider,
                selectedProjectProvider,
                argsProvider,
                preferencesProvider,
                sessionProvider,
                eventProvider,
                analyticsProvider,
                navigatorProvider
        );
    }

    /**
     * Builds the model from constructor dependencies only. A model made this way alone lacks the
     * three members that get injects.
     */
    public static DashboardViewModel newInstance(
            final TalsaNiaRepository dataRepository,
            final ProjectSyncRepository repository,
            final SchedulerSource api,
            final SelectedProjectObservable selectedProject,
            final DashboardViewModel.Args args,
            final SortingRepository preferences,
            final Transformer sessionDetails
    ) {
        return new DashboardViewModel(dataRepository, repository, api, selectedProject, args,
              preferences, sessionDetails);
    }

    @Override
    public DashboardViewModel get() {
        // Each provider is queried and cast here; a binding of the wrong type throws
        // ClassCastException before any model exists.
        final DashboardViewModel instance = newInstance(
                (TalsaNiaRepository) dataProvider.get(),
                (ProjectSyncRepository) repositoryProvider.get(),
                (SchedulerSource) apiProvider.get(),
                (SelectedProjectObservable) selectedProjectProvider.get(),
                (DashboardViewModel.Args) argsProvider.get(),
                (SortingRepository) preferencesProvider.get(),
                (Transformer) sessionProvider.get()
        );

        // Injection runs after construction, so the constructor cannot use these three values.
        ViewModelInjector.injectEvents(instance, (NetworkStatusProvider) eventProvider.get());
        ViewModelInjector.injectStatus(instance, (AccountDeletionService) analyticsProvider.get());
        ViewModelInjector.injectNavigator(instance, (AccountErrorSink) navigatorProvider.get());

        return instance;
    }
}
