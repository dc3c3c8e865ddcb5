/*
 * Builds a CancellableTask for a device from its public MAC address, a byte array and a log File.
 */
package app.connection.factory;

import com.rensabex.talsania.core.CancellableTask;

import java.io.File;

import app.ble.device.BluetoothDevice2;

import app.model3.MacAddress;

public interface FileConnectionFactory {
    CancellableTask createFromFile(BluetoothDevice2 device, MacAddress publicAddress, byte[] byteArray, File log);
}
