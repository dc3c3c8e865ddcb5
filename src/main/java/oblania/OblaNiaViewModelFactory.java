package oblania;

import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowViewModel;
import com.rensabex.talsania.ui.deviceadd.switches.scene.check.OblaNiaViewModel2;

import dagger.internal.Factory;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import provider.Provider2;

/**
 * Builds OblaNiaViewModel2 from five providers. The first two supply constructor arguments; the
 * other three are injected as members afterwards.
 */
public final class OblaNiaViewModelFactory implements Factory {
    private final Provider2 repositoryProvider;
    private final Provider2 sceneFlowViewModelProvider;
    private final Provider2 oblaNiaPresenterProvider;
    private final Provider2 settingsProvider;
    private final Provider2 deviceRepositoryProvider;

    public OblaNiaViewModelFactory(Provider2 provider, Provider2 provider2, Provider2 provider3, Provider2 provider4, Provider2 provider5) {
        this.repositoryProvider = provider;
        this.sceneFlowViewModelProvider = provider2;
        this.oblaNiaPresenterProvider = provider3;
        this.settingsProvider = provider4;
        this.deviceRepositoryProvider = provider5;
    }

    public static OblaNiaViewModelFactory create(Provider2 provider, Provider2 provider2, Provider2 provider3, Provider2 provider4, Provider2 provider5) {
        return new OblaNiaViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static OblaNiaViewModel2 newInstance(TalsaNiaRepository talsaNiaRepository, SceneFlowViewModel sceneFlowViewModel) {
        return new OblaNiaViewModel2(talsaNiaRepository, sceneFlowViewModel);
    }

    @Override
    public OblaNiaViewModel2 get() {
        // The constructor runs first because the member injections below need an existing
        // instance. Each get() builds a new view model and calls every provider once.
        OblaNiaViewModel2 newInstance = newInstance((TalsaNiaRepository) this.repositoryProvider.get(), (SceneFlowViewModel) this.sceneFlowViewModelProvider.get());
        // Provider order matters: the third must yield a NetworkStatusProvider, the fourth an
        // AccountDeletionService and the fifth an AccountErrorSink. Otherwise these casts throw
        // ClassCastException.
        ViewModelInjector.injectEvents(newInstance, (NetworkStatusProvider) this.oblaNiaPresenterProvider.get());
        ViewModelInjector.injectStatus(newInstance, (AccountDeletionService) this.settingsProvider.get());
        ViewModelInjector.injectNavigator(newInstance, (AccountErrorSink) this.deviceRepositoryProvider.get());
        return newInstance;
    }

}
