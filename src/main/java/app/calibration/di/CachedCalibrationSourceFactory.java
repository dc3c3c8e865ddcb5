package app.calibration.di;

import app.autocalibration.AutoCalibrationArgs;

import app.repository2.TalsaNiaRepository;

import dagger.internal.d_2;
import dagger.internal.g_2;

/**
 * Builds a new calibration source on every get(). Which subclass it returns depends on the args
 * from argsProvider.
 */
public final class CachedCalibrationSourceFactory implements d_2 {
    private final AutoCalibrationModule module;
    private final li.a_2 talsaNiaProvider;
    private final li.a_2 argsProvider;

    public CachedCalibrationSourceFactory(AutoCalibrationModule module, li.a_2 talsaNiaProvider, li.a_2 argsProvider) {
        this.module = module;
        this.talsaNiaProvider = talsaNiaProvider;
        this.argsProvider = argsProvider;
    }

    public static CachedCalibrationSourceFactory create(AutoCalibrationModule module, li.a_2 talsaNiaProvider, li.a_2 argsProvider) {
        return new CachedCalibrationSourceFactory(module, talsaNiaProvider, argsProvider);
    }

    public static CachedCalibrationSource provideCalibration(AutoCalibrationModule module, TalsaNiaRepository talsaNia, AutoCalibrationArgs args) {
        return (CachedCalibrationSource) g_2.e(module.createCalibration(talsaNia, args));
    }

    @Override
    public CachedCalibrationSource get() {
        // An args value that does not set exactly one of group, zone and light surfaces here as an
        // IllegalStateException from createCalibration.
        return provideCalibration(module, (TalsaNiaRepository) talsaNiaProvider.get(), (AutoCalibrationArgs) argsProvider.get());
    }
}
