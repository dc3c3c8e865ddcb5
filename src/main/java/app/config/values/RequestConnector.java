/*
 * Builds a Call from a single ByteString via createConnection.
 */
package app.config.values;

import com.rensabex.talsania.core.Call;

import app.model3.ByteString;

public interface RequestConnector {
    Call createConnection(ByteString publicAddressByteStringRealm);
}
