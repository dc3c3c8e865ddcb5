/*
 * Opens a GATT connection to a device address, checks its discovered services and hands the
 * connection to a caller's callback on the main-thread executor. acquire takes the shared lock in
 * locks, schedules a timeout that frees it, then runs connect on the background executor. After
 * connecting, services are discovered and, if the validator rejects them, refreshed and checked
 * once more. Every result or error passes through ReleasingCallback, which frees the shared lock
 * at most once and then runs the connection through CacheAdapter before calling onSuccess.
 */
package com.rensabex.talsania.obdazo.internal.gatt

import app.ble3.AddressLocks
import app.ble3.GattConnector2
import app.bluetooth.BleResultForwarder
import com.rensabex.talsania.obdazo.BleConnectionError
import com.rensabex.talsania.obdazo.BleError
import com.rensabex.talsania.obdazo.ConnectionTransform
import app.ble.device.ConnectionState
import app.ble.device.GattService
import app.ble.device.OperationCallback
import app.logging.logDebug
import app.logging.logErrorDefault
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class GattInitializer(
    val allocation: GattConnector2,
    val connectionAdapter: ConnectionTransform,
    val locks: AddressLocks,
    val locksEnabled: Boolean,
    private val mainThreadExecutor: Executor,
    private val connectTimeout: Long,
    private val executor: Executor,
    private val executorService: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor()

) {

    /**
     * Decides whether a connection goes through the ConnectionTransform or is passed back
     * unchanged, serialising that choice per device address when locksEnabled is true.
     */
    private inner class CacheAdapter(private val real: ConnectionTransform) {

        fun adapt(
            connection: ConnectionState,
            discoverServices: Boolean
        ): ConnectionState {
            // Without per-address locks, only the discoverServices flag matters and a disconnected
            // connection is still returned as is.
            if (!locksEnabled) {
                return if (discoverServices) {
                    real.transform(connection)
                } else {
                    connection
                }
            }


            // The semaphore lookup is synchronized on this adapter so that concurrent callers see
            // one locks.semaphoreFor call at a time.
            val addressLock = synchronized(this) {
                locks.semaphoreFor(
                    connection.gatt.device.macAddress,
                    discoverServices
                )
            }

            try {
                addressLock.acquireUninterruptibly()
                logDebug(this, "Adapt required [cache ${discoverServices}; adopted ${connection.isConnected}]")
                // With locks, a connection is also transformed when it is not connected, even if
                // discoverServices is false.
                if (discoverServices || !connection.isConnected) {
                    logErrorDefault(Throwable())
                    return real.transform(connection)
                }
                return connection
            } finally {
                // The finally block releases the per-address semaphore whether transform returns
                // or throws.
                addressLock.release()
            }
        }

    }

    /**
     * Both the timeout task and the callback paths try to release the shared lock; compareAndSet
     * lets only the first caller release it, so the permit is returned once per acquire.
     */
    private fun releaseLock(ab: AtomicBoolean) {
        if (ab.compareAndSet(false, true)) {
            locks.lock.release()
        }
    }

    private val adapter = CacheAdapter(connectionAdapter)

    @Synchronized
    fun acquire(
        deviceAddress: String,
        validator: (List<GattService>) -> Boolean,
        callback: OperationCallback
    ) {
        // One flag per acquire call, shared by the timeout task and ReleasingCallback so that they
        // agree on who frees the lock.
        val ab = AtomicBoolean(false)
        val releasingCallback =
            ReleasingCallback(ab, callback)
        locks.lock.acquireUninterruptibly()
        // Releases the shared lock if it is still held once the timeout elapses
        executorService.schedule(
            {
                if (ab.compareAndSet(false, true)) {
                    locks.lock.release()
                }
            },
            connectTimeout,
            TimeUnit.MILLISECONDS
        )
        // The pair's first element holds the connection and its gatt, and the second is the flag
        // later given to CacheAdapter as discoverServices.
        executor.execute {
            allocation
                .connect(
                    deviceAddress,
                    BleResultForwarder<Pair<ConnectionState, Boolean>>(
                        { connection ->
                            val gatt = connection.first.gatt

                            gatt.discoverServices(
                                BleResultForwarder(
                                    { services: List<GattService> ->
                                        val servicesValid = validator(services)
                                        if (servicesValid) {
                                            releasingCallback.deliverResult(connection)
                                        } else {
                                            // The validator gets a second chance on refreshed
                                            // services; only if that fails too is the connection
                                            // closed with an error.
                                            gatt.refreshServices(
                                                BleResultForwarder(
                                                    { refreshed: List<GattService> ->
                                                        if (validator(refreshed)) {
                                                            releasingCallback.deliverResult(
                                                                connection
                                                            )
                                                        } else {
                                                            // Closing gatt before reporting means no GATT object
                                                            // is left open on a validation, discovery or refresh
                                                            // failure. A connect error has no gatt to close.
                                                            gatt.close()
                                                            releasingCallback.onError(
                                                                BleConnectionError(
                                                                    message = "Cannot discover services."
                                                                )
                                                            )
                                                        }
                                                    },
                                                    { error: BleError ->
                                                        gatt.close()
                                                        releasingCallback.onError(error)
                                                    })
                                            )
                                        }
                                    },
                                    { error: BleError ->
                                        gatt.close()
                                        releasingCallback.onError(error)
                                    }
                                )
                            )
                        },
                        { error: BleError ->
                            releasingCallback.onError(
                                error
                            )
                        }
                    )
                )
        }
    }


    /**
     * Wraps the caller's callback so that every outcome frees the shared lock first and then
     * reaches the caller on mainThreadExecutor.
     */
    inner class ReleasingCallback(
        private val ab: AtomicBoolean,
        private val callback: OperationCallback
    ) : OperationCallback {
        override fun onError(error: BleError) {
            releaseLock(ab)
            mainThreadExecutor.execute { callback.onError(error) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(value: Any?) {
            // Assumes the connector always delivers a Pair of ConnectionState and Boolean; any
            // other value fails the cast.
            deliverResult(value as Pair<ConnectionState, Boolean>)
        }

        fun deliverResult(value: Pair<ConnectionState, Boolean>) {
            // The lock is freed before the adapter runs, so a slow transform on the main thread
            // does not hold up the next acquire.
            releaseLock(ab)
            mainThreadExecutor.execute {
                val adapted = try {
                    adapter.adapt(
                        value.first,
                        value.second
                    )
                } catch (e: Throwable) {
                    // A BleError thrown by the adapter is passed on unchanged, and any other
                    // Throwable is wrapped in a new BleError with that cause.
                    callback.onError(e as? BleError ?: BleError("Connection adapter threw!", e))
                    return@execute
                }
                callback.onSuccess(adapted)
            }

        }
    }

}
