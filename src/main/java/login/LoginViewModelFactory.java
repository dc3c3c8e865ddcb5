/*
 * Builds LoginViewModel for dependency injection. The repository and LoginService go into the
 * constructor, and three more dependencies are then injected through ViewModelInjector. create
 * only stores the five providers, and each get call reads them at that moment. As a result, every
 * get builds a new view model, wired in a fixed order.
 */
package login;

import com.rensabex.talsania.ui.login.LoginViewModel;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import repository.LoginService;

public final class LoginViewModelFactory implements Factory<LoginViewModel> {
    private final Provider<TalsaNiaRepository> repositoryProvider;

    /**
     * Supplies the LoginService passed as the constructor's second argument.
     */
    private final Provider<LoginService> sdkProvider;

    /**
     * Supplies the NetworkStatusProvider handed to ViewModelInjector.injectEvents.
     */
    private final Provider<NetworkStatusProvider> sessionProvider;

    /**
     * Supplies the AccountDeletionService handed to ViewModelInjector.injectStatus.
     */
    private final Provider<AccountDeletionService> otpProvider;

    /**
     * Supplies the AccountErrorSink handed to ViewModelInjector.injectNavigator.
     */
    private final Provider<AccountErrorSink> messageProvider;

    /**
     * Constructs a new {@code LoginViewModelFactory} instance.
     */
    public LoginViewModelFactory(Provider<TalsaNiaRepository> repositoryProvider,
                                 Provider<LoginService> sdkProvider,
                                 Provider<NetworkStatusProvider> sessionProvider,
                                 Provider<AccountDeletionService> otpProvider,
                                 Provider<AccountErrorSink> messageProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sdkProvider = sdkProvider;
        this.sessionProvider = sessionProvider;
        this.otpProvider = otpProvider;
        this.messageProvider = messageProvider;
    }

    @Override
    public LoginViewModel get() {
        // The view model must be constructed before the three inject calls, since each one writes
        // into this instance.
        LoginViewModel viewModel = newInstance(repositoryProvider.get(), sdkProvider.get());
        ViewModelInjector.injectEvents(viewModel, sessionProvider.get());
        ViewModelInjector.injectStatus(viewModel, otpProvider.get());
        ViewModelInjector.injectNavigator(viewModel, messageProvider.get());
        return viewModel;
    }

    /**
     * Only wraps the providers; no dependency is requested until get runs.
     */
    public static LoginViewModelFactory create(Provider<TalsaNiaRepository> repositoryProvider,
                                               Provider<LoginService> sdkProvider,
                                               Provider<NetworkStatusProvider> sessionProvider,
                                               Provider<AccountDeletionService> otpProvider,
                                               Provider<AccountErrorSink> messageProvider) {
        return new LoginViewModelFactory(repositoryProvider, sdkProvider, sessionProvider, otpProvider, messageProvider);
    }

    /**
     * Builds the view model with just its constructor dependencies; a caller using this alone
     * skips the three injections that get performs.
     */
    public static LoginViewModel newInstance(TalsaNiaRepository repository, LoginService sdk) {
        return new LoginViewModel(repository, sdk);
    }

}
