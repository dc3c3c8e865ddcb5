/*
 * Hook for rewriting a ConnectionState; the nested identity implementation hands back the same
 * instance unchanged.
 */
package com.rensabex.talsania.obdazo;

import app.ble.device.ConnectionState;

public interface ConnectionTransform {

    ConnectionState transform(ConnectionState connection);

    final class IdentityConnectionTransform implements ConnectionTransform {
        @Override
        public ConnectionState transform(ConnectionState connection) {
            // Returns the argument itself, not a copy.
            return connection;
        }
    }

}
