/*
 * Defines how Credentials are produced for a given MacAddress.
 */
package app.config;

import app.model3.MacAddress;

public interface CredentialsFactory {
    Credentials createCredentials(MacAddress address);
}
