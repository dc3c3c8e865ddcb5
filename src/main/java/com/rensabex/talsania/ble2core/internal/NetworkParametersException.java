/*
 * Builds the message for an IllegalArgumentException raised when network parameters fail a check,
 * with one constructor per kind of failure: an empty or invalid network-parameters response, a
 * response short address that differs from the generated one, an invalid node id for an empty
 * group, sent group parameters that differ from the response, and an empty or invalid
 * start-coordinator response. The multi-line messages start with a newline and put a '|' before
 * each field, then go through Kotlin's trimIndent, which drops the blank first and last lines and
 * the common indentation, leaving a heading and one line per field.
 */
package com.rensabex.talsania.ble2core.internal;

import kotlin.text.StringsKt;

import app.model3.GroupParameters;
import app.model3.MacAddress;

import app.ble.response.NetworkParamsResponse;
import app.ble.response.StartCoordinatorResponse;

public final class NetworkParametersException extends IllegalArgumentException {
    public NetworkParametersException(NetworkParamsResponse networkParamsResponse) {
        // The line labelled extendedPanId shows the value of getNetworkUpdateId(), so read it by
        // the getter and not by the label.
        super(StringsKt.trimIndent("\n    Network parameters are empty or invalid:\n    | panId: " + networkParamsResponse.getNetworkPanId() + "\n    | extendedPanId: " + networkParamsResponse.getNetworkUpdateId() + "\n    | radioFreqChannel: " + networkParamsResponse.getNetworkChannel() + "\n    | zigbeeNodeId: " + networkParamsResponse.getNodeId() + "\n        "));
    }

    public NetworkParametersException(MacAddress shortAddress, MacAddress responseShortAddress) {
        // The response address is printed first and the generated one second, the reverse of the
        // parameter order.
        super("Short address from response (" + responseShortAddress + ") does not match the generated one (" + shortAddress + ')');
    }

    /**
     * The id is printed as a decimal long.
     */
    public NetworkParametersException(long zigbeeNodeId) {
        super("ZigbeeNodeId (" + zigbeeNodeId + ") is empty/invalid in case of empty group");
    }

    public NetworkParametersException(GroupParameters groupParameters, NetworkParamsResponse networkParamsResponse) {
        // Shows each field as sent and as received side by side, in the order panId, channel, then
        // update id.
        super(StringsKt.trimIndent("\n    Network parameters do not match:\n    | panId: sent: " + groupParameters.getNetworkPanId() + " response: " + networkParamsResponse.getNetworkPanId() + " \n    | radioFreqChannel: sent: " + groupParameters.getNetworkChannel() + " response: " + networkParamsResponse.getNetworkChannel() + " \n    | extendedPanId: sent: " + groupParameters.getNetworkUpdateId() + " response: " + networkParamsResponse.getNetworkUpdateId() + " \n        "));
    }

    public NetworkParametersException(StartCoordinatorResponse startCoordinatorResponse) {
        super(StringsKt.trimIndent("\n    Start Coordinator response parameters are empty or invalid:\n    | networkPanId: " + startCoordinatorResponse.getNetworkPanId() + "\n    | networkExtPanId: " + startCoordinatorResponse.getNetworkExtPanId() + "\n    | networkChannel: " + startCoordinatorResponse.getNetworkChannel() + "\n    | networkKey: " + startCoordinatorResponse.getNetworkKey() + "\n        "));
    }
}
