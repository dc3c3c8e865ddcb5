/*
 * Holds one light's id, 12NC and type string as read during Migration39to40, with value equality
 * over all three fields.
 */
package com.rensabex.talsania.room.internal.migrations;

import kotlin.jvm.internal.Intrinsics;

final class DbLight {

    private final long id;
    private String device12NC;
    private String lightType;

    /**
     * Both strings must be non-null; a null is rejected before any field is set, which lets
     * hashCode and equals use them without null checks.
     */
    public DbLight(long id, String device12NC, String lightType) {
        Intrinsics.checkNotNullParameter(device12NC, "device12NC");
        Intrinsics.checkNotNullParameter(lightType, "lightType");
        this.id = id;
        this.device12NC = device12NC;
        this.lightType = lightType;
    }

    public final String getDevice12NC() {
        return this.device12NC;
    }

    public final long getId() {
        return this.id;
    }

    public final String getLightType() {
        return this.lightType;
    }

    /**
     * Combines the three field hashes with the multiplier 31, so two instances that are equal
     * under equals always hash alike.
     */
    public int hashCode() {
        return (((Long.hashCode(this.id) * 31) + this.device12NC.hashCode()) * 31) + this.lightType.hashCode();
    }

    public String toString() {
        return "DbLight(id=" + this.id + ", device12NC=" + this.device12NC + ", lightType=" + this.lightType + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DbLight)) {
            return false;
        }
        DbLight dbLight = (DbLight) obj;
        return this.id == dbLight.id && Intrinsics.areEqual(this.device12NC, dbLight.device12NC) && Intrinsics.areEqual(this.lightType, dbLight.lightType);
    }
}
