package app.backup;

import app.model.SolnoTix2;
import app.model.SolnoTixWithDevices;

/**
 * Daylight areas are written as SolnoTix2 and read back as SolnoTixWithDevices, by id, light
 * address or sensor.
 */
public interface GroupDao {
    SolnoTixWithDevices getSolnoTixById(long id);

    SolnoTixWithDevices getSolnoTixByLightMacAddress(String macAddress);

    SolnoTixWithDevices getSolnoTixBySensorId(long sensorId);

    void removeSensor(long solnoTixId, long sensorId);

    void addLight(long solnoTixId, String macAddress);

    void addSensor(long solnoTixId, long sensorId);

    void deleteGroupById(long id);

    long insertSolnoTix(SolnoTix2 area);

    void updateSolnoTix(SolnoTix2 area);

    void removeLight(long solnoTixId, String macAddress);
}
