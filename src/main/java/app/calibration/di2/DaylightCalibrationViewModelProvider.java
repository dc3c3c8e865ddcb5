/*
 * Static entry point for the fragment-scoped DaylightCalibrationViewModel. It defers to
 * DaylightCalibrationModule.provideViewModel and turns a null result into an error through
 * checkNotNullFromProvides. The class is abstract and declares only this static member.
 */
package app.calibration.di2;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.calibration.daylight.application.DaylightCalibrationFragment;
import com.rensabex.talsania.ui.calibration.daylight.application.DaylightCalibrationViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DaylightCalibrationViewModelProvider implements Factory {
    public static DaylightCalibrationViewModel provideViewModel(DaylightCalibrationModule daylightCalibrationModule, DaylightCalibrationFragment daylightCalibrationFragment, InjectedViewModelFactory injectedViewModelFactory) {
        return (DaylightCalibrationViewModel) Preconditions.checkNotNullFromProvides(daylightCalibrationModule.provideViewModel(daylightCalibrationFragment, injectedViewModelFactory));
    }
}
