/*
 * Supplies the CachedCalibrationSource. get() fetches the repository and the args from their
 * providers and lets AutoCalibrationModule.createCalibration pick the group, zone or light
 * implementation.
 */
package app.calibration.di;

import app.autocalibration.AutoCalibrationArgs;

import app.repository2.TalsaNiaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CachedCalibrationSourceFactory implements Factory {
    private final AutoCalibrationModule module;
    private final Provider talsaNiaProvider;
    private final Provider argsProvider;

    public CachedCalibrationSourceFactory(AutoCalibrationModule module, Provider talsaNiaProvider, Provider argsProvider) {
        this.module = module;
        this.talsaNiaProvider = talsaNiaProvider;
        this.argsProvider = argsProvider;
    }

    public static CachedCalibrationSourceFactory create(AutoCalibrationModule module, Provider talsaNiaProvider, Provider argsProvider) {
        return new CachedCalibrationSourceFactory(module, talsaNiaProvider, argsProvider);
    }

    public static CachedCalibrationSource provideCalibration(AutoCalibrationModule module, TalsaNiaRepository talsaNia, AutoCalibrationArgs args) {
        // Rejects a null calibration. The IllegalStateException that createCalibration throws for
        // args with zero ids, or more than one, passes through unchanged.
        return (CachedCalibrationSource) Preconditions.checkNotNullFromProvides(module.createCalibration(talsaNia, args));
    }

    @Override
    public CachedCalibrationSource get() {
        // The args provider is called on every get(), so the implementation chosen follows
        // whatever args it returns at that moment.
        return provideCalibration(module, (TalsaNiaRepository) talsaNiaProvider.get(), (AutoCalibrationArgs) argsProvider.get());
    }
}
