/*
 * Creates DashboardMenuViewModel instances from eight providers, which are resolved afresh on each
 * get() call. get() first pulls five dependencies and builds the view model through newInstance.
 * It then pulls three more and hands them to ViewModelInjector, so those three are set only after
 * the constructor has returned. create and the constructor only store the providers; nothing is
 * resolved until get() runs.
 */
package com.rensabex.talsania.ui.dashboard.menu;

import com.rensabex.talsania.ui.dashboard.DashboardViewModel;

import app.account2.AccountDeletionService;
import app.repository2.TalsaNiaRepository;
import dagger.internal.Factory;
import app.account.AccountErrorSink;
import app.features.PerAppFeatureSource;
import javax.inject.Provider;
import app.connectivity.NetworkStatusProvider;
import repository.LoginService;
import repository.Refresher;
import app.observe.ViewModelInjector;

public final class DashboardMenuViewModelFactory implements Factory {
    /**
     * What each raw provider supplies is fixed by its cast in get(): dependencyProvider gives the
     * TalsaNiaRepository, dashboardViewModelProvider the DashboardViewModel, stateProvider the
     * LoginService, repositoryProvider the Refresher, groupRepositoryProvider the
     * PerAppFeatureSource, featureFlagsProvider the NetworkStatusProvider, analyticsProvider the
     * AccountDeletionService and settingsProvider the AccountErrorSink.
     */
    private final Provider dashboardViewModelProvider;
    private final Provider dependencyProvider;
    private final Provider featureFlagsProvider;
    private final Provider groupRepositoryProvider;
    private final Provider analyticsProvider;
    private final Provider repositoryProvider;
    private final Provider settingsProvider;
    private final Provider stateProvider;

    /**
     * The providers are untyped, so passing two of them in swapped order compiles and only fails
     * later, as a ClassCastException inside get().
     */
    public DashboardMenuViewModelFactory(Provider dependencyProvider, Provider dashboardViewModelProvider, Provider stateProvider, Provider repositoryProvider, Provider groupRepositoryProvider, Provider featureFlagsProvider, Provider analyticsProvider, Provider settingsProvider) {
        this.dependencyProvider = dependencyProvider;
        this.dashboardViewModelProvider = dashboardViewModelProvider;
        this.stateProvider = stateProvider;
        this.repositoryProvider = repositoryProvider;
        this.groupRepositoryProvider = groupRepositoryProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
    }

    public static DashboardMenuViewModelFactory create(Provider dependencyProvider, Provider dashboardViewModelProvider, Provider stateProvider, Provider repositoryProvider, Provider groupRepositoryProvider, Provider featureFlagsProvider, Provider analyticsProvider, Provider settingsProvider) {
        return new DashboardMenuViewModelFactory(dependencyProvider, dashboardViewModelProvider, stateProvider, repositoryProvider, groupRepositoryProvider, featureFlagsProvider, analyticsProvider, settingsProvider);
    }

    /**
     * Builds the view model from the five constructor dependencies alone; the three
     * ViewModelInjector dependencies are not set by this call.
     */
    public static DashboardMenuViewModel newInstance(TalsaNiaRepository talsaNiaRepository, DashboardViewModel dashboardViewModel, LoginService loginService, Refresher refresher, PerAppFeatureSource perAppFeatureSource) {
        return new DashboardMenuViewModel(talsaNiaRepository, dashboardViewModel, loginService, refresher, perAppFeatureSource);
    }

    @Override
    public DashboardMenuViewModel get() {
        // Each provider's get() is called once per invocation, so whether view models share a
        // dependency depends on how that provider itself is scoped.
        DashboardMenuViewModel it = newInstance((TalsaNiaRepository) this.dependencyProvider.get(), (DashboardViewModel) this.dashboardViewModelProvider.get(), (LoginService) this.stateProvider.get(), (Refresher) this.repositoryProvider.get(), (PerAppFeatureSource) this.groupRepositoryProvider.get());
        // These injections must run after construction and before the return, so callers receive
        // the view model with all eight dependencies in place.
        ViewModelInjector.injectEvents(it, (NetworkStatusProvider) this.featureFlagsProvider.get());
        ViewModelInjector.injectStatus(it, (AccountDeletionService) this.analyticsProvider.get());
        ViewModelInjector.injectNavigator(it, (AccountErrorSink) this.settingsProvider.get());
        return it;
    }
}
