/*
 * Builds a Call for one device from an array of MAC addresses and a GpCommissioningNotification.
 */
package app.connection.factory;

import app.ble.device.BluetoothDevice2;

import app.core.model.GpCommissioningNotification;

import app.model3.MacAddress;

import com.rensabex.talsania.core.Call;

public interface BatchConnectionFactory {
    Call createBatch(BluetoothDevice2 device, MacAddress[] addresses, GpCommissioningNotification notification);
}
