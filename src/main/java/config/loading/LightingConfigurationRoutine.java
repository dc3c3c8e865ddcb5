/*
 * Merges the request, command and state factory contracts into one type without adding members.
 */
package config.loading;

import app.loading.LightingCommandFactory;
import app.loading.LightingRequestBuilder;
import app.loading.LightingStateFactory;

public interface LightingConfigurationRoutine extends LightingRequestBuilder, LightingCommandFactory, LightingStateFactory {
}
