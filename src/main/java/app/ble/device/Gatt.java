package app.ble.device;

import app.ble.write.ValueWriter;

import com.rensabex.talsania.obdazo.ValueTransform;

import java.util.List;

/**
 * Abstraction of a GATT client for a remote Bluetooth device.
 */
public interface Gatt {

    /**
     * The remote Bluetooth device of this GATT client.
     */
    BluetoothDevice2 getDevice();

    boolean isConnected();

    /**
     * Reports the MTU of the connection, negotiating the largest one first if none is known yet.
     */
    void readMtu(OperationCallback callback);

    /**
     * Discovers the GATT services again, ignoring what the platform has cached.
     */
    void refreshServices(OperationCallback callback);

    /**
     * Closes this GATT client.
     */
    void close();

    /**
     * The connection flag this object keeps from its state callbacks and close(), unlike
     * isConnected, which may ask the system.
     */
    boolean isConnectedFlag();

    /**
     * Discovers the GATT services of the remote Bluetooth device.
     */
    void discoverServices(OperationCallback callback);

    List<GattService> getServices();

    /**
     * Both lookups take the same spec type as argument.
     */
    boolean hasCharacteristic(BluetoothCharacteristicSpec characteristic);

    Characteristic findCharacteristic(BluetoothCharacteristicSpec characteristic);

    /**
     * Reads the given [characteristic].
     */
    void readCharacteristic(Characteristic characteristic,
                            OperationCallback callback);

    /**
     * Writes the given [value] to the given [characteristic].
     */
    void writeCharacteristic(Characteristic characteristic,
                             ValueWriter value,
                             OperationCallback callback);

    /**
     * Takes the same arguments as writeCharacteristic; only the method chosen tells the two write
     * kinds apart.
     */
    void writeCharacteristicNoResponse(Characteristic characteristic,
                                       ValueWriter value,
                                       OperationCallback callback);

    /**
     * Number of characteristics with notifications on. GattPool closes an idle gatt only when it
     * is 0.
     */
    int getSubscriptionCount();

    /**
     * The outcome of requestMtu, the negotiated MTU or an error, arrives through the
     * callback.
     */
    void requestMtu(int mtu, OperationCallback callback);

    /**
     * Enables notifications for the given [characteristic].
     */
    void enableNotifications(Characteristic characteristic,
                             GattOperationCallback callback);

    /**
     * The notification toggles report through GattOperationCallback, which adds onValue and
     * onCancel, unlike the OperationCallback used by reads and writes.
     */
    void disableNotifications(Characteristic characteristic,
                              GattOperationCallback callback);

    void setNotificationAdapter(ValueTransform adapter);

}
