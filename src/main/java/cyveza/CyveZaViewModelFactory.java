/*
 * Dagger factory for CyveZaViewModel. It constructs the view model with a repository and a
 * SuspendMacIdentification, then sets network status, account deletion and error sink through
 * ViewModelInjector. Every get() calls all five providers and returns a fresh instance.
 */
package cyveza;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.identification.SuspendMacIdentification;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.maintenance.reset.CyveZaViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CyveZaViewModelFactory implements Factory {
    private final Provider deletionProvider;
    private final Provider errorSinkProvider;
    private final Provider identificationProvider;
    private final Provider networkStatusProvider;
    private final Provider repositoryProvider;

    /**
     * Provider order is repository, identification, network status, deletion, error sink. create()
     * keeps this order, and each cast in get() depends on it.
     */
    public CyveZaViewModelFactory(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25) {
        this.repositoryProvider = provider2;
        this.identificationProvider = provider22;
        this.networkStatusProvider = provider23;
        this.deletionProvider = provider24;
        this.errorSinkProvider = provider25;
    }

    @Override
    public CyveZaViewModel get() {
        CyveZaViewModel newInstance = newInstance((TalsaNiaRepository) this.repositoryProvider.get(), (SuspendMacIdentification) this.identificationProvider.get());
        // These setters run after construction, so the constructor cannot use the injected values.
        ViewModelInjector.injectEvents(newInstance, (NetworkStatusProvider) this.networkStatusProvider.get());
        ViewModelInjector.injectStatus(newInstance, (AccountDeletionService) this.deletionProvider.get());
        ViewModelInjector.injectNavigator(newInstance, (AccountErrorSink) this.errorSinkProvider.get());
        return newInstance;
    }

    public static CyveZaViewModelFactory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25) {
        return new CyveZaViewModelFactory(provider2, provider22, provider23, provider24, provider25);
    }

    public static CyveZaViewModel newInstance(TalsaNiaRepository talsaNiaRepository, SuspendMacIdentification suspendMacIdentification) {
        return new CyveZaViewModel(talsaNiaRepository, suspendMacIdentification);
    }
}
