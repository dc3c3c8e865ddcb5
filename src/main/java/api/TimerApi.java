/*
 * Reads and edits the pairings between lights and ZGP switches or sensors. A light can be paired
 * with one device, or all lights of a group or zone can be paired with a device. A light can also
 * be paired with a zone's devices or unpaired from them. Every pairing edit returns Unit inside a
 * Call; only the two find methods return data.
 */
package api;

import app.model3.ByteString;
import app.model3.SensorPairings;
import app.model3.SwitchPairings;
import com.rensabex.talsania.core.Call;
import kotlin.Unit;

/**
 * Which lights each ZGP switch and sensor is paired with.
 */
public interface TimerApi {
    Call<SensorPairings> findSensorPairings(long sensorId);

    Call<SwitchPairings> findSwitchPairings(long switchId);

    Call<Unit> pairLightWithSwitch(ByteString lightAddress, long switchId);

    Call<Unit> pairLightWithSensor(ByteString lightAddress, long sensorId);

    Call<Unit> pairSensorWithGroupLights(long sensorId, long groupId);

    Call<Unit> pairSwitchWithGroupLights(long switchId, long groupId);

    Call<Unit> pairSensorWithZoneLights(long sensorId, long zoneId);

    Call<Unit> pairSwitchWithZoneLights(long switchId, long zoneId);

    Call<Unit> pairLightWithAutoCreatedZoneDevices(ByteString lightAddress, long zoneId);

    Call<Unit> pairLightWithZoneDevices(ByteString lightAddress, long zoneId);

    Call<Unit> unpairLightFromZoneDevices(ByteString lightAddress, long zoneId);

    Call<Unit> unpairLightFromAllSensors(ByteString lightAddress);

    Call<Unit> unpairLightFromAllSwitches(ByteString lightAddress);
}
