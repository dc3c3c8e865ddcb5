/*
 * Rewrites a ZCL command's cluster field to a fixed broadcast value, adding the endpoint, or
 * failing that the command's attribute, as a dot suffix.
 */
package com.rensabex.talsania.ble2core.internal.operations;

import com.rensabex.talsania.core.ble.Endpoint;

import kotlin.text.StringsKt;

public final class BroadcastEndpointTransformation implements CommandTransformation {
    private final Endpoint endpoint;

    public BroadcastEndpointTransformation(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    @Override // com.rensabex.talsania.ble2core.internal.operations.CommandTransformation
    public Command transform(Command command) {
        // Accepts only ZclCommand; any other Command throws ClassCastException.
        return applyEndpoint((Command.ZclCommand) command);
    }

    public Command.ZclCommand applyEndpoint(Command.ZclCommand zclCommand) {
        String payload;
        String attribute = zclCommand.getAttribute();
        boolean noAttribute = attribute == null || StringsKt.isBlank(attribute);
        // The endpoint suffix is left out only when neither an endpoint nor an attribute is known
        if (noAttribute && this.endpoint == null) {
            payload = "B=0xFFFC";
        } else {
            Endpoint endpoint = this.endpoint;
            // A known endpoint wins over the attribute; with no endpoint, the non-blank attribute
            // is appended as text, so attribute "5" gives "B=0xFFFC.5".
            payload = "B=0xFFFC." + String.valueOf(endpoint == null ? zclCommand.getAttribute() : endpoint);
        }
        // The command is changed in place and returned as the same object.
        zclCommand.setCluster(payload);
        return zclCommand;
    }
}
