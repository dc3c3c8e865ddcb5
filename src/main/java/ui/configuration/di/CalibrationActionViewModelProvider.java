/*
 * Static provider that builds a CalibrationActionViewModel from the composition, the shared
 * configuration view model and the calibration target.
 */
package ui.configuration.di;

import com.rensabex.talsania.ui.configuration.ConfigurationShareViewModel;
import com.rensabex.talsania.ui.configuration.calibration.CalibrationActionViewModel;

import app.configuration3.ConfigurationComposition;

import dagger.internal.Factory;

/**
 * Provides [CalibrationActionViewModel] to the fragment.
 */
public abstract class CalibrationActionViewModelProvider implements Factory {

    public static CalibrationActionViewModel provideViewModel(
            ConfigurationComposition configurationComposition,
            ConfigurationShareViewModel configurationShared,
            CalibrationTarget calibrationTarget
    ) {
        // No caching here: every call creates a fresh instance, so any sharing has to come from
        // the caller's scope.
        return new CalibrationActionViewModel(
                configurationComposition,
                configurationShared,
                calibrationTarget
        );
    }
}
