package app.loading;

import app.config.model.ConfigurationTarget;

import com.rensabex.talsania.core.Call;
import app.configuration2.Configuration2;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;

/**
 * Combines the request builder and command factory with two additional light requests.
 */
public interface LightingCommandCombiner extends
        LightingRequestBuilder,
        LightingCommandFactory {
    /**
     * Takes two ConfigurationTarget values for the same light and returns a single Call.
     */
    Call<Configuration2> loadConfiguration(Light light, ConfigurationTarget targetA, ConfigurationTarget targetB);

    Call<Configuration2> loadConfigurationForTarget(Light light, ConfigurationTarget target);

    /** The group's stored configuration, as the hybrid diffing (app.configdiff) reads it. */
    Call<Configuration2> loadConfiguration(Group group);

    // The two light requests as the diff processor factories name them.

    default Call<Configuration2> combinedLightRequest(Light light, ConfigurationTarget targetA, ConfigurationTarget targetB) {
        return loadConfiguration(light, targetA, targetB);
    }

    default Call<Configuration2> lightRequestWithOptions(Light light, ConfigurationTarget target) {
        return loadConfigurationForTarget(light, target);
    }
}
