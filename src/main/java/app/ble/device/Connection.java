/*
 * Tracks one GATT connection through four things: the gatt, the object's creation time in epoch
 * milliseconds, a connected flag that callers set, and an attribute store.
 */
package app.ble.device;

public final class Connection implements ConnectionState {
    private final Gatt gatt;
    private long connectedAt;
    /**
     * Starts false, and only setConnected changes it.
     */
    private boolean connected;
    private final Attributes cache;

    public Connection(Gatt gatt) {
        super();
        this.gatt = gatt;
        // Set once at construction and never updated, even when setConnected(true) comes later.
        this.connectedAt = System.currentTimeMillis();
        this.cache = new Attributes();
    }

    @Override
    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public Gatt getGatt() {
        return this.gatt;
    }

    @Override
    public long getConnectedAt() {
        return this.connectedAt;
    }

    @Override
    public boolean isConnected() {
        return this.connected;
    }

    @Override
    public Attributes getAttributes() {
        return this.cache;
    }

    @Override
    public String toString() {
        return "ObdaZoConnection(gatt=" + this.getGatt() + ')';
    }
}
