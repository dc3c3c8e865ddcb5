/*
 * Holds only a static helper that builds the view model through
 * AutoCalibrationModule.createViewModel and throws if the module returns null, rather than passing
 * the null on.
 */
package app.calibration.di;

import com.rensabex.talsania.ui.calibration.auto.application.AutoCalibrationFragment;
import com.rensabex.talsania.ui.calibration.auto.application.AutoCalibrationViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class AutoCalibrationViewModelProviderFactory implements Factory {
    public static AutoCalibrationViewModel provideViewModel(AutoCalibrationModule module, AutoCalibrationFragment fragment, InjectedViewModelFactory provider) {
        return (AutoCalibrationViewModel) Preconditions.checkNotNullFromProvides(module.createViewModel(fragment, provider));
    }
}
