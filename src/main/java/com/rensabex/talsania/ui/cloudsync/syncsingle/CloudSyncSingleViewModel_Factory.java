/*
 * Creates CloudSyncSingleViewModel instances for dependency injection. get() builds the object
 * from a TalsaNiaRepository, a CloudSyncManager and the ViewModelArgs. It then hands three further
 * values to ViewModelInjector on the finished instance. The static create builds the factory from
 * the same six providers, and newInstance performs only the constructor step.
 */
package com.rensabex.talsania.ui.cloudsync.syncsingle;

import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager;

import dagger.internal.Factory;

import app.observe.ViewModelInjector;

import app.account.AccountErrorSink;

import app.repository2.TalsaNiaRepository;

import app.connectivity.NetworkStatusProvider;

import javax.inject.Provider;

import app.account2.AccountDeletionService;

public final class CloudSyncSingleViewModel_Factory implements Factory<CloudSyncSingleViewModel> {
    private final Provider<TalsaNiaRepository> projectStoreProvider;

    private final Provider<CloudSyncManager> managerProvider;

    /**
     * Supplies the ViewModelArgs holding the project id, the last of the three constructor inputs.
     */
    private final Provider<CloudSyncSingleViewModel.ViewModelArgs> argsProvider;

    /**
     * First of the three providers used only for member injection after construction.
     */
    private final Provider<NetworkStatusProvider> eventBusProvider;

    private final Provider<AccountDeletionService> navigatorProvider;

    private final Provider<AccountErrorSink> analyticsProvider;

    /**
     * Wiring is positional: the first three parameters map in order onto the view model's
     * constructor, and create must keep the same order.
     */
    public CloudSyncSingleViewModel_Factory(Provider<TalsaNiaRepository> projectStoreProvider,
                                            Provider<CloudSyncManager> managerProvider,
                                            Provider<CloudSyncSingleViewModel.ViewModelArgs> argsProvider,
                                            Provider<NetworkStatusProvider> eventBusProvider,
                                            Provider<AccountDeletionService> navigatorProvider,
                                            Provider<AccountErrorSink> analyticsProvider) {
        this.projectStoreProvider = projectStoreProvider;
        this.managerProvider = managerProvider;
        this.argsProvider = argsProvider;
        this.eventBusProvider = eventBusProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public CloudSyncSingleViewModel get() {
        // Each provider is read once per call, so a new view model receives whatever those
        // providers yield at that moment.
        CloudSyncSingleViewModel instance = newInstance(projectStoreProvider.get(), managerProvider.get(), argsProvider.get());
        // Runs after the constructor has returned, so the constructor cannot use these three
        // values.
        ViewModelInjector.injectEvents(instance, eventBusProvider.get());
        ViewModelInjector.injectStatus(instance, navigatorProvider.get());
        ViewModelInjector.injectNavigator(instance, analyticsProvider.get());
        return instance;
    }

    public static CloudSyncSingleViewModel_Factory create(
        Provider<TalsaNiaRepository> projectStoreProvider,
        Provider<CloudSyncManager> managerProvider, Provider<CloudSyncSingleViewModel.ViewModelArgs> argsProvider,
        Provider<NetworkStatusProvider> eventBusProvider,
        Provider<AccountDeletionService> navigatorProvider,
        Provider<AccountErrorSink> analyticsProvider) {
        return new CloudSyncSingleViewModel_Factory(projectStoreProvider, managerProvider, argsProvider, eventBusProvider, navigatorProvider, analyticsProvider);
    }

    /**
     * The instance returned here has not had the ViewModelInjector values applied.
     */
    public static CloudSyncSingleViewModel newInstance(TalsaNiaRepository projectStore,
                                                       CloudSyncManager manager,
                                                       CloudSyncSingleViewModel.ViewModelArgs args) {
        return new CloudSyncSingleViewModel(projectStore, manager, args);
    }
}
