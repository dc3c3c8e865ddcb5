package com.rensabex.talsania.sdk.features.schemes.serialization;

import app.json.b_2;
import app.json.c_2;

import yi.k_2;

/**
 * Holds a required properties entry and an optional mobileTool. hashCode dereferences properties
 * but tolerates a null mobileTool.
 */
@c_2(generateAdapter = true)
public final class GatewayToolScheme {

    private final String mobileTool;

    private final GatewayEntry properties;

    public final String getMobileTool() {
        return this.mobileTool;
    }

    /**
     * Parameters come in the reverse of field order: properties first, then mobileTool.
     */
    public GatewayToolScheme(@b_2(name = "properties") GatewayEntry properties, @b_2(name = "mobileTool") String mobileTool) {
        k_2.g(properties, "properties");
        this.properties = properties;
        this.mobileTool = mobileTool;
    }

    public final GatewayEntry getProperties() {
        return this.properties;
    }

    public final GatewayToolScheme copy(@b_2(name = "properties") GatewayEntry properties, @b_2(name = "mobileTool") String mobileTool) {
        k_2.g(properties, "properties");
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
        return k_2.b(this.properties, gatewayToolScheme.properties) && k_2.b(this.mobileTool, gatewayToolScheme.mobileTool);
    }

    @Override
    public int hashCode() {
        // A null mobileTool adds 0, so properties hashing to 5 gives 155.
        return (this.properties.hashCode() * 31) + (this.mobileTool == null ? 0 : this.mobileTool.hashCode());
    }

    @Override
    public String toString() {
        return "GatewayToolScheme(properties=" + this.properties + ", mobileTool=" + this.mobileTool + ")";
    }
}
