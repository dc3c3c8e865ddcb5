/*
 * Dagger factory that builds SolnoTixAddedViewModel from the repository, the shared add-flow view
 * model and Args, then fills events, status and navigator through ViewModelInjector. get()
 * resolves every Provider at call time, so each call yields a new view model, but the shared model
 * it receives is whatever its provider returns and may be the same object seen by the other steps
 * of the flow.
 */
package com.rensabex.talsania.ui.daylight.confirmation;

import app.account.AccountErrorSink;

import app.account2.AccountDeletionService;

import com.rensabex.talsania.ui.daylight.AddSolnoTixSharedViewModel;

import app.connectivity.NetworkStatusProvider;

import dagger.internal.Factory;

import app.repository2.TalsaNiaRepository;

import javax.inject.Provider;

import app.observe.ViewModelInjector;

public final class SolnoTixAddedViewModelFactory implements Factory {
    private final Provider args;
    private final Provider notifier;
    private final Provider repository;
    private final Provider settingsStore;
    private final Provider sharedModel;
    private final Provider tracker;

    /**
     * Parameter order is repository, shared model, args, then the NetworkStatusProvider,
     * AccountDeletionService and AccountErrorSink providers; get() casts by field, so a reordering
     * would surface as a ClassCastException there.
     */
    public SolnoTixAddedViewModelFactory(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26) {
        this.repository = provider2;
        this.sharedModel = provider22;
        this.args = provider23;
        this.tracker = provider24;
        this.notifier = provider25;
        this.settingsStore = provider26;
    }

    public static SolnoTixAddedViewModelFactory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26) {
        return new SolnoTixAddedViewModelFactory(provider2, provider22, provider23, provider24, provider25, provider26);
    }

    public static SolnoTixAddedViewModel newInstance(TalsaNiaRepository talsaNiaRepository, AddSolnoTixSharedViewModel addSolnoTixSharedViewModel, SolnoTixAddedViewModel.Args args) {
        return new SolnoTixAddedViewModel(talsaNiaRepository, addSolnoTixSharedViewModel, args);
    }

    @Override
    public SolnoTixAddedViewModel get() {
        // The three constructor arguments are resolved left to right, so the repository provider
        // is queried before the shared model and the args.
        SolnoTixAddedViewModel newInstance = newInstance((TalsaNiaRepository) this.repository.get(), (AddSolnoTixSharedViewModel) this.sharedModel.get(), (SolnoTixAddedViewModel.Args) this.args.get());
        // Injection happens after construction, so the constructor cannot rely on these three
        // dependencies; their order here is events, status, navigator.
        ViewModelInjector.injectEvents(newInstance, (NetworkStatusProvider) this.tracker.get());
        ViewModelInjector.injectStatus(newInstance, (AccountDeletionService) this.notifier.get());
        ViewModelInjector.injectNavigator(newInstance, (AccountErrorSink) this.settingsStore.get());
        return newInstance;
    }
}
