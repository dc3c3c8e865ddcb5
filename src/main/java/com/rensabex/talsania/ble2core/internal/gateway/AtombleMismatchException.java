/*
 * An IllegalStateException type with no message or fields of its own.
 */
package com.rensabex.talsania.ble2core.internal.gateway;

public final class AtombleMismatchException extends IllegalStateException {
}
