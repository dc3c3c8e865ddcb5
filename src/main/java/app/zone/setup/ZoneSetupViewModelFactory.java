/*
 * Creates a ZoneSetupViewModel from four constructor dependencies, then sets three more through
 * ViewModelInjector. Every dependency is pulled fresh from its provider on each get. newViewModel
 * runs only the constructor, so code calling it directly must do the three injections itself.
 */
package app.zone.setup;

import com.rensabex.talsania.ui.zone.create.AddZoneSharedViewModel;
import com.rensabex.talsania.ui.zone.create.setup.ZoneSetupViewModel;

import addzone.ZoneArgs;

import app.account2.AccountDeletionService;
import app.account.AccountErrorSink;
import app.connectivity.NetworkStatusProvider;
import app.identification.LightIdentification;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZoneSetupViewModelFactory implements Factory {
    /**
     * get casts this provider's value to NetworkStatusProvider for injectEvents; navigatorProvider
     * feeds injectStatus as AccountDeletionService, and errorHandlerProvider feeds injectNavigator
     * as AccountErrorSink.
     */
    private final Provider analyticsProvider;
    private final Provider errorHandlerProvider;
    private final Provider navigatorProvider;
    private final Provider repositoryProvider;
    private final Provider sdkProvider;
    private final Provider sharedViewModelProvider;
    /**
     * Its value is cast to ZoneArgs and becomes the view model's fourth constructor argument.
     */
    private final Provider useCaseProvider;

    public ZoneSetupViewModelFactory(Provider sdkProvider, Provider sharedViewModelProvider, Provider repositoryProvider, Provider useCaseProvider, Provider analyticsProvider, Provider navigatorProvider, Provider errorHandlerProvider) {
        this.sdkProvider = sdkProvider;
        this.sharedViewModelProvider = sharedViewModelProvider;
        this.repositoryProvider = repositoryProvider;
        this.useCaseProvider = useCaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.navigatorProvider = navigatorProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static ZoneSetupViewModelFactory create(Provider sdkProvider, Provider sharedViewModelProvider, Provider repositoryProvider, Provider useCaseProvider, Provider analyticsProvider, Provider navigatorProvider, Provider errorHandlerProvider) {
        return new ZoneSetupViewModelFactory(sdkProvider, sharedViewModelProvider, repositoryProvider, useCaseProvider, analyticsProvider, navigatorProvider, errorHandlerProvider);
    }

    public static ZoneSetupViewModel newViewModel(TalsaNiaRepository sdk, AddZoneSharedViewModel sharedViewModel, LightIdentification repository, ZoneArgs useCase) {
        return new ZoneSetupViewModel(sdk, sharedViewModel, repository, useCase);
    }


    @Override
    public ZoneSetupViewModel get() {
        ZoneSetupViewModel instance = newViewModel((TalsaNiaRepository) this.sdkProvider.get(), (AddZoneSharedViewModel) this.sharedViewModelProvider.get(), (LightIdentification) this.repositoryProvider.get(), (ZoneArgs) this.useCaseProvider.get());
        // These members are set only after the constructor returns, so they are unset during
        // construction; a provider returning the wrong type throws ClassCastException before the
        // instance is returned.
        ViewModelInjector.injectEvents(instance, (NetworkStatusProvider) this.analyticsProvider.get());
        ViewModelInjector.injectStatus(instance, (AccountDeletionService) this.navigatorProvider.get());
        ViewModelInjector.injectNavigator(instance, (AccountErrorSink) this.errorHandlerProvider.get());
        return instance;
    }
}
