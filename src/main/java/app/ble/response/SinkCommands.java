/*
 * Declares 23 per-device operations, covering Zigbee reset, input and output, OTA, certificates,
 * identification, levels and device identity, as factories returning Call<T>. The interface holds
 * no state and fixes no calling order. T is left to implementers, so the same operation set can
 * yield different call result types.
 */
package app.ble.response;

import app.ble.device.BluetoothDevice2;
import com.rensabex.talsania.core.Call;

/**
 * Adds one call per device characteristic to GpCommands. Each call returns a Call bound to the given device.
 */
public interface SinkCommands<T> extends GpCommands {
    Call<T> zigbeeReset(BluetoothDevice2 device);

    Call<T> deviceModel(BluetoothDevice2 device);

    Call<T> zigbeeInput(BluetoothDevice2 device);

    Call<T> deviceCommissioningInfo(BluetoothDevice2 device);

    Call<T> otaTransmit(BluetoothDevice2 device);

    Call<T> reset(BluetoothDevice2 device);

    Call<T> authentication(BluetoothDevice2 device);

    Call<T> zigbeeOutput(BluetoothDevice2 device);

    Call<T> otaImage(BluetoothDevice2 device);

    Call<T> certificates(BluetoothDevice2 device);

    Call<T> reboot(BluetoothDevice2 device);

    Call<T> firmwareRevision(BluetoothDevice2 device);

    Call<T> gattDb(BluetoothDevice2 device);

    Call<T> moveToLevel(BluetoothDevice2 device);

    Call<T> extendedMacAddress(BluetoothDevice2 device);

    Call<T> provisioning(BluetoothDevice2 device);

    Call<T> device12nc(BluetoothDevice2 device);

    Call<T> deviceTag(BluetoothDevice2 device);

    Call<T> deviceUuid(BluetoothDevice2 device);

    Call<T> identifyOld(BluetoothDevice2 device);

    Call<T> identify(BluetoothDevice2 device);

    Call<T> bleMacAddress(BluetoothDevice2 device);

    Call<T> otaCommand(BluetoothDevice2 device);
}
