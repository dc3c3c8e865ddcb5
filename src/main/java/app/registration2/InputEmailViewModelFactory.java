package app.registration2;

import com.rensabex.talsania.ui.registration.email.input.InputEmailRegistrationViewModel;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;
import dagger.internal.Factory;
import li.a_2;

/**
 * Field names do not match what they supply: service gives the repository, callback gives network
 * status, preferences gives account deletion, mapper gives the error sink.
 */
public final class InputEmailViewModelFactory implements Factory<InputEmailRegistrationViewModel> {
    private final a_2 serviceProvider;
    private final a_2 callbackProvider;
    private final a_2 preferencesProvider;
    private final a_2 mapperProvider;

    public InputEmailViewModelFactory(a_2 serviceProvider, a_2 callbackProvider, a_2 preferencesProvider, a_2 mapperProvider) {
        this.serviceProvider = serviceProvider;
        this.callbackProvider = callbackProvider;
        this.preferencesProvider = preferencesProvider;
        this.mapperProvider = mapperProvider;
    }

    public static InputEmailViewModelFactory create(a_2 serviceProvider, a_2 callbackProvider, a_2 preferencesProvider, a_2 mapperProvider) {
        return new InputEmailViewModelFactory(serviceProvider, callbackProvider, preferencesProvider, mapperProvider);
    }

    public static InputEmailRegistrationViewModel newInstance(TalsaNiaRepository talsaNiaRepository) {
        return new InputEmailRegistrationViewModel(talsaNiaRepository);
    }

    @Override
    public InputEmailRegistrationViewModel get() {
        // Each get() builds a new view model. It is constructed first, and the three members are
        // injected afterwards, so none of them is available during construction.
        InputEmailRegistrationViewModel newInstance = newInstance((TalsaNiaRepository) this.serviceProvider.get());
        ViewModelInjector.injectEvents(newInstance, (NetworkStatusProvider) this.callbackProvider.get());
        ViewModelInjector.injectStatus(newInstance, (AccountDeletionService) this.preferencesProvider.get());
        ViewModelInjector.injectNavigator(newInstance, (AccountErrorSink) this.mapperProvider.get());
        return newInstance;
    }
}
