/*
 * Immutable value holding a required GatewayEntry under properties and an optional mobileTool
 * string, with equality, hashing and text form based on both fields; a null properties argument is
 * rejected.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class GatewayToolScheme {

    private final String mobileTool;

    private final GatewayEntry properties;

    public final String getMobileTool() {
        return this.mobileTool;
    }

    public GatewayToolScheme(@Json(name = "properties") GatewayEntry properties, @Json(name = "mobileTool") String mobileTool) {
        Intrinsics.checkNotNullParameter(properties, "properties");
        this.properties = properties;
        this.mobileTool = mobileTool;
    }

    public final GatewayEntry getProperties() {
        return this.properties;
    }

    /**
     * Builds a fresh instance purely from the given arguments; neither field is taken from this
     * object.
     */
    public final GatewayToolScheme copy(@Json(name = "properties") GatewayEntry properties, @Json(name = "mobileTool") String mobileTool) {
        Intrinsics.checkNotNullParameter(properties, "properties");
        return new GatewayToolScheme(properties, mobileTool);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GatewayToolScheme)) {
            return false;
        }
        GatewayToolScheme gatewayToolScheme = (GatewayToolScheme) other;
        // Intrinsics.areEqual compares null-safely, so two null mobileTool values count as equal.
        return Intrinsics.areEqual(this.properties, gatewayToolScheme.properties) && Intrinsics.areEqual(this.mobileTool, gatewayToolScheme.mobileTool);
    }

    @Override
    public int hashCode() {
        // A null mobileTool contributes 0, so properties hashing to 1 with a null mobileTool gives
        // 31.
        return (this.properties.hashCode() * 31) + (this.mobileTool == null ? 0 : this.mobileTool.hashCode());
    }

    @Override
    public String toString() {
        return "GatewayToolScheme(properties=" + this.properties + ", mobileTool=" + this.mobileTool + ")";
    }
}
