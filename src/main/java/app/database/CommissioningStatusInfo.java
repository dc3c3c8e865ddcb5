/*
 * Carries two commissioning status values and hands them out as a two-entry map whose keys are the
 * constructor's parameter names. Both values go through Intrinsics.checkNotNullParameter at
 * construction, so a null argument fails there and toMap can put the fields in unchanged.
 */
package app.database;

import java.util.Map;
import kotlin.TuplesKt;

import app.util4.PairsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CommissioningStatusInfo {
    private final String assignedToEndpoints;
    private final String turnedOn;

    public CommissioningStatusInfo(String commissioning_status_turned_on, String commissioning_status_assigned_to_endpoints) {
        Intrinsics.checkNotNullParameter(commissioning_status_turned_on, "commissioning_status_turned_on");
        Intrinsics.checkNotNullParameter(commissioning_status_assigned_to_endpoints, "commissioning_status_assigned_to_endpoints");
        this.turnedOn = commissioning_status_turned_on;
        this.assignedToEndpoints = commissioning_status_assigned_to_endpoints;
    }

    /**
     * Entries come out in the order they are passed to mapOf: turned_on first, then
     * assigned_to_endpoints.
     */
    public final Map<String, Object> toMap() {
        return MapsKt.mapOf(TuplesKt.to("commissioning_status_turned_on", this.turnedOn), TuplesKt.to("commissioning_status_assigned_to_endpoints", this.assignedToEndpoints));
    }
}
