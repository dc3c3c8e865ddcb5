/*
 * Keeps sensors, each added under a group or a zone, and the list of sensor types. containsSensor
 * answers an existence check as a boxed Boolean. Types can be listed, found by id or added.
 */
package api;

import app.model3.Sensor;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.SensorType;
import java.util.List;
import kotlin.Unit;

/**
 * The sensors of groups and zones and the sensor types.
 */
public interface SensorTypeApi {
    Call<Sensor> findById(long id);

    Call<Unit> remove(long id);

    Call<Boolean> containsSensor(long id);

    Call<Sensor> addToGroup(long groupId, Sensor sensor);

    Call<Sensor> addToZone(long zoneId, Sensor sensor);

    Call<List<SensorType>> types();

    Call<SensorType> findTypeById(long id);

    Call<SensorType> addType(SensorType type);
}
