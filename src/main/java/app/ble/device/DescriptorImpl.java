/*
 * Adapts a platform BluetoothGattDescriptor to Descriptor, copying the value before handing it to
 * the platform.
 */
package app.ble.device;

import android.bluetooth.BluetoothGattDescriptor;

import java.util.Arrays;
import java.util.UUID;

public final class DescriptorImpl implements Descriptor {
    private final BluetoothGattDescriptor descriptor;
    private final Characteristic characteristic;

    public DescriptorImpl(BluetoothGattDescriptor descriptor, Characteristic characteristic) {
        super();
        this.descriptor = descriptor;
        this.characteristic = characteristic;
    }

    public DescriptorImpl(BluetoothGattDescriptor descriptor) {
        // Wraps the owning characteristic in a new CharacteristicImpl, which in turn wraps its
        // service in a new ServiceImpl.
        this(descriptor, new CharacteristicImpl(descriptor.getCharacteristic()));
    }

    @Override
    public UUID getUuid() {
        UUID uuid = this.descriptor.getUuid();
        return uuid;
    }

    @Override
    public void setValue(byte[] value) {
        // The copy keeps later changes to the caller's array away from the descriptor.
        this.descriptor.setValue(Arrays.copyOf(value, value.length));
    }

    @Override
    public Characteristic getCharacteristic() {
        return this.characteristic;
    }
}
