/*
 * Dagger factory for SwitchSelectionViewModel. Each get builds a new view model from the
 * repository and args providers, then fills three members through ViewModelInjector.
 */
package app.types;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.device.DeviceAddArgs;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;
import com.rensabex.talsania.ui.deviceadd.switches.selection.SwitchSelectionViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SwitchSelectionViewModelFactory implements Factory<SwitchSelectionViewModel> {

    private final Provider repositoryProvider;
    private final Provider argsProvider;
    private final Provider settingsProvider;
    private final Provider colorProvider;
    private final Provider lightProvider;
    /**
     * Providers must be passed in this order: repository, args, network status, account deletion
     * service, account error sink. get casts each one by position, so a swapped provider fails
     * with ClassCastException.
     */
    public SwitchSelectionViewModelFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.repositoryProvider = provider;
        this.argsProvider = provider2;
        this.settingsProvider = provider3;
        this.colorProvider = provider4;
        this.lightProvider = provider5;
    }

    public static SwitchSelectionViewModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new SwitchSelectionViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static SwitchSelectionViewModel newInstance(TalsaNiaRepository repository, DeviceAddArgs args) {
        // Builds the view model without the three injected members; only get adds them.
        return new SwitchSelectionViewModel(repository, args);
    }

    @Override
    public SwitchSelectionViewModel get() {
        SwitchSelectionViewModel instance = newInstance((TalsaNiaRepository) this.repositoryProvider.get(), (DeviceAddArgs) this.argsProvider.get());
        // Members are injected right after construction, in this order. The third provider's
        // network status goes through injectEvents, the fourth's deletion service through
        // injectStatus, and the fifth's error sink through injectNavigator.
        ViewModelInjector.injectEvents(instance, (NetworkStatusProvider) this.settingsProvider.get());
        ViewModelInjector.injectStatus(instance, (AccountDeletionService) this.colorProvider.get());
        ViewModelInjector.injectNavigator(instance, (AccountErrorSink) this.lightProvider.get());
        return instance;
    }
}
