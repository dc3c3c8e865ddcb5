package app.types;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.device.DeviceAddArgs;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;
import com.rensabex.talsania.ui.deviceadd.switches.selection.SwitchSelectionViewModel;

import dagger.internal.Factory;

public final class SwitchSelectionViewModelFactory implements Factory<SwitchSelectionViewModel> {

    private final li.a_2 repositoryProvider;
    private final li.a_2 argsProvider;
    private final li.a_2 settingsProvider;
    private final li.a_2 colorProvider;
    private final li.a_2 lightProvider;
    /**
     * Order matters: repository, then args, then the three dependencies that get() injects after
     * construction.
     */
    public SwitchSelectionViewModelFactory(li.a_2 provider, li.a_2 provider2, li.a_2 provider3, li.a_2 provider4, li.a_2 provider5) {
        this.repositoryProvider = provider;
        this.argsProvider = provider2;
        this.settingsProvider = provider3;
        this.colorProvider = provider4;
        this.lightProvider = provider5;
    }

    public static SwitchSelectionViewModelFactory create(li.a_2 provider, li.a_2 provider2, li.a_2 provider3, li.a_2 provider4, li.a_2 provider5) {
        return new SwitchSelectionViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static SwitchSelectionViewModel newInstance(TalsaNiaRepository repository, DeviceAddArgs args) {
        return new SwitchSelectionViewModel(repository, args);
    }

    @Override
    public SwitchSelectionViewModel get() {
        // The constructor receives only the repository and args. The rest are set afterwards, so
        // they are still unset while the constructor runs.
        SwitchSelectionViewModel instance = newInstance((TalsaNiaRepository) this.repositoryProvider.get(), (DeviceAddArgs) this.argsProvider.get());
        // settingsProvider supplies the NetworkStatusProvider, colorProvider the
        // AccountDeletionService and lightProvider the AccountErrorSink.
        ViewModelInjector.injectEvents(instance, (NetworkStatusProvider) this.settingsProvider.get());
        ViewModelInjector.injectStatus(instance, (AccountDeletionService) this.colorProvider.get());
        ViewModelInjector.injectNavigator(instance, (AccountErrorSink) this.lightProvider.get());
        return instance;
    }
}
