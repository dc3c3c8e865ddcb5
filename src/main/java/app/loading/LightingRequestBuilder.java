package app.loading;

import app.config.model.ConfigurationTarget;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

/**
 * Builds Calls for lights, groups and zones; the With variants also take a ConfigurationTarget.
 */
public interface LightingRequestBuilder {
    Call lightRequest(Light light);

    Call zoneRequestWith(Zone zone, ConfigurationTarget target);

    Call lightRequestWith(Light light, ConfigurationTarget target);

    Call groupRequest(Group group);

    Call zoneRequest(Zone zone);
}
