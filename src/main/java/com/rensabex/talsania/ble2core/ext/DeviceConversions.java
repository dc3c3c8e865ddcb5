/*
 * Converts between the BLE layer's BluetoothDevice2 and the core BleDevice. The MAC address moves
 * between a plain string and a ByteString, and the name is carried across unchanged.
 */
package com.rensabex.talsania.ble2core.ext;

import app.ble.device.BluetoothDevice2;

import app.core.model.BleDevice;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import app.model3.ByteString;

public abstract class DeviceConversions {
    public static final BleDevice toCoreDevice(BluetoothDevice2 bluetoothDevice2) {
        Intrinsics.checkNotNullParameter(bluetoothDevice2, "<this>");
        return new BleDevice(new ByteString(bluetoothDevice2.getMacAddress()), bluetoothDevice2.getName());
    }

    public static final BluetoothDevice2 toBleDevice(BleDevice bleDevice) {
        Intrinsics.checkNotNullParameter(bleDevice, "<this>");
        return createDevice(bleDevice.getAddress(), bleDevice.getName());
    }

    public static final BluetoothDevice2 createDevice(ByteString macAddress, String name) {
        Intrinsics.checkNotNullParameter(macAddress, "<this>");
        // The asText output is upper-cased with Locale.ROOT, so the address format does not depend
        // on the device's default locale.
        String address = macAddress.asText();
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String upperCase = address.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        return new BluetoothDevice2(upperCase, name);
    }

    public static BluetoothDevice2 createDevice$default(ByteString macAddress, String name, int mask, Object marker) {
        // Bit 1 of mask means the name was left out, so it defaults to null.
        if ((mask & 1) != 0) {
            name = null;
        }
        return createDevice(macAddress, name);
    }
}
