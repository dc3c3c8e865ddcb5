/*
 * Dagger factory that builds EditSolnoTixViewModel from the shared TalsaNiaRepository, a
 * ProjectRepository and Args, then fills events, status and navigator through ViewModelInjector.
 * get() resolves every Provider when called, builds through newInstance and injects afterwards, so
 * a new, fully wired view model is returned per call. The static newInstance builds the object
 * without that injection step, so a caller using it directly must set the three dependencies
 * itself.
 */
package com.rensabex.talsania.ui.daylight.edit;

import app.account.AccountErrorSink;

import app.account2.AccountDeletionService;

import app.connectivity.NetworkStatusProvider;

import dagger.internal.Factory;

import app.repository2.TalsaNiaRepository;

import javax.inject.Provider;

import app.observe.ViewModelInjector;

import repository.ProjectRepository;

public final class EditSolnoTixViewModelFactory implements Factory {
    private final Provider args;
    private final Provider solnoTixRepository;
    private final Provider notifier;
    private final Provider repository;
    private final Provider settingsStore;
    private final Provider tracker;

    /**
     * Order is repository, project repository (kept as solnoTixRepository), args, then the
     * three injected providers; the casts in get() depend on it.
     */
    public EditSolnoTixViewModelFactory(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26) {
        this.repository = provider2;
        this.solnoTixRepository = provider22;
        this.args = provider23;
        this.tracker = provider24;
        this.notifier = provider25;
        this.settingsStore = provider26;
    }

    /**
     * Passes the six providers through unchanged, so callers must keep the constructor's order.
     */
    public static EditSolnoTixViewModelFactory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26) {
        return new EditSolnoTixViewModelFactory(provider2, provider22, provider23, provider24, provider25, provider26);
    }

    public static EditSolnoTixViewModel newInstance(TalsaNiaRepository talsaNiaRepository, ProjectRepository projectRepository, EditSolnoTixViewModel.Args args) {
        return new EditSolnoTixViewModel(talsaNiaRepository, projectRepository, args);
    }

    @Override
    public EditSolnoTixViewModel get() {
        // The provider kept in solnoTixRepository is cast to ProjectRepository, so it must supply
        // that type or the cast throws.
        EditSolnoTixViewModel newInstance = newInstance((TalsaNiaRepository) this.repository.get(), (ProjectRepository) this.solnoTixRepository.get(), (EditSolnoTixViewModel.Args) this.args.get());
        // Set after construction, so the constructor cannot use them; the order is events, status,
        // navigator.
        ViewModelInjector.injectEvents(newInstance, (NetworkStatusProvider) this.tracker.get());
        ViewModelInjector.injectStatus(newInstance, (AccountDeletionService) this.notifier.get());
        ViewModelInjector.injectNavigator(newInstance, (AccountErrorSink) this.settingsStore.get());
        return newInstance;
    }
}
