/*
 * Static helper that maps AutoCalibrationArgs to GROUP, ZONE or LIGHT through the module and
 * throws on a null result; invalid argument combinations throw IllegalStateException inside
 * getConfigurationHost.
 */
package app.calibration.di;

import com.rensabex.talsania.ui.configuration.ConfigurationHost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.autocalibration.AutoCalibrationArgs;

public abstract class ConfigurationHostFactory implements Factory {
    public static ConfigurationHost provideConfigurationHost(AutoCalibrationModule module, AutoCalibrationArgs args) {
        return (ConfigurationHost) Preconditions.checkNotNullFromProvides(module.getConfigurationHost(args));
    }
}
