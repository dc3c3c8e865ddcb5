/*
 * Joins the configuration and command-combining contracts. Its default loadConfiguration(group)
 * forwards to loadConfigurationForGroup, so overriding that one method changes both.
 */
package config.loading;

import app.loading.LightingCommandCombiner;

public interface ConfigurationLoadingRoutine extends LightingConfigurationRoutine, LightingCommandCombiner {
    @Override
    default com.rensabex.talsania.core.Call<app.configuration2.Configuration2> loadConfiguration(com.rensabex.talsania.core.data.Group group) {
        return loadConfigurationForGroup(group);
    }
}
