/*
 * Dagger factory for LoadProjectsViewModel. It constructs the view model with a TalsaNiaRepository
 * and a SingleEnergyFetcher, then injects network status, account deletion and error sink through
 * ViewModelInjector. Each get() returns a new instance built from fresh provider calls.
 */
package loadprojects;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.cloudsync.loadprojects.LoadProjectsViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import repository.SingleEnergyFetcher;

public final class LoadProjectsViewModelFactory implements Factory {
    private final Provider eventsProvider;
    private final Provider repoProvider;
    private final Provider sdkProvider;
    private final Provider sessionProvider;
    private final Provider trackerProvider;

    /**
     * Field names differ from the types they supply, so go by the casts in get(). sdkProvider is
     * the repository, repoProvider the energy fetcher, eventsProvider network status,
     * sessionProvider deletion, and trackerProvider the error sink.
     */
    public LoadProjectsViewModelFactory(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25) {
        this.sdkProvider = provider2;
        this.repoProvider = provider22;
        this.eventsProvider = provider23;
        this.sessionProvider = provider24;
        this.trackerProvider = provider25;
    }

    @Override
    public LoadProjectsViewModel get() {
        LoadProjectsViewModel newInstance = newInstance((TalsaNiaRepository) this.sdkProvider.get(), (SingleEnergyFetcher) this.repoProvider.get());
        // These three injections follow construction, so the constructor runs without them.
        ViewModelInjector.injectEvents(newInstance, (NetworkStatusProvider) this.eventsProvider.get());
        ViewModelInjector.injectStatus(newInstance, (AccountDeletionService) this.sessionProvider.get());
        ViewModelInjector.injectNavigator(newInstance, (AccountErrorSink) this.trackerProvider.get());
        return newInstance;
    }

    public static LoadProjectsViewModelFactory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25) {
        return new LoadProjectsViewModelFactory(provider2, provider22, provider23, provider24, provider25);
    }

    public static LoadProjectsViewModel newInstance(TalsaNiaRepository talsaNiaRepository, SingleEnergyFetcher singleEnergyFetcher) {
        return new LoadProjectsViewModel(talsaNiaRepository, singleEnergyFetcher);
    }
}
