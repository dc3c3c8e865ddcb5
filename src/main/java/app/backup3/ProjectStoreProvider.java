/*
 * Supplies a configuration loading routine for a given set of API services.
 */
package app.backup3;

import app.model3.ApiServices;

import config.loading.ConfigurationLoadingRoutine;

public interface ProjectStoreProvider {
    ConfigurationLoadingRoutine create(ApiServices localPipe);
}
