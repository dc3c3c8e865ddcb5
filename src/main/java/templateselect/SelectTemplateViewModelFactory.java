/*
 * Builds a new SelectTemplateViewModel each time get is called. Its two constructor arguments, a
 * ConfigurationShareViewModel and a ConfigurationComposition, come from the first two providers;
 * the remaining three feed ViewModelInjector's events, status and navigator setters after
 * construction. newInstance skips those setters, so only get returns a fully injected object;
 * create just forwards to the constructor.
 */
package templateselect;

import com.rensabex.talsania.ui.configuration.ConfigurationShareViewModel;
import com.rensabex.talsania.ui.template.select.SelectTemplateViewModel;

import dagger.internal.Factory;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.configuration3.ConfigurationComposition;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;

import javax.inject.Provider;

public final class SelectTemplateViewModelFactory implements Factory {
    private final Provider configurationShareViewModelProvider;
    /**
     * Supplies the ConfigurationComposition used as the second constructor argument.
     */
    private final Provider sceneFlowProvider;
    /**
     * Supplies the NetworkStatusProvider for injectEvents.
     */
    private final Provider sharedPresenterProvider;
    /**
     * Supplies the AccountDeletionService for injectStatus.
     */
    private final Provider settingsProvider;
    /**
     * Supplies the AccountErrorSink for injectNavigator.
     */
    private final Provider deviceRepositoryProvider;

    public SelectTemplateViewModelFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.configurationShareViewModelProvider = provider;
        this.sceneFlowProvider = provider2;
        this.sharedPresenterProvider = provider3;
        this.settingsProvider = provider4;
        this.deviceRepositoryProvider = provider5;
    }

    public static SelectTemplateViewModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new SelectTemplateViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static SelectTemplateViewModel newInstance(ConfigurationShareViewModel configurationShareViewModel, ConfigurationComposition maybeTemplateConfigurationComposition) {
        return new SelectTemplateViewModel(configurationShareViewModel, maybeTemplateConfigurationComposition);
    }

    @Override
    public SelectTemplateViewModel get() {
        SelectTemplateViewModel newInstance = newInstance((ConfigurationShareViewModel) this.configurationShareViewModelProvider.get(), (ConfigurationComposition) this.sceneFlowProvider.get());
        // Member injection follows construction in a fixed order of events, status, navigator, and
        // each provider is queried once per get.
        ViewModelInjector.injectEvents(newInstance, (NetworkStatusProvider) this.sharedPresenterProvider.get());
        ViewModelInjector.injectStatus(newInstance, (AccountDeletionService) this.settingsProvider.get());
        ViewModelInjector.injectNavigator(newInstance, (AccountErrorSink) this.deviceRepositoryProvider.get());
        return newInstance;
    }

}
