/*
 * Describes a GATT characteristic by UUID, instance id and byte value, linked to its owning
 * service.
 */
package app.ble.device;

import java.util.UUID;

public interface Characteristic {

    UUID getUuid();

    int getInstanceId();

    byte[] getValue();

    void setValue(byte[] value);

    GattService getService();
}
