package app.command;

import app.model3.ByteString;

import com.rensabex.talsania.core.Call;

/**
 * Each call removes ZGP devices: the light's by its address, the others by a long id.
 */
public interface CommandFactory {
    Call removeZgpDevicesFromGroup(long groupId);

    Call removeZgpDevicesFromZone(long zoneId);

    Call removeZgpSwitch(long switchId);

    Call removeZgpDevicesFromLight(ByteString lightAddress);

    Call removeZgpSensor(long sensorId);
}
