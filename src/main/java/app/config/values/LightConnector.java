/*
 * Turns a list of lights into one ConnectableLight through connect.
 */
package app.config.values;

import com.rensabex.talsania.core.ble.ConnectableLight;

import com.rensabex.talsania.core.data.Light;

import java.util.List;

public interface LightConnector {
    ConnectableLight connect(List<Light> list);
}
