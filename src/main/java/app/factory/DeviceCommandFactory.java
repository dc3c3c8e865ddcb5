package app.factory;

import com.rensabex.talsania.core.Call;

import app.model3.MacAddress;

/**
 * Builds a Call for one target, chosen by local id or by MAC address.
 */
public interface DeviceCommandFactory {
    Call createForLight(long lightId);

    Call createForGroup(long groupId);

    Call createForRoom(long roomId);

    Call createForScene(long sceneId);

    Call createFromAddress(MacAddress address);

    Call createForDeviceAddress(MacAddress address);
}
