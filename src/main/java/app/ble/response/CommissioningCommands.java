package app.ble.response;

import app.ble.device.BluetoothDevice2;
import com.rensabex.talsania.core.Call;

/**
 * Adds per-device commission and sink requests to GpCommands.
 */
public interface CommissioningCommands extends GpCommands {
    Call commissionRequest(BluetoothDevice2 device2);

    Call sinkRequest(BluetoothDevice2 device2);
}
