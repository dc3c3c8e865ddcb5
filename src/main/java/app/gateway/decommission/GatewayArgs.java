/*
 * Holds the gateway name that RemoveGatewayModule reads from the activity's intent and that
 * RemoveGatewayViewModelFactory passes into the view model; a null name is rejected.
 */
package app.gateway.decommission;

import kotlin.jvm.internal.Intrinsics;

public final class GatewayArgs {
    private final String gatewayName;

    public GatewayArgs(String gatewayName) {
        Intrinsics.checkNotNullParameter(gatewayName, "gatewayName");
        this.gatewayName = gatewayName;
    }

    public final String getGatewayName() {
        return this.gatewayName;
    }
}
