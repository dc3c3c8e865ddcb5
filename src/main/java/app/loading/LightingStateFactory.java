/*
 * Declares three loaders of a stored Configuration2 for a group, a zone or a light, plus default
 * aliases that each call one of them unchanged. Implementers provide only the three abstract
 * methods.
 */
package app.loading;

import com.rensabex.talsania.core.Call;
import app.configuration2.Configuration2;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

public interface LightingStateFactory {
    Call<Configuration2> loadConfigurationForGroup(Group group);

    Call<Configuration2> loadConfigurationForZone(Zone zone);

    Call<Configuration2> loadConfigurationForLight(Light light);

    // The stored configurations as the applying routine and the replace strategy name them.

    default Call<Configuration2> loadGroupConfiguration(Group group) {
        return loadConfigurationForGroup(group);
    }

    default Call<Configuration2> loadZoneConfiguration(Zone zone) {
        return loadConfigurationForZone(zone);
    }

    default Call<Configuration2> loadLightConfiguration(Light light) {
        return loadConfigurationForLight(light);
    }

    /**
     * The same as loadGroupConfiguration: both return loadConfigurationForGroup's Call, as
     * getGroupConfiguration does.
     */
    default Call<Configuration2> loadGroup(Group group) {
        return loadConfigurationForGroup(group);
    }

    default Call<Configuration2> loadZone(Zone zone) {
        return loadConfigurationForZone(zone);
    }

    /**
     * The same as loadLightConfiguration.
     */
    default Call<Configuration2> loadLight(Light light) {
        return loadConfigurationForLight(light);
    }
    // The group's configuration as the compatibility routine names it.
    default Call<Configuration2> getGroupConfiguration(Group group) {
        return loadConfigurationForGroup(group);
    }
}
