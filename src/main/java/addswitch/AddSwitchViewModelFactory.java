/*
 * Creates a fresh AddSwitchViewModel on each get(): newInstance passes the repository,
 * composition, notification callbacks and AddSwitchArgs to the constructor, then ViewModelInjector
 * fills in three further members on the built object. The constructor and create() only store the
 * seven providers. Any failure in a provider therefore surfaces only when get() is called.
 */
package addswitch;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.components.effects.notification.NotificationCallbacks;
import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddSwitchViewModelFactory implements Factory<AddSwitchViewModel> {
    private final Provider<TalsaNiaRepository> sdkProvider;
    private final Provider<AddSwitchComposition> compositionProvider;
    private final Provider<NotificationCallbacks> notificationEffectsProvider;
    private final Provider<AddSwitchArgs> argsProvider;
    private final Provider<NetworkStatusProvider> loggerProvider;
    private final Provider<AccountDeletionService> repositoryProvider;
    private final Provider<AccountErrorSink> navigatorProvider;

    public AddSwitchViewModelFactory(Provider<TalsaNiaRepository> sdkProvider, Provider<AddSwitchComposition> compositionProvider, Provider<NotificationCallbacks> notificationEffectsProvider, Provider<AddSwitchArgs> argsProvider, Provider<NetworkStatusProvider> loggerProvider, Provider<AccountDeletionService> repositoryProvider, Provider<AccountErrorSink> navigatorProvider) {
        this.sdkProvider = sdkProvider;
        this.compositionProvider = compositionProvider;
        this.notificationEffectsProvider = notificationEffectsProvider;
        this.argsProvider = argsProvider;
        this.loggerProvider = loggerProvider;
        this.repositoryProvider = repositoryProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public AddSwitchViewModel get() {
        // Providers are read in argument order: sdk, composition, notification callbacks, args. If
        // one throws, the later ones are not asked in this call.
        AddSwitchViewModel instance = newInstance(this.sdkProvider.get(), this.compositionProvider.get(), this.notificationEffectsProvider.get(), this.argsProvider.get());
        // These are set only after construction, so the constructor cannot rely on them. The
        // NetworkStatusProvider from loggerProvider goes to injectEvents, the
        // AccountDeletionService from repositoryProvider goes to injectStatus, and the
        // AccountErrorSink from navigatorProvider goes to injectNavigator.
        ViewModelInjector.injectEvents(instance, this.loggerProvider.get());
        ViewModelInjector.injectStatus(instance, this.repositoryProvider.get());
        ViewModelInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    public static AddSwitchViewModelFactory create(Provider<TalsaNiaRepository> sdkProvider, Provider<AddSwitchComposition> compositionProvider, Provider<NotificationCallbacks> notificationEffectsProvider, Provider<AddSwitchArgs> argsProvider, Provider<NetworkStatusProvider> loggerProvider, Provider<AccountDeletionService> repositoryProvider, Provider<AccountErrorSink> navigatorProvider) {
        return new AddSwitchViewModelFactory(sdkProvider, compositionProvider, notificationEffectsProvider, argsProvider, loggerProvider, repositoryProvider, navigatorProvider);
    }

    /**
     * Builds the view model from its constructor arguments alone; the three members that get()
     * injects stay unset when this is called directly.
     */
    public static AddSwitchViewModel newInstance(TalsaNiaRepository sdk, AddSwitchComposition composition, NotificationCallbacks notificationCallbacks, AddSwitchArgs args) {
        return new AddSwitchViewModel(sdk, composition, notificationCallbacks, args);
    }
}
