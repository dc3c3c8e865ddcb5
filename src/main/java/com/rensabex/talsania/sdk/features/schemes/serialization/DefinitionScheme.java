package com.rensabex.talsania.sdk.features.schemes.serialization;

import app.json.b_2;
import app.json.c_2;

import yi.k_2;

/**
 * Model holding the single required mobileTool string. It must be non-null because hashCode calls
 * it without a check.
 */
@c_2(generateAdapter = true)
public final class DefinitionScheme {
    private final String mobileTool;

    public DefinitionScheme(@b_2(name = "mobileTool") String mobileTool) {
        k_2.g((Object) mobileTool, "mobileTool");
        this.mobileTool = mobileTool;
    }

    public final String getMobileTool() {
        return this.mobileTool;
    }

    /**
     * Returns a new instance and leaves this one unchanged.
     */
    public final DefinitionScheme copy(@b_2(name = "mobileTool") String mobileTool) {
        k_2.g((Object) mobileTool, "mobileTool");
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
        return k_2.b((Object) this.mobileTool, (Object) ((DefinitionScheme) obj).mobileTool);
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
