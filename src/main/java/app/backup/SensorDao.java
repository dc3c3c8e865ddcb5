package app.backup;

import app.model.Sensor;
import app.model.SensorType2;
import app.model.SensorWithType;

import java.util.List;

/**
 * Sensor and sensor type specific entity operations.
 */
public interface SensorDao {

    /**
     * Finds sensor with its type.
     *
     * @param sensorId sensor identifier
     * @return sensor entity or null
     */
    SensorWithType findSensorWithType(long sensorId);

    /**
     * Checks if any sensor with the given ZGP source identifier exists.
     *
     * @param sourceId ZGP source identifier
     * @return true if there's any such sensor, false otherwise
     */
    boolean hasSensorsForSource(long sourceId);

    /**
     * Inserts sensor into local data store.
     *
     * @param item sensor entity to insert
     * @return generated ID internal key
     */
    long insertSensor(Sensor item);

    /**
     * Deletes sensor by identifier (ID) from the data store.
     *
     * @param sensorId sensor identifier
     */
    void deleteSensor(long sensorId);

    /**
     * Finds all sensor types from the data store.
     *
     * @return list of already known sensor types (can be empty)
     */
    List<SensorType2> getAllSensorTypes();

    /**
     * Finds the sensor type by its identifier.
     *
     * @param sensorTypeId sensor type identifier
     * @return entity or null if nothing found
     */
    SensorType2 findSensorTypeById(long sensorTypeId);

    /**
     * Inserts sensor type into local data store.
     *
     * @param item sensor type entity to insert
     * @return generated key
     */
    long insertSensorType(SensorType2 item);
}
