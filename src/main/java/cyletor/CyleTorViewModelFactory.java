/*
 * Dagger factory that builds a CyleTorViewModel in two stages: constructor injection with the
 * repository and scene-flow view model, then three member injections through ViewModelInjector.
 * Each get() call asks every provider for a value and returns a new view model.
 */
package cyletor;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowViewModel;
import com.rensabex.talsania.ui.deviceadd.switches.scene.skip.CyleTorViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CyleTorViewModelFactory implements Factory {
    private final Provider deletionProvider;
    private final Provider errorSinkProvider;
    private final Provider networkStatusProvider;
    private final Provider repositoryProvider;
    private final Provider sceneFlowProvider;

    /**
     * Arguments are positional: repository, scene flow, network status, account deletion, error
     * sink. create() passes them in the same order, so swapping two breaks the casts in get().
     */
    public CyleTorViewModelFactory(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25) {
        this.repositoryProvider = provider2;
        this.sceneFlowProvider = provider22;
        this.networkStatusProvider = provider23;
        this.deletionProvider = provider24;
        this.errorSinkProvider = provider25;
    }

    @Override
    public CyleTorViewModel get() {
        CyleTorViewModel newInstance = newInstance((TalsaNiaRepository) this.repositoryProvider.get(), (SceneFlowViewModel) this.sceneFlowProvider.get());
        // These injections run after the constructor has finished, so the constructor cannot see
        // these three values.
        ViewModelInjector.injectEvents(newInstance, (NetworkStatusProvider) this.networkStatusProvider.get());
        ViewModelInjector.injectStatus(newInstance, (AccountDeletionService) this.deletionProvider.get());
        ViewModelInjector.injectNavigator(newInstance, (AccountErrorSink) this.errorSinkProvider.get());
        return newInstance;
    }

    public static CyleTorViewModelFactory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25) {
        return new CyleTorViewModelFactory(provider2, provider22, provider23, provider24, provider25);
    }

    public static CyleTorViewModel newInstance(TalsaNiaRepository talsaNiaRepository, SceneFlowViewModel sceneFlowViewModel) {
        return new CyleTorViewModel(talsaNiaRepository, sceneFlowViewModel);
    }
}
