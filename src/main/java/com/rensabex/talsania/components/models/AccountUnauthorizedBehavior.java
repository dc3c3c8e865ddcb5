/*
 * Two constants with no attached data or behaviour of their own.
 */
package com.rensabex.talsania.components.models;

public enum AccountUnauthorizedBehavior {
    LOG_OUT_AND_THROW,
    RESET_PASSWORD
}
