package com.rensabex.talsania.sdk.features.schemes.serialization;

import app.json.b_2;
import app.json.c_2;

import yi.k_2;

/**
 * Wrapper for the single required "GenericFixes" value. It must be non-null because hashCode
 * dereferences it without a check.
 */
@c_2(generateAdapter = true)
public final class CentralSchemaProperties {
    private final GenericFixes genericFixes;

    /**
     * The JSON key is "GenericFixes" with a capital G, while the field is genericFixes.
     */
    public CentralSchemaProperties(@b_2(name = "GenericFixes") GenericFixes genericFixes) {
        k_2.g((Object) genericFixes, "genericFixes");
        this.genericFixes = genericFixes;
    }

    public final GenericFixes getGenericFixes() {
        return this.genericFixes;
    }

    public final CentralSchemaProperties copy(@b_2(name = "GenericFixes") GenericFixes genericFixes) {
        k_2.g((Object) genericFixes, "genericFixes");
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
        return k_2.b((Object) this.genericFixes, (Object) ((CentralSchemaProperties) obj).genericFixes);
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
