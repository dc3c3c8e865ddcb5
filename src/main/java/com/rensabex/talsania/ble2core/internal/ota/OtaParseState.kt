package com.rensabex.talsania.ble2core.internal.ota

/**
 * Only two states exist, and neither carries data.
 */
internal sealed class OtaParseState {
    internal object EmptyState : OtaParseState()
    internal object ParsedState : OtaParseState()
}
