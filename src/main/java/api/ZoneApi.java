package api;

import app.model3.Gateway;
import app.model3.GatewayType;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Zone;

public interface ZoneApi {
    Call getAllZones();

    Call setZoneSettings(Zone zone, Gateway gateway);

    Call getZone(long value);

    /**
     * A zone is fetched by long id, by code string, or through findZone by name.
     */
    Call getZoneByCode(String code);

    Call deleteZone(long value);

    Call createZone(Gateway gateway);

    Call updateZone(long id, Gateway gateway);

    Call searchZones(GatewayType type);

    Call findZone(String name);
}
