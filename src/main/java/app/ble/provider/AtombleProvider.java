/*
 * Combines the sink and commissioning command sets, both typed on BleCallFactory, with provide,
 * which builds a Call for one Bluetooth device.
 */
package app.ble.provider;

import com.rensabex.talsania.core.Call;

import app.ble.response.CommissioningCommands;
import app.ble.response.SinkCommands;
import app.ble.device.BluetoothDevice2;
import com.rensabex.talsania.atomble.BleCallFactory;

public interface AtombleProvider extends SinkCommands<BleCallFactory>, CommissioningCommands<BleCallFactory> {

    Call<BleCallFactory> provide(BluetoothDevice2 device);
}
