/*
 * Runnable that tags a delegate action with the BleDevice and Operation it concerns. run only
 * forwards to the delegate, and the getters and toString expose the tags for callers that inspect
 * or log queued work.
 */
package app.deviceadd.lights;

import com.rensabex.talsania.ui.deviceadd.lightsnew.Operation;

import app.core.model.BleDevice;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceOperation implements Runnable {
    private final Runnable delegate;
    private final BleDevice device;
    private final Operation operation;

    public DeviceOperation(BleDevice device, Operation operation, Runnable delegate) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(operation, "operation");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.device = device;
        this.operation = operation;
        this.delegate = delegate;
    }

    public final BleDevice getDevice() {
        return this.device;
    }

    public final Operation getOperation() {
        return this.operation;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.delegate.run();
    }

    /**
     * Joins the operation, the word "for", the device and a closing period, each part using its
     * own toString; an operation printing X and a device printing Y give "X for Y.".
     */
    public String toString() {
        Operation operation = this.operation;
        BleDevice bleDevice = this.device;
        return operation + " for " + bleDevice + ".";
    }
}
