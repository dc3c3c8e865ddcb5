package app.calibration.di;

import com.rensabex.talsania.ui.calibration.auto.application.AutoCalibrationViewModel;

import dagger.internal.d_2;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;

/**
 * The provider names do not match what they supply. trackerProvider yields the
 * NetworkStatusProvider, preferencesProvider the AccountDeletionService, and resourcesProvider the
 * AccountErrorSink.
 */
public final class AutoCalibrationViewModelFactory implements d_2 {
    private final li.a_2 calibrationProvider;
    private final li.a_2 trackerProvider;
    private final li.a_2 preferencesProvider;
    private final li.a_2 resourcesProvider;

    public AutoCalibrationViewModelFactory(li.a_2 calibrationProvider, li.a_2 trackerProvider, li.a_2 preferencesProvider, li.a_2 resourcesProvider) {
        this.calibrationProvider = calibrationProvider;
        this.trackerProvider = trackerProvider;
        this.preferencesProvider = preferencesProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static AutoCalibrationViewModelFactory create(li.a_2 calibrationProvider, li.a_2 trackerProvider, li.a_2 preferencesProvider, li.a_2 resourcesProvider) {
        return new AutoCalibrationViewModelFactory(calibrationProvider, trackerProvider, preferencesProvider, resourcesProvider);
    }

    public static AutoCalibrationViewModel newInstance(CachedCalibrationSource calibration) {
        return new AutoCalibrationViewModel(calibration);
    }

    @Override
    public AutoCalibrationViewModel get() {
        // Only the calibration source goes to the constructor. The other three dependencies are
        // injected afterwards, so they are not set while the constructor runs.
        AutoCalibrationViewModel instance = newInstance((CachedCalibrationSource) calibrationProvider.get());
        ViewModelInjector.injectEvents(instance, (NetworkStatusProvider) trackerProvider.get());
        ViewModelInjector.injectStatus(instance, (AccountDeletionService) preferencesProvider.get());
        ViewModelInjector.injectNavigator(instance, (AccountErrorSink) resourcesProvider.get());
        return instance;
    }
}
