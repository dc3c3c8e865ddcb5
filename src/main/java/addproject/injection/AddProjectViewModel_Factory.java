/*
 * Builds AddProjectViewModel instances for Dagger in two stages. Four dependencies go through the
 * constructor via newInstance, and three more are set afterwards through ViewModelInjector. Every
 * provider is read again on each get call, so whether instances are shared depends on how those
 * providers are bound. create and the constructor only store the seven providers.
 */
package addproject.injection;

import com.rensabex.talsania.ui.dashboard.project.add.addproject.AddProjectViewModel;

import dagger.internal.Factory;

import app.account.AccountErrorSink;

import app.account2.AccountDeletionService;

import app.connectivity.NetworkStatusProvider;

import app.features.PerAccountFeatureSource;

import app.observe.ViewModelInjector;

import app.repository2.TalsaNiaRepository;

import addproject.AddProjectViewModel2;

import addproject.ProjectArgs;

import javax.inject.Provider;

public final class AddProjectViewModel_Factory implements Factory {
    /**
     * These are the constructor dependencies, resolved in the order repository, projectArgs,
     * events, featureSource when get runs.
     */
    private final Provider<TalsaNiaRepository> repository;

    private final Provider<ProjectArgs> projectArgs;

    private final Provider<AddProjectViewModel2> events;

    private final Provider<PerAccountFeatureSource> featureSource;
    /**
     * These three are not constructor arguments; get injects them into the model after it is
     * built.
     */
    private final Provider<NetworkStatusProvider> networkStatusProvider;
    private final Provider<AccountDeletionService> accountDeletionService;
    private final Provider<AccountErrorSink> accountErrorSink;

    public AddProjectViewModel_Factory(Provider<TalsaNiaRepository> repository,
                                       Provider<ProjectArgs> projectArgs,
                                       Provider<AddProjectViewModel2> events,
                                       Provider<PerAccountFeatureSource> featureSource,
                                       Provider<NetworkStatusProvider> networkStatusProvider,
                                       Provider<AccountDeletionService> accountDeletionService,
                                       Provider<AccountErrorSink> accountErrorSink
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
        // Construction has to come first, because the member injections below need an existing
        // model to write into.
        AddProjectViewModel model = newInstance(
                repository.get(),
                projectArgs.get(),
                events.get(),
                featureSource.get()
        );

        // Each call passes in one dependency after construction, in this order: network status,
        // account deletion, account error sink. The model is returned only after all three are
        // set.
        ViewModelInjector.injectEvents(model, networkStatusProvider.get());
        ViewModelInjector.injectStatus(model, accountDeletionService.get());
        ViewModelInjector.injectNavigator(model, accountErrorSink.get());
        return model;
    }

    public static AddProjectViewModel_Factory create(Provider<TalsaNiaRepository> repository,
                                                     Provider<ProjectArgs> projectArgs,
                                                     Provider<AddProjectViewModel2> events,
                                                     Provider<PerAccountFeatureSource> featureSource,
                                                     Provider<NetworkStatusProvider> networkStatusProvider,
                                                     Provider<AccountDeletionService> accountDeletionService,
                                                     Provider<AccountErrorSink> accountErrorSink) {
        return new AddProjectViewModel_Factory(repository, projectArgs, events, featureSource, networkStatusProvider, accountDeletionService, accountErrorSink);
    }

    /**
     * This is a plain constructor call with none of the three member dependencies. A model made
     * here lacks them until ViewModelInjector sets them.
     */
    public static AddProjectViewModel newInstance(TalsaNiaRepository repository, ProjectArgs projectArgs, AddProjectViewModel2 events, PerAccountFeatureSource featureSource) {
        return new AddProjectViewModel(repository, projectArgs, events, featureSource);
    }
}
