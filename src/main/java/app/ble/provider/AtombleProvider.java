package app.ble.provider;

import com.rensabex.talsania.core.Call;

import app.ble.response.CommissioningCommands;
import app.ble.response.SinkCommands;
import app.ble.device.BluetoothDevice2;

/**
 * One provider covering both sink and commissioning commands, plus provide.
 */
public interface AtombleProvider extends SinkCommands, CommissioningCommands {

    Call provide(BluetoothDevice2 device);
}
