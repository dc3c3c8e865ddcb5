package app.ble.response;

import app.ble.device.BluetoothDevice2;
import com.rensabex.talsania.core.Call;

/**
 * Adds per-device request calls to GpCommands. Each call returns a Call bound to the given device.
 */
public interface SinkCommands extends GpCommands {
    Call requestB(BluetoothDevice2 device2);

    Call requestC(BluetoothDevice2 device2);

    Call requestD(BluetoothDevice2 device2);

    Call requestE(BluetoothDevice2 device2);

    Call requestF(BluetoothDevice2 device2);

    Call requestG(BluetoothDevice2 device2);

    Call requestH(BluetoothDevice2 device2);

    Call requestI(BluetoothDevice2 device2);

    Call requestJ(BluetoothDevice2 device2);

    Call requestK(BluetoothDevice2 device2);

    Call requestM(BluetoothDevice2 device2);

    Call requestN(BluetoothDevice2 device2);

    Call requestO(BluetoothDevice2 device2);

    Call requestP(BluetoothDevice2 device2);

    Call requestQ(BluetoothDevice2 device2);

    Call requestR(BluetoothDevice2 device2);

    Call requestS(BluetoothDevice2 device2);

    Call requestT(BluetoothDevice2 device2);

    Call requestU(BluetoothDevice2 device2);

    Call requestV(BluetoothDevice2 device2);

    Call requestW(BluetoothDevice2 device2);

    Call requestY(BluetoothDevice2 device2);

    Call requestZ(BluetoothDevice2 device2);
}
