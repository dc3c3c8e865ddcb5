/*
 * Describes a GATT service by UUID and instance id, and lists its characteristics.
 */
package app.ble.device;

import java.util.List;
import java.util.UUID;

public interface GattService {

    UUID getUuid();

    int getInstanceId();

    List<Characteristic> getCharacteristics();

}
