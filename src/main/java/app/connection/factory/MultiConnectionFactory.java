/*
 * Takes the same inputs as BatchConnectionFactory (device, MAC address array, notification) and
 * builds the Call through createMulti.
 */
package app.connection.factory;

import app.ble.device.BluetoothDevice2;

import app.core.model.GpCommissioningNotification;

import app.model3.MacAddress;

import com.rensabex.talsania.core.Call;

public interface MultiConnectionFactory {
    Call createMulti(BluetoothDevice2 device, MacAddress[] addresses, GpCommissioningNotification notification);
}
