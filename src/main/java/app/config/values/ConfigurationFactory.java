/*
 * Declares two ways to build a Call for a BleLight: one with a specific destination plus a main
 * and a diff ConfigurationSource, the other with a Destination and only a diff source.
 */
package app.config.values;

import app.core.model.BleLight;

import app.config.model.ConfigurationParameters;

import app.sdk.Destination;

import com.rensabex.talsania.core.Call;

public interface ConfigurationFactory {
    Call createConnection(BleLight light, Destination.DestinationVariant.SpecificDestination destination, ConfigurationSource source, ConfigurationSource diffSource, ConfigurationParameters configurationParameters);

    Call createLightConnection(BleLight light, Destination sdk, ConfigurationSource diffSource, ConfigurationParameters configurationParameters);
}
