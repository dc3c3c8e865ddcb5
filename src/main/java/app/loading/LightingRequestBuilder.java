/*
 * Declares requests that load lists of ConfigurationValue for a light, a zone or a group, some
 * with a ConfigurationTarget, and adds default methods that each forward unchanged to one of the
 * five abstract methods. Implementers supply only the five loaders; the aliases then come with
 * them.
 */
package app.loading;

import app.config.model.ConfigurationTarget;

import com.rensabex.talsania.core.Call;
import java.util.List;
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

public interface LightingRequestBuilder {
    Call<List<ConfigurationValue>> loadDefaultConfiguration(Light light);

    Call<List<ConfigurationValue>> loadDefaultConfigurationForZoneTarget(Zone zone, ConfigurationTarget target);

    Call<List<ConfigurationValue>> loadDefaultConfigurationForTarget(Light light, ConfigurationTarget target);

    Call<List<ConfigurationValue>> loadDefaultConfigurationForGroup(Group group);

    Call<List<ConfigurationValue>> loadDefaultConfigurationForZone(Zone zone);

    // The scheme's values as the applying routine names them.

    default Call<List<ConfigurationValue>> loadLightProperties(Light light) {
        // Each alias returns the same Call the abstract method returns and adds no logic.
        return loadDefaultConfiguration(light);
    }

    default Call<List<ConfigurationValue>> loadZoneGroupProperties(Zone zone, ConfigurationTarget target) {
        return loadDefaultConfigurationForZoneTarget(zone, target);
    }

    /**
     * Forwards light and target unchanged to loadDefaultConfigurationForTarget.
     */
    default Call<List<ConfigurationValue>> loadLightPropertiesWithStatus(Light light, ConfigurationTarget target) {
        return loadDefaultConfigurationForTarget(light, target);
    }

    default Call<List<ConfigurationValue>> loadGroupProperties(Group group) {
        return loadDefaultConfigurationForGroup(group);
    }

    default Call<List<ConfigurationValue>> loadZoneProperties(Zone zone) {
        return loadDefaultConfigurationForZone(zone);
    }
}
