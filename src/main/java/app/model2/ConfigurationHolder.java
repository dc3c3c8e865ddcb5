/*
 * Contract for objects that report a ConfigurationStatus through a single getter.
 */
package app.model2;

import com.rensabex.talsania.ui.models.ConfigurationStatus;

public interface ConfigurationHolder {
    ConfigurationStatus getConfigurationStatus();
}
