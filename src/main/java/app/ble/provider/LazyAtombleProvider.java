/*
 * Wraps an AtombleProvider that is built only when first needed. The constructor stores a Kotlin
 * lazy around the supplied function. Every interface method checks its device argument, fetches
 * the delegate through getDelegate and forwards the call unchanged. Nothing runs at construction,
 * so building the delegate and its dependencies waits until the first forwarded call. Once the
 * function has succeeded, all later calls share that same delegate instance.
 */
package app.ble.provider;

import com.rensabex.talsania.core.Call;

import app.ble.device.BluetoothDevice2;
import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;

public final class LazyAtombleProvider implements AtombleProvider {

    /**
     * Holds the delegate: getValue runs eval the first time and returns the cached result
     * afterwards.
     */
    private final Lazy lazyProvider;

    /**
     * eval must be non-null but is not invoked here.
     */
    public LazyAtombleProvider(Function0 eval) {
        Intrinsics.checkNotNullParameter(eval, "eval");
        // LazyKt.lazy without a mode uses synchronized initialization, so concurrent first calls
        // wait for a single evaluation instead of each running eval. If eval throws, no value is
        // stored and the next call tries again.
        lazyProvider = LazyKt.lazy(eval);
    }

    private final AtombleProvider getDelegate() {
        // The cast is unchecked at this point, so an eval result that is not an AtombleProvider
        // fails with ClassCastException on the first forwarded call, not in the constructor.
        return (AtombleProvider) lazyProvider.getValue();
    }

    @Override
    public Call provide(BluetoothDevice2 device) {
        // The null check runs before getDelegate, so a call with a null device throws without
        // triggering eval.
        Intrinsics.checkNotNullParameter(device, "device");
        // The delegate's Call is returned as it is, with no wrapping or per-device caching, so
        // calling provide twice asks the delegate twice.
        return getDelegate().provide(device);
    }

    /**
     * Each override from here on repeats the provide pattern: check the device, then forward to
     * the same lazily built delegate. The delegate's first use, and so the run of eval, can happen
     * in whichever of these methods is called first.
     */
    @Override
    public Call zigbeeReset(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().zigbeeReset(device);
    }

    @Override
    public Call deviceModel(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().deviceModel(device);
    }

    @Override
    public Call zigbeeInput(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().zigbeeInput(device);
    }

    @Override
    public Call deviceCommissioningInfo(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().deviceCommissioningInfo(device);
    }

    @Override
    public Call otaTransmit(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().otaTransmit(device);
    }

    @Override
    public Call reset(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().reset(device);
    }

    @Override
    public Call authentication(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().authentication(device);
    }

    @Override
    public Call zigbeeOutput(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().zigbeeOutput(device);
    }

    @Override
    public Call otaImage(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().otaImage(device);
    }

    @Override
    public Call certificates(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().certificates(device);
    }

    @Override
    public Call gatewayJoin(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().gatewayJoin(device);
    }

    @Override
    public Call reboot(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().reboot(device);
    }

    @Override
    public Call firmwareRevision(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().firmwareRevision(device);
    }

    @Override
    public Call gattDb(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().gattDb(device);
    }

    @Override
    public Call moveToLevel(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().moveToLevel(device);
    }

    @Override
    public Call extendedMacAddress(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().extendedMacAddress(device);
    }

    @Override
    public Call provisioning(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().provisioning(device);
    }

    @Override
    public Call device12nc(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().device12nc(device);
    }

    @Override
    public Call deviceTag(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().deviceTag(device);
    }

    @Override
    public Call deviceUuid(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().deviceUuid(device);
    }

    @Override
    public Call identifyOld(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().identifyOld(device);
    }

    @Override
    public Call identify(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().identify(device);
    }

    @Override
    public Call gatewayStatus(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().gatewayStatus(device);
    }

    @Override
    public Call bleMacAddress(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().bleMacAddress(device);
    }

    @Override
    public Call otaCommand(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().otaCommand(device);
    }
}
