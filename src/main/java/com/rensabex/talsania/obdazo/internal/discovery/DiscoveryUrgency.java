package com.rensabex.talsania.obdazo.internal.discovery;

/**
 * Defines the urgency of a discovery request
 *
 */
public enum DiscoveryUrgency {
    /**
     * ASAP and FLEXIBLE are the only urgency levels a discovery request can carry.
     */
    ASAP,

    FLEXIBLE;
}
