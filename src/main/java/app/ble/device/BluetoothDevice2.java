/*
 * A value object that pairs a MAC address with an optional name. Equality and hashing use both
 * fields, and copies are made through copy() or the mask-based helper.
 */
package app.ble.device;

import java.util.Objects;

public final class BluetoothDevice2 {
    private final String macAddress;
    private final String name;

    public BluetoothDevice2(String macAddress, String name) {
        super();
        this.macAddress = macAddress;
        this.name = name;
    }

    // Copies the device, keeping the current value of each field whose bit is set in the mask.
    public static BluetoothDevice2 copyWithDefaults(BluetoothDevice2 device, String macAddress, String name, int mask, Object marker) {
        // Example: mask 2 keeps the current name and takes the new macAddress argument, while mask
        // 3 gives a copy equal to the original. The marker argument is never read.
        return device.copy((mask & 1) != 0 ? device.macAddress : macAddress, (mask & 2) != 0 ? device.name : name);
    }

    /**
     * Always returns a new instance, even when both arguments match the current fields.
     */
    public final BluetoothDevice2 copy(String macAddress, String name) {
        return new BluetoothDevice2(macAddress, name);
    }

    public final String getMacAddress() {
        return this.macAddress;
    }

    public final String getName() {
        return this.name;
    }

    public String toString() {
        return "BluetoothDevice(macAddress=" + this.macAddress + ", name=" + this.name + ')';
    }

    public int hashCode() {
        // Needs a non-null address; the name may be null and then counts as 0.
        int result = this.macAddress.hashCode();
        String name = this.name;
        return result * 31 + (name == null ? 0 : name.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BluetoothDevice2)) {
            return false;
        } else {
            BluetoothDevice2 device = (BluetoothDevice2)other;
            if (!Objects.equals(this.macAddress, device.macAddress)) {
                return false;
            } else {
                return Objects.equals(this.name, device.name);
            }
        }
    }
}
