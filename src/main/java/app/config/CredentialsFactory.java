package app.config;

import app.model3.ByteString;

/**
 * Produces Credentials for a given ByteString input.
 */
public interface CredentialsFactory {
    Credentials createCredentials(ByteString byteString);
}
