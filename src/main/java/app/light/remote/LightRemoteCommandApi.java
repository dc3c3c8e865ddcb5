package app.light.remote;

import com.rensabex.talsania.core.Call;

import java.util.List;

public interface LightRemoteCommandApi {

    /**
     * Sends one named command with its arguments to a device as a Call.
     */
    Call sendCommand(
            long deviceId,
            String kind,
            List arguments
    );
}
