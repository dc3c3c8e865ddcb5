package addproject.injection;

import com.rensabex.talsania.ui.dashboard.project.add.addproject.AddProjectViewModel;

import dagger.internal.d_2;

import app.account.AccountErrorSink;

import app.account2.AccountDeletionService;

import app.connectivity.NetworkStatusProvider;

import app.features.PerAccountFeatureSource;

import app.observe.ViewModelInjector;

import app.repository2.AppRepository;

import addproject.AddProjectViewModel2;

import addproject.ProjectArgs;

import inject.Provider2;

/**
 * Builds a new AddProjectViewModel on every get(); only the providers are held between calls.
 */
public final class AddProjectViewModel_Factory implements d_2 {
    private final Provider2<AppRepository> repository;

    private final Provider2<ProjectArgs> projectArgs;

    private final Provider2<AddProjectViewModel2> events;

    private final Provider2<PerAccountFeatureSource> featureSource;
    private final Provider2<NetworkStatusProvider> networkStatusProvider;
    private final Provider2<AccountDeletionService> accountDeletionService;
    private final Provider2<AccountErrorSink> accountErrorSink;

    public AddProjectViewModel_Factory(Provider2<AppRepository> repository,
                                       Provider2<ProjectArgs> projectArgs,
                                       Provider2<AddProjectViewModel2> events,
                                       Provider2<PerAccountFeatureSource> featureSource,
                                       Provider2<NetworkStatusProvider> networkStatusProvider,
                                       Provider2<AccountDeletionService> accountDeletionService,
                                       Provider2<AccountErrorSink> accountErrorSink
    ) {
        this.repository = repository;
        this.projectArgs = projectArgs;
        this.events = events;
        this.featureSource = featureSource;
        this.networkStatusProvider = networkStatusProvider;
        this.accountDeletionService = accountDeletionService;
        this.accountErrorSink = accountErrorSink;
    }

    @Override
    public AddProjectViewModel get() {
        // Four dependencies go through the constructor; the remaining three are set only after it
        // returns.
        AddProjectViewModel model = newInstance(
                repository.get(),
                projectArgs.get(),
                events.get(),
                featureSource.get()
        );

        // Because these are set after construction, the view model's constructor cannot use them.
        // Keep the pairing as written: injectEvents gets the network status provider, injectStatus
        // the account deletion service, injectNavigator the account error sink.
        ViewModelInjector.injectEvents(model, networkStatusProvider.get());
        ViewModelInjector.injectStatus(model, accountDeletionService.get());
        ViewModelInjector.injectNavigator(model, accountErrorSink.get());
        return model;
    }

    /**
     * Stores the providers only; nothing is resolved until get() is called.
     */
    public static AddProjectViewModel_Factory create(Provider2<AppRepository> repository,
                                                     Provider2<ProjectArgs> projectArgs,
                                                     Provider2<AddProjectViewModel2> events,
                                                     Provider2<PerAccountFeatureSource> featureSource,
                                                     Provider2<NetworkStatusProvider> networkStatusProvider,
                                                     Provider2<AccountDeletionService> accountDeletionService,
                                                     Provider2<AccountErrorSink> accountErrorSink) {
        return new AddProjectViewModel_Factory(repository, projectArgs, events, featureSource, networkStatusProvider, accountDeletionService, accountErrorSink);
    }

    /**
     * Builds the model without the three values injected in get(), so a model made here lacks
     * them.
     */
    public static AddProjectViewModel newInstance(AppRepository repository, ProjectArgs projectArgs, AddProjectViewModel2 events, PerAccountFeatureSource featureSource) {
        return new AddProjectViewModel(repository, projectArgs, events, featureSource);
    }
}
