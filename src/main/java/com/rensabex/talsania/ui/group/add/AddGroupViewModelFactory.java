/*
 * Creates AddGroupViewModel instances for Dagger. get() constructs the view model from the
 * repository and Args providers, then hands it three more dependencies through ViewModelInjector.
 * Construction must finish before those injections, and calling newInstance alone skips them.
 */
package com.rensabex.talsania.ui.group.add;

import dagger.internal.Factory;

import app.observe.ViewModelInjector;

import app.account.AccountErrorSink;

import app.repository2.TalsaNiaRepository;

import app.connectivity.NetworkStatusProvider;

import javax.inject.Provider;

import app.account2.AccountDeletionService;

public final class AddGroupViewModelFactory implements Factory {
    /**
     * The casts in get() show which type each field supplies: analyticsProvider yields the
     * NetworkStatusProvider, sessionProvider the AccountDeletionService, and errorHandlerProvider
     * the AccountErrorSink.
     */
    private final Provider argsProvider;
    private final Provider analyticsProvider;
    private final Provider sessionProvider;
    private final Provider errorHandlerProvider;
    private final Provider talsaNiaProvider;

    public AddGroupViewModelFactory(Provider talsaNiaProvider, Provider argsProvider, Provider analyticsProvider, Provider sessionProvider, Provider errorHandlerProvider) {
        this.talsaNiaProvider = talsaNiaProvider;
        this.argsProvider = argsProvider;
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public AddGroupViewModel get() {
        // Each get() calls every provider once and builds a fresh view model, with no caching in
        // this class.
        AddGroupViewModel newInstance = newInstance((TalsaNiaRepository) this.talsaNiaProvider.get(), (AddGroupViewModel.Args) this.argsProvider.get());
        // The three inject calls run only after the constructor returns, so the constructor cannot
        // receive these values through them.
        ViewModelInjector.injectEvents(newInstance, (NetworkStatusProvider) this.analyticsProvider.get());
        ViewModelInjector.injectStatus(newInstance, (AccountDeletionService) this.sessionProvider.get());
        ViewModelInjector.injectNavigator(newInstance, (AccountErrorSink) this.errorHandlerProvider.get());
        return newInstance;
    }

    public static AddGroupViewModelFactory create(Provider talsaNiaProvider, Provider argsProvider, Provider analyticsProvider, Provider sessionProvider, Provider errorHandlerProvider) {
        return new AddGroupViewModelFactory(talsaNiaProvider, argsProvider, analyticsProvider, sessionProvider, errorHandlerProvider);
    }

    public static AddGroupViewModel newInstance(TalsaNiaRepository talsaNia, AddGroupViewModel.Args args) {
        return new AddGroupViewModel(talsaNia, args);
    }
}
