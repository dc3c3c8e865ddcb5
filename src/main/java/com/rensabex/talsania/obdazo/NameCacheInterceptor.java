/*
 * Interceptor that keeps a MAC-to-name map fed by scan results and disconnect results. It passes
 * every device-taking request down the chain, filling in a name from that map when the device
 * carries none. Discovery and disconnect wrap the caller's callback so the map is updated before
 * the result is forwarded. The other operations only substitute the device and pass the callback
 * through unchanged.
 */
package com.rensabex.talsania.obdazo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ble.device.Advertisement;
import app.ble.device.BluetoothCharacteristicSpec;
import app.ble.device.BluetoothDevice2;
import app.ble.device.ConnectionState;
import app.ble.device.GattOperationCallback;
import app.ble.device.OperationCallback;
import app.ble.device.ScanResultCallback;

/**
 * Remembers device names seen in advertisements and connections, keyed by MAC address,
 * and fills them in for devices passed down the chain without a name.
 */
public final class NameCacheInterceptor implements Interceptor {

    /**
     * Caller threads and callback threads share this map, so every access is synchronized on the
     * map itself. Entries are never removed, and a MAC may map to null.
     */
    private final Map<String, String> nameCache = new HashMap<>();

    /**
     * Example: a scan saw MAC AA with name Car. A later request for an unnamed AA device goes down
     * as a copy named Car. A device that already has a name is passed as is, even if the cache
     * differs.
     */
    private BluetoothDevice2 withCachedName(BluetoothDevice2 underlying) {
        if (underlying.getName() != null) {
            return underlying;
        }

        final String name;
        synchronized (nameCache) {
            name = nameCache.get(underlying.getMacAddress());
        }
        // Only the get is done under the lock; the copy is made after it is released.
        if (name == null) {
            return underlying;
        }

        return BluetoothDevice2.copyWithDefaults(underlying, null, name, 1, null);
    }

    @Override
    public void connect(Chain chain, BluetoothDevice2 device, OperationCallback callback) {
        chain.next().connect(chain, withCachedName(device), callback);
    }

    @Override
    public void startDiscovery(Chain chain, DiscoveryRequest request, ScanResultCallback listener) {
        chain.next().startDiscovery(chain, request, new ScanResultCallback() {
            @Override
            public void onError(BleError error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(List<? extends Advertisement> advertisements) {
                synchronized (nameCache) {
                    for (Advertisement it : advertisements) {
                        String name = it.getDeviceName();
                        // An advertisement without a name keeps the name cached earlier for that
                        // MAC, so a nameless packet does not erase a known name. Within one batch,
                        // a later named entry for the same MAC wins.
                        if (name == null) {
                            name = nameCache.get(it.getMacAddress());
                        }
                        nameCache.put(it.getMacAddress(), name);
                    }

                }
                // The lock is released before the listener runs, and the listener gets the
                // original list, not devices with names filled in.
                listener.onSuccess(advertisements);
            }
        });
    }

    @Override
    public void requestMtu(Chain chain, BluetoothDevice2 device, int i, OperationCallback callback) {
        chain.next().requestMtu(chain, withCachedName(device), i, callback);
    }

    @Override
    public void readCharacteristic(Chain chain, BluetoothDevice2 device, BluetoothCharacteristicSpec characteristicSpec, OperationCallback callback) {
        chain.next().readCharacteristic(chain, withCachedName(device), characteristicSpec, callback);
    }

    @Override
    public void writeCharacteristic(Chain chain, BluetoothDevice2 device, BluetoothCharacteristicSpec characteristicSpec, byte[] bytes, OperationCallback callback) {
        chain.next().writeCharacteristic(chain, withCachedName(device), characteristicSpec, bytes, callback);
    }

    @Override
    public void disconnect(Chain chain, BluetoothDevice2 device, OperationCallback callback) {
        chain.next().disconnect(chain, withCachedName(device), new OperationCallback() {
            @Override
            public void onError(BleError error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object o) {
                // The disconnect result is the disconnected device (GattDisconnector).
                onConnectionState((BluetoothDevice2) o);
            }

            // Same rule as for scans: a nameless disconnected device keeps its cached name, and
            // the caller receives the device as reported.
            public void onConnectionState(BluetoothDevice2 value) {
                String name = value.getName();
                synchronized (nameCache) {
                    nameCache.put(value.getMacAddress(),
                            name == null ? nameCache.get(value.getMacAddress()) : name
                    );
                }
                callback.onSuccess(value);
            }
        });
    }

    @Override
    public void writeCharacteristicWithoutResponse(Chain chain, BluetoothDevice2 device, BluetoothCharacteristicSpec characteristicSpec, byte[] bytes, OperationCallback callback) {
        chain.next().writeCharacteristicWithoutResponse(chain, withCachedName(device), characteristicSpec, bytes, callback);
    }

    @Override
    public void subscribeCharacteristic(Chain chain, BluetoothDevice2 device, BluetoothCharacteristicSpec characteristicSpec, GattOperationCallback listener) {
        chain.next().subscribeCharacteristic(chain, withCachedName(device), characteristicSpec, listener);
    }

    @Override
    public void readMtu(Chain chain, BluetoothDevice2 device, OperationCallback callback) {
        // The callback passes through unchanged, so an MTU read result does not update the cache.
        chain.next().readMtu(chain, withCachedName(device), callback);
    }

}
