package app.ble.response;

import app.ble.device.BluetoothDevice2;
import com.rensabex.talsania.core.Call;

/**
 * Adds the per-device gateway join and status calls to GpCommands.
 */
public interface CommissioningCommands<T> extends GpCommands {
    Call<T> gatewayJoin(BluetoothDevice2 device);

    Call<T> gatewayStatus(BluetoothDevice2 device);
}
