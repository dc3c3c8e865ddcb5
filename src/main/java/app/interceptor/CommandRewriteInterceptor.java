/*
 * Sits in a chain of Bluetooth interceptors and passes every call on to the next link, changing
 * only writes without response. For those, it decodes the bytes as UTF-8 text. When the whole text
 * matches a fixed command pattern, it swaps the eight hex digits in the middle for the current
 * Zigbee epoch seconds before forwarding. Each method checks its arguments for null, then calls
 * chain.next() with the same chain, device and callback, so outcomes reach the caller's own
 * callback.
 */
package app.interceptor;

import app.ble.device.BluetoothCharacteristicSpec;
import app.ble.device.BluetoothDevice2;
import app.ble.device.GattOperationCallback;
import app.ble.device.OperationCallback;
import app.ble.device.ScanResultCallback;
import app.codec.util.TextCodecKt;
import app.logging.LoggingExtensionsKt;
import app.model3.ZigbeeInstant;

import com.rensabex.talsania.core.utils.NumberFunctionsKt;
import com.rensabex.talsania.obdazo.DiscoveryRequest;
import com.rensabex.talsania.obdazo.Interceptor;

import java.nio.ByteOrder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.Regex;

public final class CommandRewriteInterceptor implements Interceptor {
    /**
     * Three groups: group 1 is the fixed prefix up to the time field, group 2 is exactly eight hex
     * digits, and group 3 is the closing ,144] suffix. The escaped bracket and dot match literal
     * characters.
     */
    private final Regex commandPattern = new Regex("(\\[Zcl,S,B=0x[0-9A-Fa-f]+\\.67,10,1000020000E2)([0-9A-Fa-f]{8})(,144])");

    @Override
    public void startDiscovery(Interceptor.Chain chain, DiscoveryRequest request, ScanResultCallback listener) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(listener, "listener");
        chain.next().startDiscovery(chain, request, listener);
    }

    @Override
    public void connect(Interceptor.Chain chain, BluetoothDevice2 device, OperationCallback callback) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(callback, "callback");
        chain.next().connect(chain, device, callback);
    }

    @Override
    public void readMtu(Interceptor.Chain chain, BluetoothDevice2 device, OperationCallback callback) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(callback, "callback");
        chain.next().readMtu(chain, device, callback);
    }

    @Override
    public void subscribeCharacteristic(Interceptor.Chain chain, BluetoothDevice2 device, BluetoothCharacteristicSpec characteristicSpec, GattOperationCallback listener) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(characteristicSpec, "characteristicSpec");
        Intrinsics.checkNotNullParameter(listener, "listener");
        chain.next().subscribeCharacteristic(chain, device, characteristicSpec, listener);
    }

    @Override
    public void writeCharacteristic(Interceptor.Chain chain, BluetoothDevice2 device, BluetoothCharacteristicSpec characteristicSpec, byte[] value, OperationCallback callback) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(characteristicSpec, "characteristicSpec");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Writes that expect a response are never rewritten, even when their text matches the
        // pattern.
        chain.next().writeCharacteristic(chain, device, characteristicSpec, value, callback);
    }

    @Override
    public void writeCharacteristicWithoutResponse(Interceptor.Chain chain, BluetoothDevice2 device, BluetoothCharacteristicSpec characteristicSpec, byte[] value, OperationCallback callback) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(characteristicSpec, "characteristicSpec");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The bytes are turned into text first because the pattern works on strings; writes whose
        // text does not match pass through unchanged.
        String command = TextCodecKt.toUtf8String(value);
        // matches requires the entire command to fit the pattern, so a command with extra text
        // before or after it is forwarded as is.
        if (commandPattern.matches(command)) {
            // Swap the eight hex digits of a matching command for the current time value, little-endian
            Regex pattern = commandPattern;
            // Read fresh on each write, so each rewritten command carries the time at which it is
            // sent.
            int epochSeconds = ZigbeeInstant.Companion.now().getZigbeeEpochSeconds();
            // Little-endian puts the least significant byte first, so the value 0x01020304 becomes
            // the bytes 04 03 02 01.
            ByteOrder order = ByteOrder.LITTLE_ENDIAN;
            Intrinsics.checkNotNullExpressionValue(order, "LITTLE_ENDIAN");
            // $1 and $3 restore the prefix and suffix captured from the original, so only the
            // middle group changes. The rewritten text is encoded back to UTF-8 and replaces
            // value, so the next link receives the new bytes.
            value = pattern.replace(command, "$1" + NumberFunctionsKt.bytesToHex(NumberFunctionsKt.encodeInt(epochSeconds, order)) + "$3").getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(value, "getBytes(...)");
            // Logs the old and new command only when a rewrite happened.
            LoggingExtensionsKt.logDebug(this, "Command " + command + " replaced with: " + TextCodecKt.toUtf8String(value));
        }
        // Forwarded in both cases: value holds the original bytes when nothing matched and the
        // rewritten bytes otherwise.
        chain.next().writeCharacteristicWithoutResponse(chain, device, characteristicSpec, value, callback);
    }

    @Override
    public void readCharacteristic(Interceptor.Chain chain, BluetoothDevice2 device, BluetoothCharacteristicSpec characteristicSpec, OperationCallback callback) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(characteristicSpec, "characteristicSpec");
        Intrinsics.checkNotNullParameter(callback, "callback");
        chain.next().readCharacteristic(chain, device, characteristicSpec, callback);
    }

    @Override
    public void requestMtu(Interceptor.Chain chain, BluetoothDevice2 device, int mtu, OperationCallback callback) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(callback, "callback");
        chain.next().requestMtu(chain, device, mtu, callback);
    }

    @Override
    public void disconnect(Interceptor.Chain chain, BluetoothDevice2 device, OperationCallback callback) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(callback, "callback");
        chain.next().disconnect(chain, device, callback);
    }
}
