/*
 * Manages gateway types and the gateways of groups and zones. Gateways are added by group id,
 * found or deleted by name, moved into a Zone or removed from one, and listed per group.
 */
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
    Call<List<GatewayType>> types();

    Call<GatewayType> findTypeById(long id);

    Call<List<Gateway>> findGatewaysByGroup(long groupId);

    Call<Gateway> addToGroup(long groupId, Gateway gateway);

    Call<Unit> removeFromZone(Gateway gateway);

    Call<Gateway> findGatewayByName(String name);

    Call<GatewayType> addType(GatewayType type);

    Call<Zone> moveToZone(Zone zone, Gateway gateway);

    Call<Unit> deleteGatewayByName(String name);
}
