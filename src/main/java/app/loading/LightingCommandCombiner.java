package app.loading;

import app.config.model.ConfigurationTarget;

import com.rensabex.talsania.core.Call;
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
    Call combinedLightRequest(Light light, ConfigurationTarget targetA, ConfigurationTarget targetB);

    Call lightRequestWithOptions(Light light, ConfigurationTarget target);
}
