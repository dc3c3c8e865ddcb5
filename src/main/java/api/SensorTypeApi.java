package api;

import model.Sensor;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.SensorType;

public interface SensorTypeApi {
    Call setSensorConfig(long id, Sensor gateway);

    Call deleteSensor(long value);

    Call updateSensorConfig(long id, Sensor gateway);

    Call enableSensor(long value);

    Call getSensor(long value);

    /**
     * The only lookup by SensorType; the other single-sensor methods take a long id.
     */
    Call findSensorsByType(SensorType type);

    Call listSensors();

    Call resetSensor(long value);
}
