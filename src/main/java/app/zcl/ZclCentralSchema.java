/*
 * Bundles the ZCL generic fixes for three device groups: a DimmableZclGenericFixes for dimmable
 * devices, plus plain lists for emergency and sensor devices. All three must be non-null, and all
 * three take part in equals, hashCode and toString, though only the dimmable part has a getter.
 */
package app.zcl;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ZclCentralSchema {
    private final DimmableZclGenericFixes dimmableGenericFixes;
    private final List<ZclGenericFixes> emergencyGenericFixes;
    private final List<ZclGenericFixes> sensorGenericFixes;

    public ZclCentralSchema(DimmableZclGenericFixes dimmableGenericFixes, List<ZclGenericFixes> emergencyGenericFixes, List<ZclGenericFixes> sensorGenericFixes) {
        Intrinsics.checkNotNullParameter(dimmableGenericFixes, "dimmableGenericFixes");
        Intrinsics.checkNotNullParameter(emergencyGenericFixes, "emergencyGenericFixes");
        Intrinsics.checkNotNullParameter(sensorGenericFixes, "sensorGenericFixes");
        this.dimmableGenericFixes = dimmableGenericFixes;
        this.emergencyGenericFixes = emergencyGenericFixes;
        this.sensorGenericFixes = sensorGenericFixes;
    }

    public final DimmableZclGenericFixes getDimmableGenericFixes() {
        return this.dimmableGenericFixes;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZclCentralSchema)) {
            return false;
        }
        ZclCentralSchema zclCentralSchema = (ZclCentralSchema) obj;
        // Fields are compared in declaration order and the first mismatch returns false; the
        // nested DimmableZclGenericFixes in turn compares its two lists by value.
        if (!Intrinsics.areEqual(this.dimmableGenericFixes, zclCentralSchema.dimmableGenericFixes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emergencyGenericFixes, zclCentralSchema.emergencyGenericFixes)) {
            return false;
        }
        return Intrinsics.areEqual(this.sensorGenericFixes, zclCentralSchema.sensorGenericFixes);
    }

    public int hashCode() {
        // Folds the three hashes as ((dimmable * 31) + emergency) * 31 + sensor. With an
        // empty-list DimmableZclGenericFixes (32) and two empty lists, that is (32 * 31 + 1) * 31
        // + 1 = 30784.
        return (((this.dimmableGenericFixes.hashCode() * 31) + this.emergencyGenericFixes.hashCode()) * 31) + this.sensorGenericFixes.hashCode();
    }

    public String toString() {
        DimmableZclGenericFixes dimmableZclGenericFixes = this.dimmableGenericFixes;
        List emergencyFixes = this.emergencyGenericFixes;
        List sensorFixes = this.sensorGenericFixes;
        return "ZclCentralSchema(dimmableGenericFixes=" + dimmableZclGenericFixes + ", emergencyGenericFixes=" + emergencyFixes + ", sensorGenericFixes=" + sensorFixes + ")";
    }
}
