/*
 * Four constants pairing available or unavailable with an optional outdated variant.
 */
package com.rensabex.talsania.components.models;

public enum DeviceEnergyReportStatus {
    AVAILABLE,
    UNAVAILABLE,
    AVAILABLE_OUTDATED,
    UNAVAILABLE_OUTDATED
}
