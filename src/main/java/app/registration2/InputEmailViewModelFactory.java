/*
 * Builds the email registration view model from four providers. The repository goes into the
 * constructor, and then three more dependencies are set on the new instance through
 * ViewModelInjector. By the casts in get, serviceProvider supplies the repository,
 * callbackProvider the network status, preferencesProvider the deletion service and mapperProvider
 * the error sink.
 */
package app.registration2;

import com.rensabex.talsania.ui.registration.email.input.InputEmailRegistrationViewModel;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InputEmailViewModelFactory implements Factory<InputEmailRegistrationViewModel> {
    private final Provider serviceProvider;
    private final Provider callbackProvider;
    private final Provider preferencesProvider;
    private final Provider mapperProvider;

    public InputEmailViewModelFactory(Provider serviceProvider, Provider callbackProvider, Provider preferencesProvider, Provider mapperProvider) {
        this.serviceProvider = serviceProvider;
        this.callbackProvider = callbackProvider;
        this.preferencesProvider = preferencesProvider;
        this.mapperProvider = mapperProvider;
    }

    public static InputEmailViewModelFactory create(Provider serviceProvider, Provider callbackProvider, Provider preferencesProvider, Provider mapperProvider) {
        return new InputEmailViewModelFactory(serviceProvider, callbackProvider, preferencesProvider, mapperProvider);
    }

    /**
     * Constructs the view model with only the repository, leaving the three injected dependencies
     * for get to set.
     */
    public static InputEmailRegistrationViewModel newInstance(TalsaNiaRepository talsaNiaRepository) {
        return new InputEmailRegistrationViewModel(talsaNiaRepository);
    }

    @Override
    public InputEmailRegistrationViewModel get() {
        // Each call builds a fresh instance and asks every provider again; a cast throws
        // ClassCastException if a provider yields another type.
        InputEmailRegistrationViewModel newInstance = newInstance((TalsaNiaRepository) this.serviceProvider.get());
        ViewModelInjector.injectEvents(newInstance, (NetworkStatusProvider) this.callbackProvider.get());
        ViewModelInjector.injectStatus(newInstance, (AccountDeletionService) this.preferencesProvider.get());
        ViewModelInjector.injectNavigator(newInstance, (AccountErrorSink) this.mapperProvider.get());
        return newInstance;
    }
}
