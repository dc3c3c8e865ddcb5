/*
 * Immutable holder for one required string read from the JSON key "mobileTool"; equals, hashCode
 * and toString all use only that string.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class DefinitionScheme {
    private final String mobileTool;

    /**
     * A null mobileTool throws NullPointerException, which lets hashCode call the string directly.
     */
    public DefinitionScheme(@Json(name = "mobileTool") String mobileTool) {
        Intrinsics.checkNotNullParameter((Object) mobileTool, "mobileTool");
        this.mobileTool = mobileTool;
    }

    public final String getMobileTool() {
        return this.mobileTool;
    }

    /**
     * Returns a new instance built from the given string, since it is the only field.
     */
    public final DefinitionScheme copy(@Json(name = "mobileTool") String mobileTool) {
        Intrinsics.checkNotNullParameter((Object) mobileTool, "mobileTool");
        return new DefinitionScheme(mobileTool);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefinitionScheme)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.mobileTool, (Object) ((DefinitionScheme) obj).mobileTool);
    }

    @Override
    public int hashCode() {
        return this.mobileTool.hashCode();
    }

    @Override
    public String toString() {
        return "DefinitionScheme(mobileTool=" + this.mobileTool + ')';
    }
}
