package app.ble.device;

import com.rensabex.talsania.obdazo.BleError;

import java.util.List;

public interface ScanResultCallback {

    /**
     * Each call reports the advertisements of one scan batch.
     */
    void onSuccess(List<? extends Advertisement> results);

    void onError(BleError bleError);

}
