/*
 * Dagger factory that builds ChooseSolnoTixViewModel. get() resolves each Provider at call time,
 * constructs the view model from the repository and Args through newInstance, then sets three more
 * dependencies through ViewModelInjector in the order events, status, navigator before returning.
 */
package com.rensabex.talsania.ui.daylight.choose;

import app.account.AccountErrorSink;

import app.account2.AccountDeletionService;

import app.connectivity.NetworkStatusProvider;

import dagger.internal.Factory;

import app.repository2.TalsaNiaRepository;

import javax.inject.Provider;

import app.observe.ViewModelInjector;

public final class ChooseSolnoTixViewModelFactory implements Factory {
    private final Provider args;
    private final Provider notifier;
    private final Provider repository;
    private final Provider settingsStore;
    private final Provider tracker;

    /**
     * Parameter order is repository, args, then the providers that get() casts to
     * NetworkStatusProvider (tracker), AccountDeletionService (notifier) and AccountErrorSink
     * (settingsStore); swapping any two makes those casts fail at runtime.
     */
    public ChooseSolnoTixViewModelFactory(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25) {
        this.repository = provider2;
        this.args = provider22;
        this.tracker = provider23;
        this.notifier = provider24;
        this.settingsStore = provider25;
    }

    public static ChooseSolnoTixViewModelFactory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25) {
        return new ChooseSolnoTixViewModelFactory(provider2, provider22, provider23, provider24, provider25);
    }

    public static ChooseSolnoTixViewModel newInstance(TalsaNiaRepository talsaNiaRepository, ChooseSolnoTixViewModel.Args args) {
        return new ChooseSolnoTixViewModel(talsaNiaRepository, args);
    }

    @Override
    public ChooseSolnoTixViewModel get() {
        ChooseSolnoTixViewModel newInstance = newInstance((TalsaNiaRepository) this.repository.get(), (ChooseSolnoTixViewModel.Args) this.args.get());
        // These three are set only after the constructor returns, so nothing run by the
        // constructor can see them yet.
        ViewModelInjector.injectEvents(newInstance, (NetworkStatusProvider) this.tracker.get());
        ViewModelInjector.injectStatus(newInstance, (AccountDeletionService) this.notifier.get());
        ViewModelInjector.injectNavigator(newInstance, (AccountErrorSink) this.settingsStore.get());
        return newInstance;
    }
}
