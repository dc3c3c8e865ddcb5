/*
 * Decides whether a discovered device, identified by its MAC address, should be accepted, holding
 * back only the remembered last light until its timeout has elapsed.
 */
package com.rensabex.talsania.components.usecase.deviceadd;

import app.model2.CommissionableLight;
import app.model2.RemoteDevice;
import app.model3.ByteString;
import app.model3.RevisionRef;
import kotlin.jvm.internal.Intrinsics;

final class DeviceGroupFilter {

    /**
     * Length of the hold-back window in milliseconds, added to lastSeenMillis.
     */
    private final long timeoutMillis;

    private long lastSeenMillis;

    /**
     * While this or its device is null, every address is accepted.
     */
    private CommissionableLight lastLight;

    public DeviceGroupFilter(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        this.lastSeenMillis = Long.MAX_VALUE;
    }

    // Accepts any other device; the last seen one only once the timeout has passed.
    public final boolean shouldAccept(ByteString macAddress) {
        RemoteDevice remoteDevice;
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        CommissionableLight commissionableLight = this.lastLight;
        ByteString macAddress2 = (commissionableLight == null || (remoteDevice = commissionableLight.getDevice()) == null) ? null : remoteDevice.getMacAddress();
        // Example: with a timeout of 5000 and a last-seen time of 1000, the same MAC is accepted
        // again once the clock reaches 6000.
        return (macAddress2 != null ? RevisionRef.equals_impl0(macAddress2, macAddress) : false) ? this.lastSeenMillis + this.timeoutMillis <= System.currentTimeMillis() : true;
    }
}
