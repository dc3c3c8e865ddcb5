package config.loading;

import app.loading.LightingCommandCombiner;

/**
 * Joins the configuration routine and the command combiner under one type.
 */
public interface ConfigurationLoadingRoutine extends LightingConfigurationRoutine, LightingCommandCombiner {
}
