/*
 * Sealed two-state marker for OTA parsing: nothing parsed yet, or parsed.
 */
package com.rensabex.talsania.ble2core.internal.ota

sealed class OtaParseState {
    object EmptyState : OtaParseState()
    object ParsedState : OtaParseState()
}
