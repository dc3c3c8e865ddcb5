/*
 * Two constants, CLAIMING and OPERATIONAL, with no attached data or behaviour.
 */
package com.rensabex.talsania.ble2core.internal.security;

public enum AkeType {
    CLAIMING,
    OPERATIONAL
}
