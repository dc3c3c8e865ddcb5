/*
 * Commissionable value that holds a remote gateway and its status, both required non-null. It
 * narrows getDevice to RemoteGateway and getStatus to Status. equals, hashCode and toString read
 * the values through those getters rather than the fields.
 */
package app.model2;

import com.rensabex.talsania.ui.models.Status;

import kotlin.jvm.internal.Intrinsics;

public final class CommissionableGateway implements Commissionable {
    private final RemoteGateway device;
    private final Status status;

    public CommissionableGateway(RemoteGateway device2, Status status2) {
        Intrinsics.checkNotNullParameter(device2, "device");
        Intrinsics.checkNotNullParameter(status2, "status");
        this.device = device2;
        this.status = status2;
    }

    @Override
    public RemoteGateway getDevice() {
        return this.device;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommissionableGateway)) {
            return false;
        }
        CommissionableGateway commissionableGateway = (CommissionableGateway) other;
        // The device is compared with null-safe equals and the status by reference with ==. The
        // status check runs only after the devices match.
        return !Intrinsics.areEqual((Object) getDevice(), (Object) commissionableGateway.getDevice()) ? false : getStatus() == commissionableGateway.getStatus();
    }

    @Override
    public int hashCode() {
        // Both fields are non-null by constructor, so the hash needs no null guards.
        return (getDevice().hashCode() * 31) + getStatus().hashCode();
    }

    @Override
    public String toString() {
        RemoteGateway device2 = getDevice();
        Status status2 = getStatus();
        return "CommissionableGateway(device=" + device2 + ", status=" + status2 + ")";
    }
}
