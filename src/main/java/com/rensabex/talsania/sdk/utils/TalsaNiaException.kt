/*
 * Sealed exception carrying an error code; its one subtype marks a zone removal that only partly
 * succeeded.
 */
package com.rensabex.talsania.sdk.utils

sealed class TalsaNiaException(
    val errorCode: TalsaNiaErrorCode,
    cause: Throwable
) : Exception(cause) {
    class ZoneRemovalPartial(cause: Throwable) : TalsaNiaException(
        errorCode = TalsaNiaErrorCode.ZONE_REMOVAL_PARTIAL_ERROR,
        cause = cause
    )
}
