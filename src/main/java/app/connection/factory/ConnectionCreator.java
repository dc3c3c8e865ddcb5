/*
 * Builds a Call for a device from one MAC address, its AutoCalibrationData and a Destination.
 */
package app.connection.factory;

import app.ble.device.BluetoothDevice2;

import app.core.model.AutoCalibrationData;

import app.model3.MacAddress;

import com.rensabex.talsania.ble2core.internal.Destination;
import com.rensabex.talsania.core.Call;

public interface ConnectionCreator {
    Call create(BluetoothDevice2 device, MacAddress address, AutoCalibrationData autoCalibrationData, Destination destination);
}
