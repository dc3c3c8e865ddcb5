/*
 * Declares one method that turns a device address, given as a ByteString, into a Call.
 */
package app.core.model;

import app.model3.ByteString;

import com.rensabex.talsania.core.Call;

public interface MacConnectionProvider {
    Call provide(ByteString address);
}
