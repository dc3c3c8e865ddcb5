package app.calibration.di;

import com.rensabex.talsania.ui.calibration.auto.application.AutoCalibrationFragment;

import dagger.internal.d_2;
import dagger.internal.g_2;

import app.autocalibration.AutoCalibrationArgs;

/**
 * Each get() reads the fragment from fragmentProvider and parses the args again. Nothing is cached
 * in this class.
 */
public final class AutoCalibrationArgsFactory implements d_2 {
    private final AutoCalibrationModule module;
    private final li.a_2 fragmentProvider;

    public AutoCalibrationArgsFactory(AutoCalibrationModule module, li.a_2 fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    public static AutoCalibrationArgsFactory create(AutoCalibrationModule module, li.a_2 fragmentProvider) {
        return new AutoCalibrationArgsFactory(module, fragmentProvider);
    }

    public static AutoCalibrationArgs provideArgs(AutoCalibrationModule module, AutoCalibrationFragment fragment) {
        return (AutoCalibrationArgs) g_2.e(module.createArgs(fragment));
    }

    @Override
    public AutoCalibrationArgs get() {
        // Parsing happens here, so a bad id yields null fields rather than an exception at this
        // point.
        return provideArgs(module, (AutoCalibrationFragment) fragmentProvider.get());
    }
}
