/*
 * Dagger factory that builds a RemoveGatewayViewModel from a repository and a GatewayArgs, then
 * injects three more members through ViewModelInjector before returning it. Every get reads all
 * five providers and constructs a new view model. The analyticsProvider supplies the
 * NetworkStatusProvider for injectEvents. The navigatorProvider supplies the
 * AccountDeletionService for injectStatus. The settingsProvider supplies the AccountErrorSink for
 * injectNavigator.
 */
package app.gateway.decommission;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.deviceadd.gateways.decommissioning.RemoveGatewayViewModel;

import javax.inject.Provider;

public final class RemoveGatewayViewModelFactory implements dagger.internal.Factory {
    private final Provider repositoryProvider;
    private final Provider argsProvider;
    private final Provider analyticsProvider;
    private final Provider navigatorProvider;
    private final Provider settingsProvider;

    public RemoveGatewayViewModelFactory(Provider repositoryProvider, Provider argsProvider, Provider analyticsProvider, Provider navigatorProvider, Provider settingsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.argsProvider = argsProvider;
        this.analyticsProvider = analyticsProvider;
        this.navigatorProvider = navigatorProvider;
        this.settingsProvider = settingsProvider;
    }

    public static RemoveGatewayViewModelFactory create(Provider repositoryProvider, Provider argsProvider, Provider analyticsProvider, Provider navigatorProvider, Provider settingsProvider) {
        return new RemoveGatewayViewModelFactory(repositoryProvider, argsProvider, analyticsProvider, navigatorProvider, settingsProvider);
    }

    public static RemoveGatewayViewModel newInstance(TalsaNiaRepository talsaNiaRepository, GatewayArgs gatewayArgs) {
        return new RemoveGatewayViewModel(talsaNiaRepository, gatewayArgs);
    }

    @Override
    public RemoveGatewayViewModel get() {
        // Constructor arguments are supplied first, and the three member injections follow on the
        // finished instance, so the constructor cannot rely on those members.
        RemoveGatewayViewModel viewModel = newInstance((TalsaNiaRepository) this.repositoryProvider.get(), (GatewayArgs) this.argsProvider.get());
        ViewModelInjector.injectEvents(viewModel, (NetworkStatusProvider) this.analyticsProvider.get());
        ViewModelInjector.injectStatus(viewModel, (AccountDeletionService) this.navigatorProvider.get());
        ViewModelInjector.injectNavigator(viewModel, (AccountErrorSink) this.settingsProvider.get());
        return viewModel;
    }
}
