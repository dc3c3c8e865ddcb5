/*
 * Builds a SceneSelectionViewModel on each get call. It reads the repository and the shared scene
 * flow view model from two providers, then passes three more provided services to
 * ViewModelInjector. create and the constructor only store the five providers; nothing is resolved
 * until get.
 */
package scene.selection;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowViewModel;
import com.rensabex.talsania.ui.deviceadd.switches.scene.selection.SceneSelectionViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creator for {@link SceneSelectionViewModel} instances.
 * Builds the view model from the repository and the shared flow view model, then injects its base dependencies.
 */


public final class SceneSelectionViewModelCreator implements Factory {
    /**
     * The providers are raw, so get casts each result; a provider giving another type throws
     * ClassCastException.
     */
    private final Provider repositoryProvider;
    private final Provider flowViewModelProvider;
    /**
     * This field's name does not match its use: get casts its value to NetworkStatusProvider.
     */
    private final Provider actionProvider;
    private final Provider mapperProvider;
    private final Provider updaterProvider;

    public SceneSelectionViewModelCreator(
            Provider repositoryProvider,
            Provider flowViewModelProvider,
            Provider actionProvider,
            Provider mapperProvider,
            Provider updaterProvider
    ) {
        this.repositoryProvider = repositoryProvider;
        this.flowViewModelProvider = flowViewModelProvider;
        this.actionProvider = actionProvider;
        this.mapperProvider = mapperProvider;
        this.updaterProvider = updaterProvider;
    }

    public static SceneSelectionViewModelCreator create(
            Provider repositoryProvider,
            Provider flowViewModelProvider,
            Provider actionProvider,
            Provider mapperProvider,
            Provider updaterProvider
    ) {
        return new SceneSelectionViewModelCreator(
                repositoryProvider,
                flowViewModelProvider,
                actionProvider,
                mapperProvider,
                updaterProvider
        );
    }

    /**
     * Constructs with only the repository and flow view model; the other dependencies are set
     * afterwards by get.
     */
    public static SceneSelectionViewModel newInstance(TalsaNiaRepository repository, SceneFlowViewModel flowViewModel) {
        return new SceneSelectionViewModel(repository, flowViewModel);
    }

    @Override
    public SceneSelectionViewModel get() {
        // No caching here: each call builds a new instance and pulls fresh values from every
        // provider.
        SceneSelectionViewModel viewModel = newInstance((TalsaNiaRepository) repositoryProvider.get(), (SceneFlowViewModel) flowViewModelProvider.get());
        // The three injections run after construction, so the view model lacks these dependencies
        // until get returns.
        ViewModelInjector.injectEvents(viewModel, (NetworkStatusProvider) actionProvider.get());
        ViewModelInjector.injectStatus(viewModel, (AccountDeletionService) mapperProvider.get());
        // updaterProvider is read as an AccountErrorSink and passed to injectNavigator.
        ViewModelInjector.injectNavigator(viewModel, (AccountErrorSink) updaterProvider.get());
        return viewModel;
    }
}
