package app.device.command;

import com.rensabex.talsania.core.Call;

import java.util.List;

import app.model3.ByteString;
import app.model3.Levels;

/**
 * Every command returns a Call; sendBatch and sendWithOptions take two ids.
 */
public interface DeviceCommands {

    Call cancel(long deviceId);

    Call sendBatch(long firstId, long secondId, List requests, Levels levels);

    Call sendRequest(ByteString request);

    Call sendWithOptions(long firstId, long secondId, Levels levels);
}
