package app.light.remote;

import com.rensabex.talsania.core.Call;

public interface LightStatusApi {

    /**
     * Fetches the status of one device as a Call.
     */
    Call getStatus(
            long deviceId
    );
}
