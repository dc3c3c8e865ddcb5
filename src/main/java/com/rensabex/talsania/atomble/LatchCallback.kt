/*
 * Lets a thread block on an asynchronous call: success stores the array in the shared reference,
 * and either outcome counts the latch down once.
 */
package com.rensabex.talsania.atomble

import com.rensabex.talsania.obdazo.BleError
import com.rensabex.talsania.core.Callback
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

class LatchCallback<T>(
    private val reference: AtomicReference<Array<CallResult<T>?>>,
    private val latch: CountDownLatch
) : Callback<Array<CallResult<T>?>> {
    /**
     * An error leaves the reference unset, so the waiter then reads null.
     */
    override fun onError(error: BleError) {
        latch.countDown()
    }

    override fun onSuccess(value: Array<CallResult<T>?>) {
        reference.set(value)
        latch.countDown()
    }
}
