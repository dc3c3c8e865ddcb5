package app.zone.setup;

import com.rensabex.talsania.ui.zone.create.AddZoneSharedViewModel;
import com.rensabex.talsania.ui.zone.create.setup.ZoneSetupViewModel;

import app.project.ProjectPayload;

import app.account2.AccountDeletionService;
import app.account.AccountErrorSink;
import app.connectivity.NetworkStatusProvider;
import app.identification.LightIdentification;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import dagger.internal.Factory;

import app.inject.Provider2;

/**
 * Four providers feed the constructor; three more supply values injected as members after
 * construction.
 */
public final class ZoneSetupViewModelFactory implements Factory {
    private final Provider2 analyticsProvider;
    private final Provider2 errorHandlerProvider;
    private final Provider2 navigatorProvider;
    private final Provider2 repositoryProvider;
    private final Provider2 sdkProvider;
    private final Provider2 sharedViewModelProvider;
    private final Provider2 useCaseProvider;

    public ZoneSetupViewModelFactory(Provider2 sdkProvider, Provider2 sharedViewModelProvider, Provider2 repositoryProvider, Provider2 useCaseProvider, Provider2 analyticsProvider, Provider2 navigatorProvider, Provider2 errorHandlerProvider) {
        this.sdkProvider = sdkProvider;
        this.sharedViewModelProvider = sharedViewModelProvider;
        this.repositoryProvider = repositoryProvider;
        this.useCaseProvider = useCaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.navigatorProvider = navigatorProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static ZoneSetupViewModelFactory create(Provider2 sdkProvider, Provider2 sharedViewModelProvider, Provider2 repositoryProvider, Provider2 useCaseProvider, Provider2 analyticsProvider, Provider2 navigatorProvider, Provider2 errorHandlerProvider) {
        return new ZoneSetupViewModelFactory(sdkProvider, sharedViewModelProvider, repositoryProvider, useCaseProvider, analyticsProvider, navigatorProvider, errorHandlerProvider);
    }

    /**
     * Builds without member injection; direct callers must inject events, status and navigator
     * themselves.
     */
    public static ZoneSetupViewModel newViewModel(TalsaNiaRepository sdk, AddZoneSharedViewModel sharedViewModel, LightIdentification repository, ProjectPayload useCase) {
        return new ZoneSetupViewModel(sdk, sharedViewModel, repository, useCase);
    }


    @Override
    public ZoneSetupViewModel get() {
        // Each get() creates a new view model and queries all seven providers.
        ZoneSetupViewModel instance = newViewModel((TalsaNiaRepository) this.sdkProvider.get(), (AddZoneSharedViewModel) this.sharedViewModelProvider.get(), (LightIdentification) this.repositoryProvider.get(), (ProjectPayload) this.useCaseProvider.get());
        // Member injection runs after construction, so the constructor cannot rely on these
        // values. Each provider must yield the cast type or a ClassCastException follows.
        ViewModelInjector.injectEvents(instance, (NetworkStatusProvider) this.analyticsProvider.get());
        ViewModelInjector.injectStatus(instance, (AccountDeletionService) this.navigatorProvider.get());
        ViewModelInjector.injectNavigator(instance, (AccountErrorSink) this.errorHandlerProvider.get());
        return instance;
    }
}
