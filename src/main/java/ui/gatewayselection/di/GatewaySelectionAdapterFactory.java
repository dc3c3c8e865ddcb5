package ui.gatewayselection.di;

import com.rensabex.talsania.ui.deviceadd.gateways.selection.GatewaySelectionViewModel;

import app.account.AccountErrorSink;

import app.account2.AccountDeletionService;

import app.connectivity.NetworkStatusProvider;

import app.device.DeviceAddArgs;

import app.observe.ViewModelInjector;

import app.repository2.TalsaNiaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a GatewaySelectionViewModel from the repository and device-add
 * arguments, then fills three injected members from the other providers. get draws a fresh value
 * from each provider on every call and returns a new view model each time; create and newInstance
 * are static entry points that build the factory or the bare view model without member injection.
 */
public final class GatewaySelectionAdapterFactory implements Factory {
    /**
     * Providers are raw types; get casts each value to the type the view model expects, so a wrong
     * binding fails with ClassCastException at get time.
     */
    private final Provider repositoryProvider;

    private final Provider argsProvider;

    private final Provider networkStatusProvider;

    private final Provider accountDeletionServiceProvider;

    private final Provider accountErrorSinkProvider;

    public GatewaySelectionAdapterFactory(Provider repositoryProvider,
                                          Provider argsProvider,
                                          Provider networkStatusProvider,
                                          Provider accountDeletionServiceProvider,
                                          Provider accountErrorSinkProvider) {
        this.repositoryProvider = repositoryProvider;
        this.argsProvider = argsProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.accountDeletionServiceProvider = accountDeletionServiceProvider;
        this.accountErrorSinkProvider = accountErrorSinkProvider;
    }

    @Override
    public GatewaySelectionViewModel get() {
        GatewaySelectionViewModel viewModel = newInstance((TalsaNiaRepository) repositoryProvider.get(), (DeviceAddArgs) argsProvider.get());
        // Member injection runs after construction, in this order, so the constructor cannot rely
        // on the network status, deletion service or error sink.
        ViewModelInjector.injectEvents(viewModel, (NetworkStatusProvider) networkStatusProvider.get());
        ViewModelInjector.injectStatus(viewModel, (AccountDeletionService) accountDeletionServiceProvider.get());
        ViewModelInjector.injectNavigator(viewModel, (AccountErrorSink) accountErrorSinkProvider.get());
        return viewModel;
    }

    public static GatewaySelectionAdapterFactory create(
            Provider repositoryProvider,
            Provider argsProvider,
            Provider networkStatusProvider,
            Provider accountDeletionServiceProvider,
            Provider accountErrorSinkProvider) {
        return new GatewaySelectionAdapterFactory(repositoryProvider, argsProvider, networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider);
    }

    /**
     * Returns a view model without the three injected members; callers needing them must go
     * through get.
     */
    public static GatewaySelectionViewModel newInstance(TalsaNiaRepository repository,
                                                        DeviceAddArgs args) {
        return new GatewaySelectionViewModel(repository, args);
    }
}
