/*
 * Builds TurnProjectBackupOnViewModel in two phases: five dependencies go to its constructor, then
 * ViewModelInjector sets three more on the finished object. Each get call asks every provider for
 * a value, so a new view model is made on each call. The injected members are not yet set while
 * the constructor runs, only after newInstance returns. The field names do not match the types
 * they supply: the cast in get fixes what each provider must give.
 */
package com.rensabex.talsania.ui.turnprojectbackup.on;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.features.PerAccountFeatureSource;
import app.i18n.StringResourceProvider;
import app.observe.ViewModelInjector;
import app.transform.Transformer;

import dagger.internal.Factory;

import repository.SingleEnergyFetcher;
import javax.inject.Provider;

public final class TurnProjectBackupOnViewModel_Factory implements Factory<TurnProjectBackupOnViewModel> {
    private final Provider args;
    private final Provider analytics;
    private final Provider projectProvider;
    private final Provider navigator;
    private final Provider dispatcher;
    private final Provider settingsRepository;
    private final Provider repository;
    private final Provider userProvider;

    /**
     * The parameter order differs from the field order, and create must pass values in this same
     * order. All are raw Providers, so a swap compiles and only fails at the casts in get.
     */
    public TurnProjectBackupOnViewModel_Factory(Provider repository, Provider settingsRepository, Provider userProvider, Provider projectProvider, Provider args, Provider analytics, Provider navigator, Provider dispatcher) {
        this.repository = repository;
        this.settingsRepository = settingsRepository;
        this.userProvider = userProvider;
        this.projectProvider = projectProvider;
        this.args = args;
        this.analytics = analytics;
        this.navigator = navigator;
        this.dispatcher = dispatcher;
    }

    public static TurnProjectBackupOnViewModel_Factory create(Provider repository, Provider settingsRepository, Provider userProvider, Provider projectProvider, Provider args, Provider analytics, Provider navigator, Provider dispatcher) {
        return new TurnProjectBackupOnViewModel_Factory(repository, settingsRepository, userProvider, projectProvider, args, analytics, navigator, dispatcher);
    }

    /**
     * newInstance takes only the constructor dependencies, so a model built straight through it
     * lacks the three members that get injects afterward.
     */
    public static TurnProjectBackupOnViewModel newInstance(Transformer repository, SingleEnergyFetcher settingsRepository, StringResourceProvider userProvider, PerAccountFeatureSource projectProvider, TurnProjectBackupOnViewModel.Args args) {
        return new TurnProjectBackupOnViewModel(repository, settingsRepository, userProvider, projectProvider, args);
    }

    @Override
    public TurnProjectBackupOnViewModel get() {
        TurnProjectBackupOnViewModel model = newInstance((Transformer) repository.get(), (SingleEnergyFetcher) settingsRepository.get(), (StringResourceProvider) userProvider.get(), (PerAccountFeatureSource) projectProvider.get(), (TurnProjectBackupOnViewModel.Args) args.get());
        // Provider to injector pairing: analytics gives a NetworkStatusProvider for injectEvents,
        // navigator an AccountDeletionService for injectStatus, and dispatcher an AccountErrorSink
        // for injectNavigator.
        ViewModelInjector.injectEvents(model, (NetworkStatusProvider) analytics.get());
        ViewModelInjector.injectStatus(model, (AccountDeletionService) navigator.get());
        ViewModelInjector.injectNavigator(model, (AccountErrorSink) dispatcher.get());
        return model;
    }
}
