/*
 * Points a ZCL command at a single light by writing "S=0x" and the light's address as compact hex
 * into the cluster field, with an optional dot suffix.
 */
package com.rensabex.talsania.ble2core.internal.operations;

import com.rensabex.talsania.core.ble.Endpoint;

import kotlin.text.StringsKt;

import app.model3.MacAddress;

public final class LightAddressTransformation implements CommandTransformation {
    private final MacAddress lightAddress;
    private final Endpoint endpoint;

    public LightAddressTransformation(MacAddress macAddress, Endpoint endpoint) {
        this.lightAddress = macAddress;
        this.endpoint = endpoint;
    }

    @Override // com.rensabex.talsania.ble2core.internal.operations.CommandTransformation
    public Command transform(Command command) {
        return applyLightAddress((Command.ZclCommand) command);
    }

    public Command.ZclCommand applyLightAddress(Command.ZclCommand zclCommand) {
        String payload;
        String payload2;
        String attribute = zclCommand.getAttribute();
        boolean noAttribute = attribute == null || StringsKt.isBlank(attribute);
        // The endpoint suffix is left out only when neither an endpoint nor an attribute is known
        if (noAttribute && this.endpoint == null) {
            // toCompactHexString(false) is called on both branches, so the address part is the
            // same with or without a suffix.
            payload2 = "S=0x" + this.lightAddress.toCompactHexString(false);
        } else {
            String hexString = this.lightAddress.toCompactHexString(false);
            Endpoint endpoint = this.endpoint;
            // A known endpoint wins; otherwise the attribute is used, so if toCompactHexString
            // gives "1A2B" and the attribute is "7", the cluster becomes "S=0x1A2B.7".
            if (endpoint == null) {
                // Reached only with a non-blank attribute, since a missing endpoint and attribute
                // take the first branch.
                payload = String.valueOf(zclCommand.getAttribute());
            } else {
                payload = endpoint.toString();
            }
            payload2 = "S=0x" + hexString + "." + payload;
        }
        zclCommand.setCluster(payload2);
        return zclCommand;
    }
}
