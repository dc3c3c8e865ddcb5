/*
 * Sets the fragment's viewModel field directly. The fragment has no view model until this runs, so
 * injection has to happen before the fragment uses it.
 */
package app.calibration.di2;

import com.rensabex.talsania.ui.calibration.daylight.application.DaylightCalibrationFragment;
import com.rensabex.talsania.ui.calibration.daylight.application.DaylightCalibrationViewModel;

public abstract class DaylightCalibrationFragmentInjector {
    public static final void injectViewModel(DaylightCalibrationFragment daylightCalibrationFragment, DaylightCalibrationViewModel daylightCalibrationViewModel) {
        daylightCalibrationFragment.viewModel = daylightCalibrationViewModel;
    }
}
