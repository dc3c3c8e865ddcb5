package api;

import model.Query;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Zone;

public interface ZoneSettingsApi {
    Call getZoneById(long id);

    Call addZone(Zone zone);

    Call replaceZone(Zone zone);

    /**
     * Takes an int and a boolean besides the id, the same shape as setGroupLevel in GroupApi.
     */
    Call setZoneLevel(long id, int gateway, boolean gateway2);

    Call removeZone(long id);

    Call updateZone(long id, Zone sensor);

    Call getZoneSettings(Query settings);

    Call enableZone(long value);

    Call resetZone(long value);

    Call disableZone(long value);

    Call lockZone(long value);

    Call setZoneEnabled(long id, boolean value);
}
