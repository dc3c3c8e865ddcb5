package app.ble.device;

import com.rensabex.talsania.obdazo.BleError;

import java.util.List;

public interface ScanResultCallback {

    /**
     * Results come as a raw List; this interface fixes no element type.
     */
    void onSuccess(List results);

    void onError(BleError bleError);

}
