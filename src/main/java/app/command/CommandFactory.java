package app.command;

import app.model3.ByteString;

import com.rensabex.talsania.core.Call;

/**
 * Status targets a light's address; every other command takes a long zigbee address.
 */
public interface CommandFactory {
    Call createOffCommand(long zigbeeAddress);

    Call createOnCommand(long zigbeeAddress);

    Call createResetCommand(long zigbeeAddress);

    Call createStatusCommand(ByteString lightAddress);

    Call removeZgpSensor(long sensorId);
}
