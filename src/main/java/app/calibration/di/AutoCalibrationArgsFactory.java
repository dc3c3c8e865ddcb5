/*
 * Dagger-style factory that supplies AutoCalibrationArgs. get() takes the fragment from its
 * provider and passes it, through provideArgs, to the module's createArgs, and provideArgs rejects
 * a null result with checkNotNullFromProvides.
 */
package app.calibration.di;

import com.rensabex.talsania.ui.calibration.auto.application.AutoCalibrationFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.autocalibration.AutoCalibrationArgs;
import javax.inject.Provider;

public final class AutoCalibrationArgsFactory implements Factory {
    private final AutoCalibrationModule module;
    private final Provider fragmentProvider;

    public AutoCalibrationArgsFactory(AutoCalibrationModule module, Provider fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    public static AutoCalibrationArgsFactory create(AutoCalibrationModule module, Provider fragmentProvider) {
        return new AutoCalibrationArgsFactory(module, fragmentProvider);
    }

    /**
     * Throws if createArgs returns null, so anything that consumes these args never receives null.
     */
    public static AutoCalibrationArgs provideArgs(AutoCalibrationModule module, AutoCalibrationFragment fragment) {
        return (AutoCalibrationArgs) Preconditions.checkNotNullFromProvides(module.createArgs(fragment));
    }

    @Override
    public AutoCalibrationArgs get() {
        // The fragment provider is raw, so its result is cast here, and a value of any other type
        // fails with ClassCastException.
        return provideArgs(module, (AutoCalibrationFragment) fragmentProvider.get());
    }
}
