/*
 * A CredentialsFactory that never yields credentials: each createCredentials call rejects a null
 * address, then throws UnsupportedOperationException.
 */
package app.ble2;

import app.config.Credentials;
import app.config.CredentialsFactory;
import app.model3.MacAddress;

import kotlin.jvm.internal.Intrinsics;

public final class NoCredentialsProvider implements CredentialsFactory {
    @Override // app.config.CredentialsFactory
    public Credentials createCredentials(MacAddress address) {
        Intrinsics.checkNotNullParameter(address, "address");
        throw new UnsupportedOperationException("Credentials not provided!");
    }
}
