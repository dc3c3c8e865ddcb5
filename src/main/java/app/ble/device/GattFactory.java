/*
 * Creates a Gatt for a device address, with a callback passed along at creation.
 */
package app.ble.device;

public interface GattFactory {
    Gatt createGatt(String address, OperationCallback callback);
}
