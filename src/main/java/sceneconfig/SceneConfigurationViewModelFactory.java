/*
 * Builds SceneConfigurationViewModel for dependency injection. Three constructor arguments come
 * from providers, and ViewModelInjector then adds the network status, deletion service and error
 * sink. Each get reads all six providers once and returns a new instance. The LightIdentification
 * can come from SceneRepositoryFactory, which gets it from SceneModule.
 */
package sceneconfig;

import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowViewModel;
import com.rensabex.talsania.ui.deviceadd.switches.scene.configuration.SceneConfigurationViewModel;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.identification.LightIdentification;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SceneConfigurationViewModelFactory implements Factory<SceneConfigurationViewModel> {
    /**
     * Supplies the TalsaNiaRepository passed as the constructor's first argument.
     */
    private final Provider<TalsaNiaRepository> sceneSdkProvider;

    /**
     * Supplies the SceneFlowViewModel passed as the second constructor argument. Whether it is
     * shared with other screens depends on how this provider is bound.
     */
    private final Provider<SceneFlowViewModel> flowProvider;

    /**
     * Supplies the LightIdentification passed as the third constructor argument.
     */
    private final Provider<LightIdentification> repositoryProvider;

    /**
     * Supplies the NetworkStatusProvider handed to injectEvents.
     */
    private final Provider<NetworkStatusProvider> sessionProvider;

    /**
     * Supplies the AccountDeletionService handed to injectStatus.
     */
    private final Provider<AccountDeletionService> analyticsProvider;

    /**
     * Supplies the AccountErrorSink handed to injectNavigator.
     */
    private final Provider<AccountErrorSink> messageProvider;

    /**
     * Constructs a new {@code SceneConfigurationViewModelFactory} instance.
     */
    public SceneConfigurationViewModelFactory(Provider<TalsaNiaRepository> sceneSdkProvider,
                                              Provider<SceneFlowViewModel> flowProvider,
                                              Provider<LightIdentification> repositoryProvider,
                                              Provider<NetworkStatusProvider> sessionProvider,
                                              Provider<AccountDeletionService> analyticsProvider,
                                              Provider<AccountErrorSink> messageProvider) {
        this.sceneSdkProvider = sceneSdkProvider;
        this.flowProvider = flowProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        this.messageProvider = messageProvider;
    }

    @Override
    public SceneConfigurationViewModel get() {
        // Construction comes first because the three injections that follow write into the
        // instance returned here; their order among themselves does not change what gets set.
        SceneConfigurationViewModel viewModel = newInstance(sceneSdkProvider.get(), flowProvider.get(), repositoryProvider.get());
        ViewModelInjector.injectEvents(viewModel, sessionProvider.get());
        ViewModelInjector.injectStatus(viewModel, analyticsProvider.get());
        ViewModelInjector.injectNavigator(viewModel, messageProvider.get());
        return viewModel;
    }

    /**
     * Stores the six providers without calling any of them, so creating the factory has no side
     * effects on the dependencies.
     */
    public static SceneConfigurationViewModelFactory create(Provider<TalsaNiaRepository> sceneSdkProvider,
                                                            Provider<SceneFlowViewModel> flowProvider, Provider<LightIdentification> repositoryProvider,
                                                            Provider<NetworkStatusProvider> sessionProvider,
                                                            Provider<AccountDeletionService> analyticsProvider,
                                                            Provider<AccountErrorSink> messageProvider) {
        return new SceneConfigurationViewModelFactory(sceneSdkProvider, flowProvider, repositoryProvider, sessionProvider, analyticsProvider, messageProvider);
    }

    /**
     * Constructor-only path: it fills the three constructor arguments, but not the events, status
     * or navigator dependencies that get adds.
     */
    public static SceneConfigurationViewModel newInstance(TalsaNiaRepository sceneSdk, SceneFlowViewModel flow, LightIdentification repository) {
        return new SceneConfigurationViewModel(sceneSdk, flow, repository);
    }

}
