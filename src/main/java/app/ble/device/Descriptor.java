/*
 * Describes a GATT descriptor by UUID, with a writable value and its owning characteristic.
 */
package app.ble.device;

import java.util.UUID;

public interface Descriptor {

    UUID getUuid();

    void setValue(byte[] value);

    Characteristic getCharacteristic();
}
