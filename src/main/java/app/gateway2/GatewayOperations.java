/*
 * Extends the request factory with one operation. It sends group parameters through a Bluetooth
 * device to a gateway named by its short address and returns a cancellable task.
 */
package app.gateway2;

import com.rensabex.talsania.ble2core.internal.operations.RequestFactory;
import com.rensabex.talsania.core.CancellableTask;

import app.ble.device.BluetoothDevice2;

import app.model3.GroupParameters;
import app.model3.MacAddress;

public interface GatewayOperations extends RequestFactory {
    CancellableTask sendGatewayCommand(BluetoothDevice2 device, MacAddress gatewayShortAddress, GroupParameters model);
}
