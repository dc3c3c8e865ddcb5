/*
 * Receives either a result object or a BleError when an operation finishes.
 */
package app.ble.device;

import com.rensabex.talsania.obdazo.BleError;

public interface OperationCallback {

    void onSuccess(Object result);

    void onError(BleError bleError);

}
