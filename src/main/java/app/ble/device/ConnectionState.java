/*
 * Contract for a tracked GATT connection, with its creation time, connected flag and attribute
 * store.
 */
package app.ble.device;

public interface ConnectionState {

    Gatt getGatt();

    long getConnectedAt();

    boolean isConnected();

    void setConnected(boolean connected);

    Attributes getAttributes();

}
