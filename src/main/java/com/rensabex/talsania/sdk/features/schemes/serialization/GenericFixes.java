/*
 * Immutable value grouping three required fix sets: a DimmableGenericFixes under DimmableLight and
 * two DeviceGenericFixes under Emergency and Sensor. The constructor and copy both reject null for
 * every argument. Equality, hashing and text form cover all three fields.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class GenericFixes {

    /**
     * The fields are declared in a different order from the constructor parameters, which run
     * dimmable, emergency, sensor. equals, hashCode and toString follow the constructor order.
     */
    private final DeviceGenericFixes emergencyGenericFixes;

    private final DeviceGenericFixes sensorGenericFixes;

    private final DimmableGenericFixes dimmableGenericFixes;

    public final DimmableGenericFixes getDimmableGenericFixes() {
        return this.dimmableGenericFixes;
    }

    public GenericFixes(@Json(name = "DimmableLight") DimmableGenericFixes dimmableGenericFixes, @Json(name = "Emergency") DeviceGenericFixes emergencyGenericFixes, @Json(name = "Sensor") DeviceGenericFixes sensorGenericFixes) {
        Intrinsics.checkNotNullParameter(dimmableGenericFixes, "dimmableGenericFixes");
        Intrinsics.checkNotNullParameter(emergencyGenericFixes, "emergencyGenericFixes");
        Intrinsics.checkNotNullParameter(sensorGenericFixes, "sensorGenericFixes");
        this.dimmableGenericFixes = dimmableGenericFixes;
        this.emergencyGenericFixes = emergencyGenericFixes;
        this.sensorGenericFixes = sensorGenericFixes;
    }

    public final DeviceGenericFixes getEmergencyGenericFixes() {
        return this.emergencyGenericFixes;
    }

    public final DeviceGenericFixes getSensorGenericFixes() {
        return this.sensorGenericFixes;
    }

    /**
     * Makes a new object from the arguments alone; to change one field, pass the current getters
     * for the other two.
     */
    public final GenericFixes copy(@Json(name = "DimmableLight") DimmableGenericFixes dimmableGenericFixes, @Json(name = "Emergency") DeviceGenericFixes emergencyGenericFixes, @Json(name = "Sensor") DeviceGenericFixes sensorGenericFixes) {
        Intrinsics.checkNotNullParameter(dimmableGenericFixes, "dimmableGenericFixes");
        Intrinsics.checkNotNullParameter(emergencyGenericFixes, "emergencyGenericFixes");
        Intrinsics.checkNotNullParameter(sensorGenericFixes, "sensorGenericFixes");
        return new GenericFixes(dimmableGenericFixes, emergencyGenericFixes, sensorGenericFixes);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GenericFixes)) {
            return false;
        }
        GenericFixes genericFixes = (GenericFixes) other;
        // Compares the fields with areEqual one at a time and stops at the first difference.
        return Intrinsics.areEqual(this.dimmableGenericFixes, genericFixes.dimmableGenericFixes) && Intrinsics.areEqual(this.emergencyGenericFixes, genericFixes.emergencyGenericFixes) && Intrinsics.areEqual(this.sensorGenericFixes, genericFixes.sensorGenericFixes);
    }

    @Override
    public int hashCode() {
        // Folds the three hashes with multiplier 31 in int arithmetic, which wraps on overflow.
        // For example, hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        return (((this.dimmableGenericFixes.hashCode() * 31) + this.emergencyGenericFixes.hashCode()) * 31) + this.sensorGenericFixes.hashCode();
    }

    @Override
    public String toString() {
        return "GenericFixes(dimmableGenericFixes=" + this.dimmableGenericFixes + ", emergencyGenericFixes=" + this.emergencyGenericFixes + ", sensorGenericFixes=" + this.sensorGenericFixes + ")";
    }
}
