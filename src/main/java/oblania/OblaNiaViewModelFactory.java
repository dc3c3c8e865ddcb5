/*
 * Creates a fresh OblaNiaViewModel2 on every get call: it fetches the repository and scene-flow
 * objects for the constructor, then pulls one value from each remaining provider and passes it to
 * a ViewModelInjector method. The injected members stay unset between construction and those three
 * calls, so newInstance alone yields a partly set-up object. create is a static shortcut for the
 * constructor.
 */
package oblania;

import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowViewModel;
import com.rensabex.talsania.ui.deviceadd.switches.scene.check.OblaNiaViewModel2;

import dagger.internal.Factory;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import javax.inject.Provider;

/**
 * Builds OblaNiaViewModel2 from five providers. The first two supply constructor arguments; the
 * other three are injected as members afterwards.
 */
public final class OblaNiaViewModelFactory implements Factory {
    private final Provider repositoryProvider;
    private final Provider sceneFlowViewModelProvider;
    /**
     * Supplies the NetworkStatusProvider passed to injectEvents.
     */
    private final Provider oblaNiaPresenterProvider;
    /**
     * Supplies the AccountDeletionService passed to injectStatus.
     */
    private final Provider settingsProvider;
    /**
     * Supplies the AccountErrorSink passed to injectNavigator.
     */
    private final Provider deviceRepositoryProvider;

    /**
     * Arguments bind to fields by position: repository, scene flow, then the three member
     * providers in injection order.
     */
    public OblaNiaViewModelFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.repositoryProvider = provider;
        this.sceneFlowViewModelProvider = provider2;
        this.oblaNiaPresenterProvider = provider3;
        this.settingsProvider = provider4;
        this.deviceRepositoryProvider = provider5;
    }

    public static OblaNiaViewModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new OblaNiaViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static OblaNiaViewModel2 newInstance(TalsaNiaRepository talsaNiaRepository, SceneFlowViewModel sceneFlowViewModel) {
        return new OblaNiaViewModel2(talsaNiaRepository, sceneFlowViewModel);
    }

    @Override
    public OblaNiaViewModel2 get() {
        OblaNiaViewModel2 newInstance = newInstance((TalsaNiaRepository) this.repositoryProvider.get(), (SceneFlowViewModel) this.sceneFlowViewModelProvider.get());
        ViewModelInjector.injectEvents(newInstance, (NetworkStatusProvider) this.oblaNiaPresenterProvider.get());
        ViewModelInjector.injectStatus(newInstance, (AccountDeletionService) this.settingsProvider.get());
        ViewModelInjector.injectNavigator(newInstance, (AccountErrorSink) this.deviceRepositoryProvider.get());
        return newInstance;
    }

}
