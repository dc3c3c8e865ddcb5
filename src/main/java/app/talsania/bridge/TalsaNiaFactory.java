/*
 * Builds a connection Call from a BLE device Advertisement through a single factory method.
 */
package app.talsania.bridge;

import app.ble.device.Advertisement;

import com.rensabex.talsania.core.Call;

public interface TalsaNiaFactory {
    Call createConnection(Advertisement advertisement);
}
