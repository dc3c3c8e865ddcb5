package app.ble.provider;

import com.rensabex.talsania.core.Call;

import app.ble.device.BluetoothDevice2;
import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;

/**
 * AtombleProvider whose calls all go to the provider held in lazyProvider. Each method checks
 * device for null, then forwards it unchanged. The result comes from the delegate as is, with
 * nothing added.
 */
public final class LazyAtombleProvider implements AtombleProvider {

    private final Lazy lazyProvider;

    /**
     * eval supplies the delegate. It must not be null. Nothing here calls it.
     */
    public LazyAtombleProvider(Function0 eval) {
        Intrinsics.checkNotNullParameter(eval, "eval");
        lazyProvider = LazyKt.lazy(eval);
    }

    /**
     * Every command goes through this, so each call reads lazyProvider, not a field set at
     * construction. The result is cast to AtombleProvider, and a value of any other type fails
     * here with ClassCastException.
     */
    private final AtombleProvider getDelegate() {
        return (AtombleProvider) lazyProvider.getValue();
    }

    @Override
    public Call provide(BluetoothDevice2 device) {
        // The null check runs before the delegate is reached. A null device therefore fails here,
        // whatever the delegate would do with it.
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().provide(device);
    }

    @Override
    public Call requestStatus(BluetoothDevice2 device) {
        // Same pattern as provide: check device, then forward to the delegate. All the remaining
        // request, commission and sink methods follow it too.
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestStatus(device);
    }

    @Override
    public Call requestIdentity(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestIdentity(device);
    }

    @Override
    public Call requestVersion(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestVersion(device);
    }

    @Override
    public Call requestConfiguration(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestConfiguration(device);
    }

    @Override
    public Call requestDiagnostics(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestDiagnostics(device);
    }

    @Override
    public Call requestCapabilities(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestCapabilities(device);
    }

    @Override
    public Call requestSecurityInfo(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestSecurityInfo(device);
    }

    @Override
    public Call requestNetworkInfo(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestNetworkInfo(device);
    }

    @Override
    public Call requestGroupInfo(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestGroupInfo(device);
    }

    @Override
    public Call requestSceneInfo(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestSceneInfo(device);
    }

    @Override
    public Call commissionRequest(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().commissionRequest(device);
    }

    @Override
    public Call requestSensorInfo(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestSensorInfo(device);
    }

    @Override
    public Call requestEnergyInfo(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestEnergyInfo(device);
    }

    @Override
    public Call requestScheduleInfo(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestScheduleInfo(device);
    }

    @Override
    public Call requestLightState(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestLightState(device);
    }

    @Override
    public Call requestOccupancy(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestOccupancy(device);
    }

    @Override
    public Call requestBatteryInfo(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestBatteryInfo(device);
    }

    @Override
    public Call requestTemperature(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestTemperature(device);
    }

    @Override
    public Call requestFirmwareInfo(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestFirmwareInfo(device);
    }

    @Override
    public Call requestLogs(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestLogs(device);
    }

    @Override
    public Call requestKeys(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestKeys(device);
    }

    @Override
    public Call requestTime(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestTime(device);
    }

    @Override
    public Call sinkRequest(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().sinkRequest(device);
    }

    @Override
    public Call requestRegistration(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestRegistration(device);
    }

    @Override
    public Call requestReset(BluetoothDevice2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return getDelegate().requestReset(device);
    }
}
