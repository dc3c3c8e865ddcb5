/*
 * Builds a Call for a given device, either a plain request or a secure one.
 */
package com.rensabex.talsania.ble2core.internal.operations;

import com.rensabex.talsania.core.Call;

import app.ble.device.BluetoothDevice2;

public interface RequestFactory {
    Call createRequest(BluetoothDevice2 bluetoothDevice2);

    Call createSecureRequest(BluetoothDevice2 bluetoothDevice2);
}
