package solnotix;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;

import com.rensabex.talsania.ui.daylight.AddSolnoTixSharedViewModel;

import dagger.internal.Factory;

import li.a_2;

/**
 * Only the repository and args go to the constructor; the other three dependencies are set
 * afterwards through ViewModelInjector.
 */
public final class AddSolnoTixSharedViewModel_Factory implements Factory<AddSolnoTixSharedViewModel> {
    private final a_2<SolnoTixRepository> repositoryProvider;

    private final a_2<AddSolnoTixArgs> argsProvider;

    private final a_2<NetworkStatusProvider> sessionProvider;

    private final a_2<AccountDeletionService> analyticsProvider;

    private final a_2<AccountErrorSink> messageProvider;

    /**
     * Constructs a new {@code AddSolnoTixSharedViewModel_Factory} instance.
     */
    public AddSolnoTixSharedViewModel_Factory(a_2<SolnoTixRepository> repositoryProvider,
                                                  a_2<AddSolnoTixArgs> argsProvider,
                                                  a_2<NetworkStatusProvider> sessionProvider,
                                                  a_2<AccountDeletionService> analyticsProvider,
                                                  a_2<AccountErrorSink> messageProvider) {
        this.repositoryProvider = repositoryProvider;
        this.argsProvider = argsProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        this.messageProvider = messageProvider;
    }

    /**
     * The instance is built first and then receives its three members, so it must not rely on them
     * inside its constructor.
     */
    @Override
    public AddSolnoTixSharedViewModel get() {
        AddSolnoTixSharedViewModel instance = newInstance(repositoryProvider.get(), argsProvider.get());
        // The NetworkStatusProvider goes to injectEvents, the AccountDeletionService to
        // injectStatus and the AccountErrorSink to injectNavigator, whatever the field names
        // suggest.
        ViewModelInjector.injectEvents(instance, sessionProvider.get());
        ViewModelInjector.injectStatus(instance, analyticsProvider.get());
        ViewModelInjector.injectNavigator(instance, messageProvider.get());
        return instance;
    }

    public static AddSolnoTixSharedViewModel_Factory create(a_2<SolnoTixRepository> repositoryProvider,
                                                                a_2<AddSolnoTixArgs> argsProvider,
                                                                a_2<NetworkStatusProvider> sessionProvider,
                                                                a_2<AccountDeletionService> analyticsProvider,
                                                                a_2<AccountErrorSink> messageProvider) {
        return new AddSolnoTixSharedViewModel_Factory(repositoryProvider, argsProvider, sessionProvider, analyticsProvider, messageProvider);
    }

    /**
     * Builds the view model without member injection; callers of this method alone get an instance
     * whose injected members are unset.
     */
    public static AddSolnoTixSharedViewModel newInstance(SolnoTixRepository repository, AddSolnoTixArgs args) {
        return new AddSolnoTixSharedViewModel(repository, args);
    }

}
