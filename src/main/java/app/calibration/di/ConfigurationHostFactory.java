package app.calibration.di;

import com.rensabex.talsania.ui.configuration.ConfigurationHost;

import dagger.internal.d_2;
import dagger.internal.g_2;

import app.autocalibration.AutoCalibrationArgs;

public abstract class ConfigurationHostFactory implements d_2 {
    /**
     * The host choice follows the same one-of-three rule as createCalibration and throws on the
     * same inputs.
     */
    public static ConfigurationHost provideConfigurationHost(AutoCalibrationModule module, AutoCalibrationArgs args) {
        return (ConfigurationHost) g_2.e(module.getConfigurationHost(args));
    }
}
