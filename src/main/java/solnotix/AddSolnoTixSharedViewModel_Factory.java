/*
 * Builds AddSolnoTixSharedViewModel from a SolnoTixRepository and AddSolnoTixArgs, then injects
 * the network status, deletion service and error sink through ViewModelInjector. Each get reads
 * all five providers and returns a new instance.
 */
package solnotix;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;

import com.rensabex.talsania.ui.daylight.AddSolnoTixSharedViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddSolnoTixSharedViewModel_Factory implements Factory<AddSolnoTixSharedViewModel> {
    /**
     * Supplies the SolnoTixRepository; in this module it can be the SensorSolnoTixComposition made
     * for the intent's sensor id.
     */
    private final Provider<SolnoTixRepository> repositoryProvider;

    /**
     * Supplies the AddSolnoTixArgs carrying the sensor id.
     */
    private final Provider<AddSolnoTixArgs> argsProvider;

    /**
     * Supplies the NetworkStatusProvider handed to injectEvents.
     */
    private final Provider<NetworkStatusProvider> sessionProvider;

    /**
     * Supplies the AccountDeletionService handed to injectStatus.
     */
    private final Provider<AccountDeletionService> analyticsProvider;

    /**
     * Supplies the AccountErrorSink handed to injectNavigator.
     */
    private final Provider<AccountErrorSink> messageProvider;

    /**
     * Constructs a new {@code AddSolnoTixSharedViewModel_Factory} instance.
     */
    public AddSolnoTixSharedViewModel_Factory(Provider<SolnoTixRepository> repositoryProvider,
                                                  Provider<AddSolnoTixArgs> argsProvider,
                                                  Provider<NetworkStatusProvider> sessionProvider,
                                                  Provider<AccountDeletionService> analyticsProvider,
                                                  Provider<AccountErrorSink> messageProvider) {
        this.repositoryProvider = repositoryProvider;
        this.argsProvider = argsProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        this.messageProvider = messageProvider;
    }

    @Override
    public AddSolnoTixSharedViewModel get() {
        // Must come first, because the three injections below set fields on this instance.
        AddSolnoTixSharedViewModel instance = newInstance(repositoryProvider.get(), argsProvider.get());
        ViewModelInjector.injectEvents(instance, sessionProvider.get());
        ViewModelInjector.injectStatus(instance, analyticsProvider.get());
        ViewModelInjector.injectNavigator(instance, messageProvider.get());
        return instance;
    }

    public static AddSolnoTixSharedViewModel_Factory create(Provider<SolnoTixRepository> repositoryProvider,
                                                                Provider<AddSolnoTixArgs> argsProvider,
                                                                Provider<NetworkStatusProvider> sessionProvider,
                                                                Provider<AccountDeletionService> analyticsProvider,
                                                                Provider<AccountErrorSink> messageProvider) {
        // Keeps the providers without calling them.
        return new AddSolnoTixSharedViewModel_Factory(repositoryProvider, argsProvider, sessionProvider, analyticsProvider, messageProvider);
    }

    /**
     * Builds the view model with only its constructor arguments, skipping get's three injections.
     */
    public static AddSolnoTixSharedViewModel newInstance(SolnoTixRepository repository, AddSolnoTixArgs args) {
        return new AddSolnoTixSharedViewModel(repository, args);
    }

}
