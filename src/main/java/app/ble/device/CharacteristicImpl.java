/*
 * Adapts a platform BluetoothGattCharacteristic to Characteristic. The value is copied both when
 * it is read and when it is written.
 */
package app.ble.device;

import android.bluetooth.BluetoothGattCharacteristic;

import app.ble3.GattExtensionsKt;

import java.util.Arrays;
import java.util.UUID;

public final class CharacteristicImpl implements Characteristic {
    private final BluetoothGattCharacteristic characteristic;
    private final GattService service;

    public CharacteristicImpl(BluetoothGattCharacteristic characteristic, GattService service) {
        super();
        this.characteristic = characteristic;
        this.service = service;
    }

    /**
     * Builds a fresh ServiceImpl for the owning service, whereas ServiceImpl.getCharacteristics
     * passes itself instead.
     */
    public CharacteristicImpl(BluetoothGattCharacteristic characteristic) {
        this(characteristic, new ServiceImpl(characteristic.getService()));
    }

    @Override
    public UUID getUuid() {
        UUID uuid = this.characteristic.getUuid();
        return uuid;
    }

    @Override
    public int getInstanceId() {
        return this.characteristic.getInstanceId();
    }

    @Override
    public byte[] getValue() {
        // A non-null value is copied, so callers can't change the stored bytes through the
        // returned array. A null value becomes getEmptyBytes().
        byte[] value = GattExtensionsKt.characteristicValue(this.characteristic);
        if (value != null) {
            value = Arrays.copyOf(value, value.length);
        } else {
            value = GattExtensionsKt.getEmptyBytes();
        }

        return value;
    }

    @Override
    public void setValue(byte[] value) {
        // Stores a copy, so later changes to the caller's array don't reach the platform object.
        this.characteristic.setValue(Arrays.copyOf(value, value.length));
    }

    @Override
    public GattService getService() {
        return this.service;
    }
}
