/*
 * Builds a SolnoTixInfoViewModel from a shared view model, then fills three more of its members,
 * each drawn from its own provider when get is called. The four providers are held from
 * construction, and create is only a static shortcut for the constructor.
 */
package app.daylight;

import com.rensabex.talsania.ui.daylight.AddSolnoTixSharedViewModel;
import com.rensabex.talsania.ui.daylight.info.SolnoTixInfoViewModel;

import app.observe.ViewModelInjector;

import app.connectivity.NetworkStatusProvider;

import app.account2.AccountDeletionService;

import app.account.AccountErrorSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddSolnoTixInfoMembersInjectorFactory implements Factory {
    private final Provider featureProvider;
    private final Provider settingsProvider;
    private final Provider sharedViewModelProvider;
    private final Provider trackerProvider;

    public AddSolnoTixInfoMembersInjectorFactory(Provider sharedViewModelProvider, Provider trackerProvider, Provider settingsProvider, Provider featureProvider) {
        this.sharedViewModelProvider = sharedViewModelProvider;
        this.trackerProvider = trackerProvider;
        this.settingsProvider = settingsProvider;
        this.featureProvider = featureProvider;
    }

    public static AddSolnoTixInfoMembersInjectorFactory create(Provider sharedViewModelProvider, Provider trackerProvider, Provider settingsProvider, Provider featureProvider) {
        return new AddSolnoTixInfoMembersInjectorFactory(sharedViewModelProvider, trackerProvider, settingsProvider, featureProvider);
    }

    /**
     * Passes only the shared view model to the constructor; the other members are set later
     * through ViewModelInjector.
     */
    public static SolnoTixInfoViewModel createInfoInstance(AddSolnoTixSharedViewModel sharedViewModel) {
        return new SolnoTixInfoViewModel(sharedViewModel);
    }

    @Override
    public SolnoTixInfoViewModel get() {
        // Each get call pulls a fresh value from every provider and returns a new view model. The
        // three inject calls run only after construction, so the constructor cannot rely on those
        // members.
        SolnoTixInfoViewModel infoInstance = createInfoInstance((AddSolnoTixSharedViewModel) this.sharedViewModelProvider.get());
        ViewModelInjector.injectEvents(infoInstance, (NetworkStatusProvider) this.trackerProvider.get());
        ViewModelInjector.injectStatus(infoInstance, (AccountDeletionService) this.settingsProvider.get());
        ViewModelInjector.injectNavigator(infoInstance, (AccountErrorSink) this.featureProvider.get());
        return infoInstance;
    }
}
