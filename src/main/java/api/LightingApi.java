package api;

import app.model3.InternalConfiguration;
import app.model3.InternalTemplate;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

/**
 * Adding to a site takes an InternalConfiguration along with the item; removals and lookups take
 * only the item.
 */
public interface LightingApi {
    Call clearLights();
    Call removeLight(Light gateway);
    Call fetchLights(InternalTemplate value);
    Call removeZone(Zone request);
    Call addZoneToSite(InternalConfiguration configuration, Zone gateway);
    Call addLightToSite(InternalConfiguration configuration, Light gateway);
    Call addGroupToSite(InternalConfiguration configuration, Group group);
    Call removeGroup(Group group);
    Call getGroupLights(Group gateway);
    Call assignLight(Light light);
}
