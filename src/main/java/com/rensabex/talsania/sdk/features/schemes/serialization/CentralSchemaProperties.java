/*
 * Immutable wrapper around one required GenericFixes value, read from the JSON key "GenericFixes";
 * equality, hashing and toString all delegate to that single value.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CentralSchemaProperties {
    private final GenericFixes genericFixes;

    /**
     * A null genericFixes throws NullPointerException, so every instance holds a value and
     * hashCode can call it without a null check.
     */
    public CentralSchemaProperties(@Json(name = "GenericFixes") GenericFixes genericFixes) {
        Intrinsics.checkNotNullParameter((Object) genericFixes, "genericFixes");
        this.genericFixes = genericFixes;
    }

    public final GenericFixes getGenericFixes() {
        return this.genericFixes;
    }

    /**
     * Returns a new wrapper around the same GenericFixes reference that was passed in.
     */
    public final CentralSchemaProperties copy(@Json(name = "GenericFixes") GenericFixes genericFixes) {
        Intrinsics.checkNotNullParameter((Object) genericFixes, "genericFixes");
        return new CentralSchemaProperties(genericFixes);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CentralSchemaProperties)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.genericFixes, (Object) ((CentralSchemaProperties) obj).genericFixes);
    }

    @Override
    public int hashCode() {
        return this.genericFixes.hashCode();
    }

    @Override
    public String toString() {
        return "CentralSchemaProperties(genericFixes=" + this.genericFixes + ')';
    }
}
