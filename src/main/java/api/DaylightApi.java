/*
 * Manages daylight areas (SolnoTix). An area can be found by id, by a light's MacAddress or by a
 * sensor id. It can be added under a group or a zone, updated or removed, and can have lights and
 * sensors attached or detached. Each change returns a SolnoTix inside a Call, while removal yields
 * Unit.
 */
package api;

import app.model3.MacAddress;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.SolnoTix;
import kotlin.Unit;

/**
 * The daylight areas with their lights and sensors.
 */
public interface DaylightApi {
    Call<SolnoTix> findById(long id);

    Call<SolnoTix> findByLightAddress(MacAddress lightMacAddress);

    Call<SolnoTix> findBySensor(long sensorId);

    Call<SolnoTix> addToGroup(long groupId, SolnoTix model);

    Call<SolnoTix> addToZone(long zoneId, SolnoTix model);

    Call<SolnoTix> updateSolnoTix(SolnoTix solnoTix);

    Call<Unit> removeSolnoTix(long id);

    Call<SolnoTix> attachLight(long id, MacAddress lightMacAddress);

    Call<SolnoTix> detachLight(long areaId, MacAddress lightMacAddress);

    Call<SolnoTix> attachSensor(long solnoTixId, long sensorId);

    Call<SolnoTix> detachSensor(long solnoTixId, long sensorId);
}
