/*
 * Dagger factory that builds a fresh AddZoneInfoViewModel on each get(): the shared view model
 * goes to the constructor, then three members are injected from the other providers, with each
 * provider called once per get().
 */
package app.zone.inject;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;

import com.rensabex.talsania.ui.zone.create.AddZoneSharedViewModel;
import com.rensabex.talsania.ui.zone.create.info.AddZoneInfoViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZoneInfoViewModelFactory implements Factory {
    /**
     * The providers are raw types, so a provider yielding the wrong class fails with
     * ClassCastException only inside get().
     */
    private final Provider presenterProvider;
    private final Provider resourceProvider;
    private final Provider sharedViewModelProvider;
    private final Provider trackerProvider;

    public ZoneInfoViewModelFactory(Provider sharedViewModelProvider, Provider presenterProvider, Provider resourceProvider, Provider trackerProvider) {
        this.sharedViewModelProvider = sharedViewModelProvider;
        this.presenterProvider = presenterProvider;
        this.resourceProvider = resourceProvider;
        this.trackerProvider = trackerProvider;
    }

    public static ZoneInfoViewModelFactory newInstance(Provider sharedViewModelProvider, Provider presenterProvider, Provider resourceProvider, Provider trackerProvider) {
        return new ZoneInfoViewModelFactory(sharedViewModelProvider, presenterProvider, resourceProvider, trackerProvider);
    }

    /**
     * Constructor-only step without member injection, so callers must inject the members
     * themselves.
     */
    public static AddZoneInfoViewModel createInstance(AddZoneSharedViewModel sharedViewModel) {
        return new AddZoneInfoViewModel(sharedViewModel);
    }

    @Override
    public AddZoneInfoViewModel get() {
        // Construction has to come first because the injector calls need an existing instance.
        AddZoneInfoViewModel viewModel = createInstance((AddZoneSharedViewModel) this.sharedViewModelProvider.get());
        ViewModelInjector.injectEvents(viewModel, (NetworkStatusProvider) this.presenterProvider.get());
        ViewModelInjector.injectStatus(viewModel, (AccountDeletionService) this.resourceProvider.get());
        ViewModelInjector.injectNavigator(viewModel, (AccountErrorSink) this.trackerProvider.get());
        return viewModel;
    }
}
