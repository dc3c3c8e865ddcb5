/*
 * Adapts a platform BluetoothGattService to GattService, wrapping its characteristics when they
 * are asked for.
 */
package app.ble.device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;

public final class ServiceImpl implements GattService {
    private final BluetoothGattService service;

    public ServiceImpl(BluetoothGattService service) {
        super();
        this.service = service;
    }

    @Override
    public UUID getUuid() {
        UUID uuid = this.service.getUuid();
        return uuid;
    }

    @Override
    public int getInstanceId() {
        return this.service.getInstanceId();
    }

    @Override
    public List<Characteristic> getCharacteristics() {
        // Every call builds a new list of new wrappers, and each wrapper points back to this
        // ServiceImpl rather than to a fresh one.
        List<BluetoothGattCharacteristic> characteristics = this.service.getCharacteristics();
        // collectionSizeOrDefault sizes the list to the source collection, for example a capacity
        // of 3 for three characteristics.
        ArrayList<Characteristic> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(characteristics, 10));
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            result.add(new CharacteristicImpl(characteristic, this));
        }

        return result;
    }
}
