/*
 * Records one inner call's outcome, success or failure, in its slot of the shared array. When no
 * slot is null any more, it hands the whole array to the outer callback, so errors never reach
 * that callback's onError.
 */
package com.rensabex.talsania.atomble

import com.rensabex.talsania.obdazo.BleError
import com.rensabex.talsania.core.Callback

class PartsCallback<T>(
    private val results: Array<CallResult<T>?>,
    private val index: Int,
    private val callback: Callback<Array<CallResult<T>?>>
) : Callback<T> {
    override fun onError(error: BleError) {
        results[index] = CallResult.Factory.failure(error)
        if (results.all { it != null }) {
            results.requireNoNulls()
            callback.onSuccess(results)
        }
    }

    override fun onSuccess(value: T) {
        results[index] = CallResult.Factory.success(value)
        if (results.all { it != null }) {
            results.requireNoNulls()
            callback.onSuccess(results)
        }
    }
}
