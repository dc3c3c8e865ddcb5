/*
 * Writes the view model straight into the fragment's field, with no null check, so a null view
 * model is stored as is.
 */
package ui.configuration.di;

import com.rensabex.talsania.ui.configuration.calibration.CalibrationActionFragment;
import com.rensabex.talsania.ui.configuration.calibration.CalibrationActionViewModel;

public abstract class CalibrationFragmentInjector {
    /**
     * Inject ViewModel to the fragment.
     */
    public static void injectViewModel(CalibrationActionFragment calibrationActionFragment, CalibrationActionViewModel viewModel) {
        calibrationActionFragment.viewModel = viewModel;
    }
}
