/*
 * Static setters that write the configuration host and the view model straight into an
 * AutoCalibrationFragment's fields; they do no null checks and overwrite whatever value the field
 * held.
 */
package app.calibration.di;

import com.rensabex.talsania.ui.calibration.auto.application.AutoCalibrationFragment;
import com.rensabex.talsania.ui.calibration.auto.application.AutoCalibrationViewModel;
import com.rensabex.talsania.ui.configuration.ConfigurationHost;

public abstract class AutoCalibrationFragmentInjector {
    public static void injectConfigurationHost(AutoCalibrationFragment instance, ConfigurationHost value) {
        instance.configurationHost = value;
    }

    public static void injectViewModel(AutoCalibrationFragment instance, AutoCalibrationViewModel value) {
        instance.viewModel = value;
    }
}
