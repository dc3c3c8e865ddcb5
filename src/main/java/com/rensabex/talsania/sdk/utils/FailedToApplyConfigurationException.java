/*
 * IOException that records the list of light MAC addresses a configuration could not be applied
 * to. Both getters return that same stored list.
 */
package com.rensabex.talsania.sdk.utils;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FailedToApplyConfigurationException extends IOException {
    private final List lightMacAddresses;

    public FailedToApplyConfigurationException(List lightMacAddresses) {
        // The list goes into the message through string concatenation, which runs before the null
        // check, so a null list would print as "null" before the check throws.
        super("Failed to apply the configuration to the following lights " + lightMacAddresses);
        Intrinsics.checkNotNullParameter(lightMacAddresses, "lightMacAddresses");
        this.lightMacAddresses = lightMacAddresses;
    }

    public final List getLightMacAddresses() {
        return this.lightMacAddresses;
    }

    /** The same list, under the name the zone routines read it by. */
    public final List getMacAddresses() {
        return this.lightMacAddresses;
    }
}
