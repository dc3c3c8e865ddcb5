/*
 * Dagger factory for the e-mail check view model. Each get() pulls a fresh value from all four
 * providers and constructs the view model from the registration arguments. It then hands the other
 * three values to ViewModelInjector, so each call yields a new instance with all members set.
 */
package app.registration;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;

import com.rensabex.talsania.ui.registration.email.check.EmailCheckViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the e-mail check view model from its arguments, then sets the members every view model
 * takes.
 */
public final class EmailCheckViewModelFactory implements Factory<EmailCheckViewModel> {
    /**
     * Held as providers rather than values, so each dependency is resolved on every get() and not
     * when the factory is built.
     */
    private final Provider<RegistrationArgs> argsProvider;
    private final Provider<NetworkStatusProvider> networkStatusProvider;
    private final Provider<AccountDeletionService> accountDeletionServiceProvider;
    private final Provider<AccountErrorSink> accountErrorSinkProvider;

    public EmailCheckViewModelFactory(Provider<RegistrationArgs> argsProvider,
            Provider<NetworkStatusProvider> networkStatusProvider,
            Provider<AccountDeletionService> accountDeletionServiceProvider,
            Provider<AccountErrorSink> accountErrorSinkProvider) {
        this.argsProvider = argsProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.accountDeletionServiceProvider = accountDeletionServiceProvider;
        this.accountErrorSinkProvider = accountErrorSinkProvider;
    }

    @Override
    public EmailCheckViewModel get() {
        EmailCheckViewModel instance = new EmailCheckViewModel(argsProvider.get());
        // Injection runs after construction, so the constructor cannot rely on these members. The
        // three calls take the network status, the account deletion service and the error sink, in
        // that order.
        ViewModelInjector.injectEvents(instance, networkStatusProvider.get());
        ViewModelInjector.injectStatus(instance, accountDeletionServiceProvider.get());
        ViewModelInjector.injectNavigator(instance, accountErrorSinkProvider.get());
        return instance;
    }

    /**
     * Same as calling the constructor with the four providers.
     */
    public static EmailCheckViewModelFactory create(Provider<RegistrationArgs> argsProvider,
            Provider<NetworkStatusProvider> networkStatusProvider,
            Provider<AccountDeletionService> accountDeletionServiceProvider,
            Provider<AccountErrorSink> accountErrorSinkProvider) {
        return new EmailCheckViewModelFactory(argsProvider, networkStatusProvider, accountDeletionServiceProvider, accountErrorSinkProvider);
    }
}
