/*
 * Creates CloudSyncInfoViewModel instances for dependency injection in two stages. Three providers
 * feed the constructor through newInstance, then three more supply values that ViewModelInjector
 * sets on the finished object. The static create and newInstance mirror the factory constructor
 * and the view model's constructor for callers that build them directly.
 */
package com.rensabex.talsania.ui.cloudsync.syncinfo;

import dagger.internal.Factory;

import app.observe.ViewModelInjector;

import app.account.AccountErrorSink;

import app.repository2.TalsaNiaRepository;

import app.connectivity.NetworkStatusProvider;

import repository.LogOutService;

import javax.inject.Provider;

import app.account2.AccountDeletionService;

public final class CloudSyncInfoViewModel_Factory implements Factory<CloudSyncInfoViewModel> {
    /**
     * Values are bound by position: repositoryProvider supplies the LogOutService, and
     * projectStoreProvider supplies the TalsaNiaRepository.
     */
    private final Provider<LogOutService> repositoryProvider;

    private final Provider<TalsaNiaRepository> projectStoreProvider;

    /**
     * Supplies the Args, which is the third and last constructor argument.
     */
    private final Provider<CloudSyncInfoViewModel.Args> argsProvider;

    /**
     * Used only after construction, like the next two providers; none of the three reaches the
     * view model's constructor.
     */
    private final Provider<NetworkStatusProvider> eventBusProvider;

    private final Provider<AccountDeletionService> navigatorProvider;

    private final Provider<AccountErrorSink> analyticsProvider;

    /**
     * Order must stay in step with create and newInstance, since the wiring is positional.
     */
    public CloudSyncInfoViewModel_Factory(Provider<LogOutService> repositoryProvider,
                                          Provider<TalsaNiaRepository> projectStoreProvider,
                                          Provider<CloudSyncInfoViewModel.Args> argsProvider,
                                          Provider<NetworkStatusProvider> eventBusProvider,
                                          Provider<AccountDeletionService> navigatorProvider,
                                          Provider<AccountErrorSink> analyticsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.projectStoreProvider = projectStoreProvider;
        this.argsProvider = argsProvider;
        this.eventBusProvider = eventBusProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public CloudSyncInfoViewModel get() {
        // Provider values are read on each call and evaluated left to right, so the LogOutService
        // is obtained before the TalsaNiaRepository and the Args.
        CloudSyncInfoViewModel instance = newInstance(repositoryProvider.get(), projectStoreProvider.get(), argsProvider.get());
        // Member injection follows construction, so these values cannot be used from the view
        // model's constructor.
        ViewModelInjector.injectEvents(instance, eventBusProvider.get());
        ViewModelInjector.injectStatus(instance, navigatorProvider.get());
        ViewModelInjector.injectNavigator(instance, analyticsProvider.get());
        return instance;
    }

    public static CloudSyncInfoViewModel_Factory create(Provider<LogOutService> repositoryProvider,
                                                        Provider<TalsaNiaRepository> projectStoreProvider,
                                                        Provider<CloudSyncInfoViewModel.Args> argsProvider,
                                                        Provider<NetworkStatusProvider> eventBusProvider,
                                                        Provider<AccountDeletionService> navigatorProvider,
                                                        Provider<AccountErrorSink> analyticsProvider) {
        return new CloudSyncInfoViewModel_Factory(repositoryProvider, projectStoreProvider, argsProvider, eventBusProvider, navigatorProvider, analyticsProvider);
    }

    /**
     * An instance built here skips the three ViewModelInjector calls that get() performs.
     */
    public static CloudSyncInfoViewModel newInstance(LogOutService repository,
                                                     TalsaNiaRepository projectStore,
                                                     CloudSyncInfoViewModel.Args args) {
        return new CloudSyncInfoViewModel(repository, projectStore, args);
    }
}
