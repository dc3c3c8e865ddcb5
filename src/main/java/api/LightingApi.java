/*
 * Loads, saves and deletes the InternalConfiguration attached to a group, zone or light, and lists
 * or saves InternalTemplate records. Each target type has its own overload, which the compiler
 * picks from the static type of the argument. The default methods only rename these overloads.
 */
package api;

import app.model3.InternalConfiguration;
import app.model3.InternalTemplate;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;
import java.util.List;
import kotlin.Unit;

/**
 * The configurations applied to groups, zones and lights, and the saved templates.
 */
public interface LightingApi {
    Call<InternalConfiguration> loadConfiguration(Group group);

    Call<InternalConfiguration> loadConfiguration(Zone zone);

    Call<InternalConfiguration> loadConfiguration(Light light);

    /**
     * Argument order is the configuration first and the target second, and the write* aliases
     * below keep that order.
     */
    Call<InternalConfiguration> saveConfiguration(InternalConfiguration configuration, Zone zone);

    Call<InternalConfiguration> saveConfiguration(InternalConfiguration configuration, Group group);

    Call<InternalConfiguration> saveConfiguration(InternalConfiguration configuration, Light light);

    Call<Unit> deleteConfiguration(Light light);

    Call<Unit> deleteConfiguration(Group group);

    Call<List<InternalTemplate>> templates();

    Call<InternalTemplate> saveTemplate(InternalTemplate template);

    // The same calls under the names the configuration routines use.

    default Call<InternalConfiguration> lightConfiguration(Light light) {
        return loadConfiguration(light);
    }

    default Call<InternalConfiguration> groupConfiguration(Group group) {
        return loadConfiguration(group);
    }

    default Call<InternalConfiguration> zoneConfiguration(Zone zone) {
        return loadConfiguration(zone);
    }

    /**
     * Each write* alias picks the saveConfiguration overload from its target's declared type:
     * Light, Group or Zone.
     */
    default Call<InternalConfiguration> writeLightConfiguration(InternalConfiguration configuration, Light light) {
        return saveConfiguration(configuration, light);
    }

    default Call<InternalConfiguration> writeGroupConfiguration(InternalConfiguration configuration, Group group) {
        return saveConfiguration(configuration, group);
    }

    default Call<InternalConfiguration> writeZoneConfiguration(InternalConfiguration configuration, Zone zone) {
        return saveConfiguration(configuration, zone);
    }

    /**
     * sendRequest passes the template to saveTemplate unchanged and returns that Call.
     */
    default Call<InternalTemplate> sendRequest(InternalTemplate template) {
        return saveTemplate(template);
    }
}
