/*
 * Two device variants, SSKU and NON_SSKU, with no data attached.
 */
package com.rensabex.talsania.ble2core.internal.operations;

public enum DeviceVersion {
    SSKU,
    NON_SSKU
}
