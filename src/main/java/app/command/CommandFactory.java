package app.command;

import app.model3.MacAddress;

import com.rensabex.talsania.core.Call;

/**
 * Status targets a MacAddress; every other command takes a long zigbee address.
 */
public interface CommandFactory {
    Call createOffCommand(long zigbeeAddress);

    Call createOnCommand(long zigbeeAddress);

    Call createResetCommand(long zigbeeAddress);

    Call createStatusCommand(MacAddress target);

    Call createToggleCommand(long zigbeeAddress);
}
