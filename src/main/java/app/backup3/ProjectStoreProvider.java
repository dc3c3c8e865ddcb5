package app.backup3;

import app.model3.ApiServices;

import config.loading.LightingConfigurationRoutine;

/**
 * Gives the lighting configuration routine for the given ApiServices.
 */
public interface ProjectStoreProvider {
    LightingConfigurationRoutine provideStore(ApiServices localPipe);
}
