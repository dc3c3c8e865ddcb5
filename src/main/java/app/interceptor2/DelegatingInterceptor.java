/*
 * Implements Interceptor by checking each reference argument for null, then passing the call
 * unchanged to a single ForwardingInterceptor. The chain is part of every forwarded call. A null
 * argument throws NullPointerException before the forwarder is reached. No method alters, filters
 * or reorders anything itself, so behaviour for one operation can be changed by editing that
 * method alone.
 */
package app.interceptor2;

import com.rensabex.talsania.obdazo.DiscoveryRequest;
import com.rensabex.talsania.obdazo.Interceptor;

import app.ble.device.BluetoothDevice2;
import app.ble.device.BluetoothCharacteristicSpec;
import app.ble.device.GattOperationCallback;
import app.ble.device.OperationCallback;
import app.ble.device.ScanResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingInterceptor implements Interceptor {

    /**
     * Created with each DelegatingInterceptor and never replaced; all nine operations forward to
     * this one object.
     */
    private final Interceptor.ForwardingInterceptor defaultInterceptor = new ForwardingInterceptor();

    @Override
    public void connect(Interceptor.Chain chain, BluetoothDevice2 device, OperationCallback callback) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // The chain, device and callback reach the forwarder exactly as received, so any chain
        // handling comes from ForwardingInterceptor.
        this.defaultInterceptor.connect(chain, device, callback);
    }

    @Override
    public void startDiscovery(Interceptor.Chain chain, DiscoveryRequest request, ScanResultCallback listener) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // The method returns nothing, so discovery results can only reach the caller through
        // listener.
        this.defaultInterceptor.startDiscovery(chain, request, listener);
    }

    @Override
    public void requestMtu(Interceptor.Chain chain, BluetoothDevice2 device, int mtu, OperationCallback callback) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // mtu is a primitive, so it gets no check, and any int, including zero or a negative
        // value, is forwarded as given.
        this.defaultInterceptor.requestMtu(chain, device, mtu, callback);
    }

    @Override
    public void readCharacteristic(Interceptor.Chain chain, BluetoothDevice2 device, BluetoothCharacteristicSpec characteristicSpec, OperationCallback callback) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(characteristicSpec, "characteristicSpec");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // The method returns nothing, so the outcome of the read can only reach the caller through
        // callback.
        this.defaultInterceptor.readCharacteristic(chain, device, characteristicSpec, callback);
    }

    @Override
    public void writeCharacteristic(Interceptor.Chain chain, BluetoothDevice2 device, BluetoothCharacteristicSpec characteristicSpec, byte[] value, OperationCallback callback) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(characteristicSpec, "characteristicSpec");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // The value array is checked for null but not for length, so an empty array is forwarded
        // as it is.
        this.defaultInterceptor.writeCharacteristic(chain, device, characteristicSpec, value, callback);
    }

    @Override
    public void disconnect(Interceptor.Chain chain, BluetoothDevice2 device, OperationCallback callback) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Forwarded with no extra step, like every other operation here.
        this.defaultInterceptor.disconnect(chain, device, callback);
    }

    @Override
    public void writeCharacteristicWithoutResponse(Interceptor.Chain chain, BluetoothDevice2 device, BluetoothCharacteristicSpec characteristicSpec, byte[] value, OperationCallback callback) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(characteristicSpec, "characteristicSpec");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Uses the same checks as writeCharacteristic; only the forwarded method differs.
        this.defaultInterceptor.writeCharacteristicWithoutResponse(chain, device, characteristicSpec, value, callback);
    }

    @Override
    public void subscribeCharacteristic(Interceptor.Chain chain, BluetoothDevice2 device, BluetoothCharacteristicSpec characteristicSpec, GattOperationCallback listener) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(characteristicSpec, "characteristicSpec");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // Takes a GattOperationCallback rather than an OperationCallback, and it too is passed on
        // unchanged.
        this.defaultInterceptor.subscribeCharacteristic(chain, device, characteristicSpec, listener);
    }

    @Override
    public void readMtu(Interceptor.Chain chain, BluetoothDevice2 device, OperationCallback callback) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Has no size argument, unlike requestMtu; the outcome can only come back through
        // callback.
        this.defaultInterceptor.readMtu(chain, device, callback);
    }
}
