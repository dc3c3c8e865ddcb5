package app.calibration.di2;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.calibration.daylight.application.DaylightCalibrationFragment;
import com.rensabex.talsania.ui.calibration.daylight.application.DaylightCalibrationViewModel;

/**
 * Holds only a static method; the view model itself comes from ViewModelProvider in the module.
 */
public abstract class DaylightCalibrationViewModelProvider implements dagger.internal.d_2 {
    public static DaylightCalibrationViewModel provideViewModel(DaylightCalibrationModule daylightCalibrationModule, DaylightCalibrationFragment daylightCalibrationFragment, InjectedViewModelFactory injectedViewModelFactory) {
        return (DaylightCalibrationViewModel) dagger.internal.g_2.e(daylightCalibrationModule.provideViewModel(daylightCalibrationFragment, injectedViewModelFactory));
    }
}
