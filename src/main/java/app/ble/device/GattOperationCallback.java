/*
 * Receives the outcome of a GATT operation: success, an error, cancellation, or a byte value.
 */
package app.ble.device;

import com.rensabex.talsania.obdazo.BleError;

public interface GattOperationCallback {

    void onSuccess();

    void onError(BleError error);

    void onValue(byte[] value);

    void onCancel();

}
