/*
 * Dagger factory for the code verification view model. Each get() asks all five providers for a
 * value and builds the view model from the repository and the registration arguments. It then
 * passes the network status, account deletion service and error sink to ViewModelInjector,
 * returning a new instance per call.
 */
package app.registration;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.registration.verification.VerificationRegistrationViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the code verification view model from the repository and its arguments, then sets the
 * members every view model takes.
 */
public final class VerificationRegistrationViewModelFactory implements Factory<VerificationRegistrationViewModel> {
    /**
     * Providers are read on each get(), so whether a binding is scoped or unscoped decides if
     * instances are shared between view models.
     */
    private final Provider<TalsaNiaRepository> repositoryProvider;
    private final Provider<RegistrationArgs> argsProvider;
    private final Provider<NetworkStatusProvider> networkStatusProvider;
    private final Provider<AccountDeletionService> accountDeletionServiceProvider;
    private final Provider<AccountErrorSink> accountErrorSinkProvider;

    public VerificationRegistrationViewModelFactory(Provider<TalsaNiaRepository> repositoryProvider,
            Provider<RegistrationArgs> argsProvider,
            Provider<NetworkStatusProvider> networkStatusProvider,
            Provider<AccountDeletionService> accountDeletionServiceProvider,
            Provider<AccountErrorSink> accountErrorSinkProvider) {
        this.repositoryProvider = repositoryProvider;
        this.argsProvider = argsProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.accountDeletionServiceProvider = accountDeletionServiceProvider;
        this.accountErrorSinkProvider = accountErrorSinkProvider;
    }

    @Override
    public VerificationRegistrationViewModel get() {
        // The repository and arguments go to the constructor, which runs before any of the
        // injected members exist, so the view model cannot read those members during construction.
        VerificationRegistrationViewModel instance = new VerificationRegistrationViewModel(repositoryProvider.get(), argsProvider.get());
        ViewModelInjector.injectEvents(instance, networkStatusProvider.get());
        ViewModelInjector.injectStatus(instance, accountDeletionServiceProvider.get());
        // This is the last of the three setters. An exception from any provider or setter leaves
        // get() before the instance is returned.
        ViewModelInjector.injectNavigator(instance, accountErrorSinkProvider.get());
        return instance;
    }

    /**
     * Static form of the constructor, taking the same five providers in the same order.
     */
    public static VerificationRegistrationViewModelFactory create(Provider<TalsaNiaRepository> repositoryProvider,
            Provider<RegistrationArgs> argsProvider,
            Provider<NetworkStatusProvider> networkStatusProvider,
            Provider<AccountDeletionService> accountDeletionServiceProvider,
            Provider<AccountErrorSink> accountErrorSinkProvider) {
        return new VerificationRegistrationViewModelFactory(repositoryProvider, argsProvider, networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider);
    }
}
