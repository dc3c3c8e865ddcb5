package com.rensabex.talsania.obdazo

/**
 * Retries only connection errors that are not BleDisconnectedByPeer. With maxAttempts 3, a third
 * error makes size 3 and stops retrying. The error list must not be empty: last() throws.
 */
class RetryConnectInterceptor(private val maxAttempts: Int = 3) :
    RetryInterceptor(retryIf = { errors ->
        // check whether the last type of error is a connection error
        // but not the one that is thrown by other peer
        errors.last() is BleConnectionError &&
            errors.last() !is BleDisconnectedByPeer &&
            errors.size < maxAttempts
    })
