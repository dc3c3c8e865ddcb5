/*
 * Response matcher for ReadDeviceCommissioningInfo; it never inspects the bytes, so even an empty
 * array is let through.
 */
package com.rensabex.talsania.ble2core.internal.operations

// Accepts every response
object ReadDeviceCommissioningInfoFilter : (ByteArray) -> Boolean {
    override fun invoke(it: ByteArray): Boolean = true
}
