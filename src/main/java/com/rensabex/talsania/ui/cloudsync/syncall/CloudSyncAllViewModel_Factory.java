/*
 * Creates CloudSyncAllViewModel instances for dependency injection. Ten providers are held: seven
 * feed the constructor through newInstance, and the remaining three pass values to
 * ViewModelInjector after construction. get() therefore builds each object in two stages,
 * constructor first and member injection second. The static create builds the factory from the
 * same ten providers, and newInstance performs only the constructor stage.
 */
package com.rensabex.talsania.ui.cloudsync.syncall;

import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager;

import dagger.internal.Factory;

import app.observe.ViewModelInjector;

import app.account.AccountErrorSink;

import app.repository2.TalsaNiaRepository;

import app.connectivity.NetworkStatusProvider;

import repository.LogOutService;
import repository.ProjectObserver;

import javax.inject.Provider;

import app.account2.AccountDeletionService;

import app.ui.dashboard.ScreenDataSource;

import app.permission.NotificationGate;

public final class CloudSyncAllViewModel_Factory implements Factory<CloudSyncAllViewModel> {
    /**
     * Values are bound by position, not by field name. argsProvider supplies the
     * TalsaNiaRepository, and argsInstanceProvider supplies the Args.
     */
    private final Provider<TalsaNiaRepository> argsProvider;

    private final Provider<CloudSyncManager> managerProvider;

    private final Provider<ProjectObserver> cloudSyncRepositoryProvider;

    private final Provider<ScreenDataSource> connectivityCheckerProvider;

    private final Provider<NotificationGate> errorReporterProvider;

    private final Provider<LogOutService> projectRepositoryProvider;

    /**
     * Supplies the CloudSyncAllViewModel.Args, which is passed last to newInstance.
     */
    private final Provider<CloudSyncAllViewModel.Args> argsInstanceProvider;

    /**
     * This provider and the next two are not constructor inputs; get() hands their values to
     * ViewModelInjector once the object exists.
     */
    private final Provider<NetworkStatusProvider> eventBusProvider;

    private final Provider<AccountDeletionService> navigatorProvider;

    private final Provider<AccountErrorSink> analyticsProvider;

    /**
     * Parameter order must match create and the field assignments, because the first seven
     * providers are matched by position to the constructor slots of the view model.
     */
    public CloudSyncAllViewModel_Factory(Provider<TalsaNiaRepository> argsProvider,
                                         Provider<CloudSyncManager> managerProvider,
                                         Provider<ProjectObserver> cloudSyncRepositoryProvider,
                                         Provider<ScreenDataSource> connectivityCheckerProvider,
                                         Provider<NotificationGate> errorReporterProvider,
                                         Provider<LogOutService> projectRepositoryProvider,
                                         Provider<CloudSyncAllViewModel.Args> argsInstanceProvider,
                                         Provider<NetworkStatusProvider> eventBusProvider,
                                         Provider<AccountDeletionService> navigatorProvider,
                                         Provider<AccountErrorSink> analyticsProvider) {
        this.argsProvider = argsProvider;
        this.managerProvider = managerProvider;
        this.cloudSyncRepositoryProvider = cloudSyncRepositoryProvider;
        this.connectivityCheckerProvider = connectivityCheckerProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.projectRepositoryProvider = projectRepositoryProvider;
        this.argsInstanceProvider = argsInstanceProvider;
        this.eventBusProvider = eventBusProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public CloudSyncAllViewModel get() {
        // Each provider is queried once per get() call, left to right in argument order. A
        // provider that creates new objects therefore yields fresh ones for every view model
        // built.
        CloudSyncAllViewModel instance = newInstance(argsProvider.get(), managerProvider.get(), cloudSyncRepositoryProvider.get(), connectivityCheckerProvider.get(), errorReporterProvider.get(), projectRepositoryProvider.get(), argsInstanceProvider.get());
        // Member injection runs only after the constructor returns, so the values set here are not
        // available inside the view model's constructor.
        ViewModelInjector.injectEvents(instance, eventBusProvider.get());
        ViewModelInjector.injectStatus(instance, navigatorProvider.get());
        // injectNavigator receives the AccountErrorSink value; the provider types, not the method
        // names, decide which value goes where.
        ViewModelInjector.injectNavigator(instance, analyticsProvider.get());
        return instance;
    }

    /**
     * Static entry point equivalent to the constructor; it takes the same ten providers in the
     * same order.
     */
    public static CloudSyncAllViewModel_Factory create(Provider<TalsaNiaRepository> argsProvider,
                                                       Provider<CloudSyncManager> managerProvider,
                                                       Provider<ProjectObserver> cloudSyncRepositoryProvider,
                                                       Provider<ScreenDataSource> connectivityCheckerProvider,
                                                       Provider<NotificationGate> errorReporterProvider,
                                                       Provider<LogOutService> projectRepositoryProvider,
                                                       Provider<CloudSyncAllViewModel.Args> argsInstanceProvider,
                                                       Provider<NetworkStatusProvider> eventBusProvider,
                                                       Provider<AccountDeletionService> navigatorProvider,
                                                       Provider<AccountErrorSink> analyticsProvider) {
        return new CloudSyncAllViewModel_Factory(argsProvider, managerProvider, cloudSyncRepositoryProvider, connectivityCheckerProvider, errorReporterProvider, projectRepositoryProvider, argsInstanceProvider, eventBusProvider, navigatorProvider, analyticsProvider);
    }

    /**
     * Builds the view model without member injection, so an instance made here lacks the three
     * values that get() adds through ViewModelInjector.
     */
    public static CloudSyncAllViewModel newInstance(TalsaNiaRepository talsaNiaRepository,
                                                    CloudSyncManager cloudSyncManager,
                                                    ProjectObserver cloudSyncRepository,
                                                    ScreenDataSource connectivityChecker,
                                                    NotificationGate errorReporter,
                                                    LogOutService projectRepository,
                                                    CloudSyncAllViewModel.Args args) {
        return new CloudSyncAllViewModel(talsaNiaRepository, cloudSyncManager, cloudSyncRepository, connectivityChecker, errorReporter, projectRepository, args);
    }
}
