package app.backup;

import app.model.Zone2;
import app.model.ZoneWithDevices;

import java.util.List;

/**
 * Zones are written as Zone2 and read as ZoneWithDevices. A zone can be deleted either by entity
 * or by zoneId alone.
 */
public interface SceneDao {
    long insertZone(Zone2 zone);

    void updateZone(Zone2 zone);

    void deleteZone(Zone2 zone);

    void deleteZoneById(long zoneId);

    ZoneWithDevices findZoneById(long zoneId);

    ZoneWithDevices findZoneBySwitchId(long switchId);

    ZoneWithDevices findZoneByGatewayName(String name);

    List<ZoneWithDevices> getZonesByGroup(long groupId);

    ZoneWithDevices findAutoCreatedZone(long groupId);

    ZoneWithDevices findZoneBySensorId(long sensorId);

    ZoneWithDevices findZoneByLightMacAddress(String macAddress);

    ZoneWithDevices findZoneBySolnoTixId(long solnoTixId);

    void updateZoneLevel(long zoneId, int brightness);

    void updateZoneEnabled(long zoneId, boolean isOn);
}
