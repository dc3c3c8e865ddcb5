package api;

import app.model3.Gateway;
import app.model3.GatewayType;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Zone;
import java.util.List;
import kotlin.Unit;

/**
 * The gateways of the zones and the gateway types.
 */
public interface ZoneApi {
    Call<List<GatewayType>> getAllZones();

    Call<GatewayType> getZone(long id);

    Call<List<Gateway>> findGatewaysByGroup(long groupId);

    Call<Gateway> updateZone(long groupId, Gateway gateway);

    Call<Unit> createZone(Gateway gateway);

    Call<Gateway> findZone(String name);

    Call<GatewayType> searchZones(GatewayType type);

    Call<Zone> setZoneSettings(Zone zone, Gateway gateway);

    Call<Unit> deleteGatewayByName(String name);
}
