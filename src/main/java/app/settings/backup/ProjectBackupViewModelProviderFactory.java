/*
 * Dagger factory for the backup-settings view model. get constructs it from the feature source,
 * then sets three more dependencies through ViewModelInjector. Each dependency is taken fresh from
 * its Provider on every call. The casts in get, not the field names, decide which type each
 * Provider must yield.
 */
package app.settings.backup;

import com.rensabex.talsania.ui.settings.projectbackup.ProjectBackupSettingsViewModel;

import dagger.internal.Factory;

import app.connectivity.NetworkStatusProvider;

import javax.inject.Provider;

import app.account2.AccountDeletionService;

import app.account.AccountErrorSink;

import app.features.PerAccountFeatureSource;

import app.observe.ViewModelInjector;

public final class ProjectBackupViewModelProviderFactory implements Factory {

    /**
     * In constructor order, the four Providers supply PerAccountFeatureSource,
     * NetworkStatusProvider, AccountDeletionService and AccountErrorSink. A Provider yielding any
     * other type makes get throw ClassCastException.
     */
    private final Provider modelProvider;
    private final Provider sliderProvider;
    private final Provider deviceProvider;
    private final Provider settingsProvider;

    public ProjectBackupViewModelProviderFactory(Provider modelProvider, Provider sliderProvider, Provider deviceProvider, Provider settingsProvider) {
        this.modelProvider = modelProvider;
        this.sliderProvider = sliderProvider;
        this.deviceProvider = deviceProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ProjectBackupSettingsViewModel get() {
        // Injection comes after construction, so the constructor, and anything it runs, cannot yet
        // use the three injected values.
        ProjectBackupSettingsViewModel projectBackupSettingsViewModel = newInstance((PerAccountFeatureSource) this.modelProvider.get());
        ViewModelInjector.injectEvents(projectBackupSettingsViewModel, (NetworkStatusProvider) this.sliderProvider.get());
        ViewModelInjector.injectStatus(projectBackupSettingsViewModel, (AccountDeletionService) this.deviceProvider.get());
        ViewModelInjector.injectNavigator(projectBackupSettingsViewModel, (AccountErrorSink) this.settingsProvider.get());
        return projectBackupSettingsViewModel;
    }

    /**
     * Same as the constructor. The Providers are stored, not called, so nothing is resolved until
     * get.
     */
    public static ProjectBackupViewModelProviderFactory create(Provider modelProvider, Provider sliderProvider, Provider deviceProvider, Provider settingsProvider) {
        return new ProjectBackupViewModelProviderFactory(modelProvider, sliderProvider, deviceProvider, settingsProvider);
    }

    /**
     * Builds the bare view model only. The three injected dependencies stay unset unless the
     * ViewModelInjector calls in get follow.
     */
    public static ProjectBackupSettingsViewModel newInstance(PerAccountFeatureSource perAccountFeatureSource) {
        return new ProjectBackupSettingsViewModel(perAccountFeatureSource);
    }
}
