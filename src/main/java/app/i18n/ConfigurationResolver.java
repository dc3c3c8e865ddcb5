/*
 * Single-method contract that maps one user configuration to an adjusted one.
 */
package app.i18n;

import app.addlight.state.UserConfiguration;

public interface ConfigurationResolver {
    UserConfiguration resolve(UserConfiguration userConfiguration);
}
