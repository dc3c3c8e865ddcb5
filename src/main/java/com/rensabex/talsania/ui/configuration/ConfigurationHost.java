package com.rensabex.talsania.ui.configuration;

/**
 * The configuration host
 */
public enum ConfigurationHost {
    /**
     * Reordering these constants changes their ordinal values and compareTo results.
     */
    GROUP,
    ZONE,
    LIGHT
}
