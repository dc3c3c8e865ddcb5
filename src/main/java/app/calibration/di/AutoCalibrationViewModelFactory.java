/*
 * Factory that builds an AutoCalibrationViewModel from a CachedCalibrationSource and then sets
 * three more dependencies on it through ViewModelInjector before returning it. Each get() call
 * constructs a new instance and calls every provider once.
 */
package app.calibration.di;

import com.rensabex.talsania.ui.calibration.auto.application.AutoCalibrationViewModel;

import dagger.internal.Factory;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;
import javax.inject.Provider;

public final class AutoCalibrationViewModelFactory implements Factory {
    private final Provider calibrationProvider;
    /**
     * Field names do not match what the fields supply: trackerProvider yields the
     * NetworkStatusProvider for injectEvents, preferencesProvider yields the
     * AccountDeletionService for injectStatus, and resourcesProvider yields the AccountErrorSink
     * for injectNavigator.
     */
    private final Provider trackerProvider;
    private final Provider preferencesProvider;
    private final Provider resourcesProvider;

    public AutoCalibrationViewModelFactory(Provider calibrationProvider, Provider trackerProvider, Provider preferencesProvider, Provider resourcesProvider) {
        this.calibrationProvider = calibrationProvider;
        this.trackerProvider = trackerProvider;
        this.preferencesProvider = preferencesProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static AutoCalibrationViewModelFactory create(Provider calibrationProvider, Provider trackerProvider, Provider preferencesProvider, Provider resourcesProvider) {
        return new AutoCalibrationViewModelFactory(calibrationProvider, trackerProvider, preferencesProvider, resourcesProvider);
    }

    public static AutoCalibrationViewModel newInstance(CachedCalibrationSource calibration) {
        return new AutoCalibrationViewModel(calibration);
    }

    @Override
    public AutoCalibrationViewModel get() {
        AutoCalibrationViewModel instance = newInstance((CachedCalibrationSource) calibrationProvider.get());
        // Injection happens after construction, so the view model's constructor cannot use these
        // three values.
        ViewModelInjector.injectEvents(instance, (NetworkStatusProvider) trackerProvider.get());
        ViewModelInjector.injectStatus(instance, (AccountDeletionService) preferencesProvider.get());
        ViewModelInjector.injectNavigator(instance, (AccountErrorSink) resourcesProvider.get());
        return instance;
    }
}
