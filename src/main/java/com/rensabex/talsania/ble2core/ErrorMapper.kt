/*
 * Never returns normally. A BleUnexpectedResponseError is wrapped in UnexpectedContentException
 * and thrown, and any other throwable is rethrown unchanged.
 */
package com.rensabex.talsania.ble2core

import com.rensabex.talsania.atomble.BleUnexpectedResponseError
import com.rensabex.talsania.core.UnexpectedContentException

class ErrorMapper : (Throwable) -> Nothing {
    override operator fun invoke(
        it: Throwable
    ): Nothing {
        if (it is BleUnexpectedResponseError)
            throw UnexpectedContentException(it)
        throw it
    }
}
