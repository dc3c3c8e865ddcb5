/*
 * Dagger factory for the group refresh view model. Each get() constructs a new view model from the
 * repository and the arguments, then fills three further dependencies through ViewModelInjector
 * before returning it. newInstance performs only the constructor step, so callers that use it
 * directly get an instance without those injected members.
 */
package com.rensabex.talsania.ui.maintenance.refresh;

import app.account.AccountErrorSink;

import app.account2.AccountDeletionService;

import app.connectivity.NetworkStatusProvider;

import app.observe.ViewModelInjector;

import app.repository2.TalsaNiaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupRefreshViewModelFactory implements Factory<GroupRefreshViewModel> {
    private final Provider<GroupRefreshViewModel.GroupRefreshArgs> argsProvider;
    private final Provider<AccountDeletionService> fetcherProvider;
    private final Provider<AccountErrorSink> preferencesProvider;
    private final Provider<TalsaNiaRepository> repositoryProvider;
    private final Provider<NetworkStatusProvider> trackerProvider;

    /**
     * Parameters arrive as repository, args, tracker, preferences, fetcher, which is the order
     * create passes them and not the field declaration order. Keep both in step when adding a
     * dependency.
     */
    public GroupRefreshViewModelFactory(Provider<TalsaNiaRepository> repositoryProvider2, Provider<GroupRefreshViewModel.GroupRefreshArgs> argsProvider2, Provider<NetworkStatusProvider> trackerProvider2, Provider<AccountErrorSink> preferencesProvider2, Provider<AccountDeletionService> fetcherProvider2) {
        this.repositoryProvider = repositoryProvider2;
        this.argsProvider = argsProvider2;
        this.trackerProvider = trackerProvider2;
        this.preferencesProvider = preferencesProvider2;
        this.fetcherProvider = fetcherProvider2;
    }

    @Override
    public GroupRefreshViewModel get() {
        // Every provider is queried on each get(), so each call yields a fresh view model built
        // from whatever instances those providers hand out.
        GroupRefreshViewModel instance = newInstance(this.repositoryProvider.get(), this.argsProvider.get());
        ViewModelInjector.injectEvents(instance, this.trackerProvider.get());
        ViewModelInjector.injectStatus(instance, this.fetcherProvider.get());
        // fetcherProvider supplies the status slot (account deletion), and preferencesProvider the
        // navigator slot (account errors), as their types show.
        ViewModelInjector.injectNavigator(instance, this.preferencesProvider.get());
        // All three injections run before the instance is returned, so callers of get() receive it
        // with the events, status and navigator slots already set.
        return instance;
    }

    public static GroupRefreshViewModelFactory create(Provider<TalsaNiaRepository> repositoryProvider2, Provider<GroupRefreshViewModel.GroupRefreshArgs> argsProvider2, Provider<NetworkStatusProvider> trackerProvider2, Provider<AccountErrorSink> preferencesProvider2, Provider<AccountDeletionService> fetcherProvider2) {
        return new GroupRefreshViewModelFactory(repositoryProvider2, argsProvider2, trackerProvider2, preferencesProvider2, fetcherProvider2);
    }

    public static GroupRefreshViewModel newInstance(TalsaNiaRepository repository, GroupRefreshViewModel.GroupRefreshArgs args) {
        return new GroupRefreshViewModel(repository, args);
    }
}
