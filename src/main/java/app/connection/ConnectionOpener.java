package app.connection;

import com.rensabex.talsania.core.Call;

import app.model3.ByteString;

/**
 * Opens a connection for projectId, shifted by timeOffset, and returns it as a Call.
 */
public interface ConnectionOpener {
    Call openConnection(ByteString projectId, long timeOffset);
}
