/*
 * Finds zones by id, by group, or by a light, sensor, daylight area or switch they hold, and adds,
 * updates or removes them. The abstract methods take raw long ids, and the default methods rename
 * them. Only zoneOfSolnoTix converts its argument, unwrapping a LongValue with getValue before
 * calling findBySolnoTixId.
 */
package api;

import app.model3.ByteString;
import com.rensabex.talsania.core.Call;
import app.model3.LongValue;
import com.rensabex.talsania.core.data.Zone;
import java.util.List;
import kotlin.Unit;

/**
 * The zones of the groups.
 */
public interface ZoneSettingsApi {
    Call<Zone> findById(long zoneId);

    Call<List<Zone>> findAll(long groupId);

    Call<Zone> findByLightAddress(ByteString lightMacAddress);

    Call<Zone> findBySensorId(long sensorId);

    Call<Zone> findBySolnoTixId(long solnoTixId);

    Call<Zone> findBySwitchId(long switchId);

    Call<Zone> add(long groupId, Zone zone);

    Call<Zone> update(Zone zone);

    /**
     * This overload sets level and enabled together, while the next changes only enabled.
     * setBrightness and updateOnStateWithLevel reach the first, setOn and updateOnState the
     * second.
     */
    Call<Zone> update(long zoneId, int level, boolean enabled);

    Call<Zone> update(long zoneId, boolean enabled);

    /**
     * Removal takes either the Zone object or just its long id.
     */
    Call<Unit> remove(Zone zone);

    Call<Unit> remove(long zoneId);

    default Call<Zone> byId(long zoneId) { return findById(zoneId); }

    default Call<Zone> updateOnStateWithLevel(long zoneId, int level, boolean enabled) { return update(zoneId, level, enabled); }

    default Call<Zone> updateOnState(long zoneId, boolean enabled) { return update(zoneId, enabled); }

    // The brightness routine's names.

    default Call<Zone> setOn(long zoneId, boolean enabled) { return update(zoneId, enabled); }

    default Call<Zone> setBrightness(long zoneId, int level, boolean enabled) { return update(zoneId, level, enabled); }

    /** The zone that holds a daylight area (the upload's node definition providers). */
    default Call<Zone> bySolnoTix(long solnoTixId) { return findBySolnoTixId(solnoTixId); }

    default Call<Zone> zoneOfSolnoTix(LongValue solnoTixId) { return findBySolnoTixId(solnoTixId.getValue()); }
}
