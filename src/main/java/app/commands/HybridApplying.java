/*
 * Applies a configuration to one specific destination through a BLE light with given parameters,
 * as a deferred Call whose result type is left open.
 */
package app.commands;

import com.rensabex.talsania.core.Call;

import app.core.model.BleLight;
import app.config.model.ConfigurationParameters;
import app.configuration2.Configuration2;
import app.sdk.Destination;

public interface HybridApplying {
	Call applyHybrid(Configuration2 configuration2, BleLight bleLight, ConfigurationParameters configurationParameters, Destination.DestinationVariant.SpecificDestination specificDestination);
}
