/*
 * Builds a Call for a device toward a Destination, carrying an EmergencyTestSchedule.
 */
package app.connection.factory;

import app.ble.device.BluetoothDevice2;

import app.model3.EmergencyTestSchedule;

import com.rensabex.talsania.ble2core.internal.Destination;
import com.rensabex.talsania.core.Call;

public interface ConnectionWrapperFactory {
    Call create(BluetoothDevice2 device, Destination destination, EmergencyTestSchedule schedule);
}
