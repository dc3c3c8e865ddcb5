/*
 * Dagger factory for the registration view model. Each get() builds a new view model from the
 * arguments, then sets its events, navigator and status dependencies through ViewModelInjector.
 * newInstance performs only the construction step.
 */
package com.rensabex.talsania.ui.registration;

import app.account.AccountErrorSink;

import app.account2.AccountDeletionService;

import app.connectivity.NetworkStatusProvider;

import app.observe.ViewModelInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationViewModelFactory implements Factory<RegistrationViewModel> {
    private final Provider<RegistrationViewModel.Args> argsProvider;
    private final Provider<AccountDeletionService> fetcherProvider;
    private final Provider<AccountErrorSink> preferencesProvider;
    private final Provider<NetworkStatusProvider> trackerProvider;

    /**
     * Unlike the group refresh factory there is no repository. Parameters arrive as args, tracker,
     * preferences, fetcher, which matches the order create uses.
     */
    public RegistrationViewModelFactory(Provider<RegistrationViewModel.Args> argsProvider2, Provider<NetworkStatusProvider> trackerProvider2, Provider<AccountErrorSink> preferencesProvider2, Provider<AccountDeletionService> fetcherProvider2) {
        this.argsProvider = argsProvider2;
        this.trackerProvider = trackerProvider2;
        this.preferencesProvider = preferencesProvider2;
        this.fetcherProvider = fetcherProvider2;
    }

    @Override
    public RegistrationViewModel get() {
        RegistrationViewModel instance = newInstance(this.argsProvider.get());
        ViewModelInjector.injectEvents(instance, this.trackerProvider.get());
        // The navigator slot receives the AccountErrorSink, and the status slot the
        // AccountDeletionService, as the provider types show.
        ViewModelInjector.injectNavigator(instance, this.preferencesProvider.get());
        ViewModelInjector.injectStatus(instance, this.fetcherProvider.get());
        // All three injections run before return, so callers of get() receive a fully set
        // instance. Callers of newInstance must inject these members themselves.
        return instance;
    }

    public static RegistrationViewModelFactory create(Provider<RegistrationViewModel.Args> argsProvider2, Provider<NetworkStatusProvider> trackerProvider2, Provider<AccountErrorSink> preferencesProvider2, Provider<AccountDeletionService> fetcherProvider2) {
        return new RegistrationViewModelFactory(argsProvider2, trackerProvider2, preferencesProvider2, fetcherProvider2);
    }

    public static RegistrationViewModel newInstance(RegistrationViewModel.Args args) {
        return new RegistrationViewModel(args);
    }
}
