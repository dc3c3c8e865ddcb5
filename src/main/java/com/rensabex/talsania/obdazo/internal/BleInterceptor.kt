/*
 * Runs the final step of the interceptor chain for BLE work: each operation builds one GATT task,
 * scanner or disconnector, starts it with the caller's callback, and records it so that cancelAll
 * can stop it later. All entry points and cancelAll are synchronized on the instance, and each
 * entry point checks the canceled flag first, so once cancelAll has run every later request
 * returns without starting a task. The nested Chain walks an interceptor list by index and carries
 * a connection state and a cancel hook, both shared with any copies made from it.
 */
package com.rensabex.talsania.obdazo.internal

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.ConnectionState
import app.ble.device.GattOperationCallback
import app.ble.device.Logger
import app.ble.device.OperationCallback
import app.ble.device.ScanResultCallback
import app.ble.device.Timeout
import app.ble.discovery.LeScanner
import app.ble.discovery.ScanCoordinator
import app.ble.write.CharacteristicWriter
import app.ble3.CancelableRequest
import app.ble3.Cancellable
import app.ble4.GattDisconnector
import com.rensabex.talsania.obdazo.DiscoveryRequest
import com.rensabex.talsania.obdazo.Interceptor
import com.rensabex.talsania.obdazo.internal.gatt.GattInitializer
import com.rensabex.talsania.obdazo.internal.gatt.tasks.CharacteristicObserveTask
import com.rensabex.talsania.obdazo.internal.gatt.tasks.CharacteristicReadTask
import com.rensabex.talsania.obdazo.internal.gatt.tasks.CharacteristicWriteTask
import com.rensabex.talsania.obdazo.internal.gatt.tasks.CharacteristicWriteWithoutAckTask
import com.rensabex.talsania.obdazo.internal.gatt.tasks.ConnectTask
import com.rensabex.talsania.obdazo.internal.gatt.tasks.ReadMtuTask
import com.rensabex.talsania.obdazo.internal.gatt.tasks.RequestMtuTask

class BleInterceptor(
        private val gattInitializer: GattInitializer,
        private val periodicalDiscoveryService: ScanCoordinator,
        private val logger: Logger
) : Interceptor {
    /**
     * Holds every task started by this instance, of mixed types; entries are removed only by
     * cancelAll, which clears the list after stopping them.
     */
    private val pendingTasks: MutableList<Any> = ArrayList(1)
    /**
     * Set by cancelAll and never reset, so a canceled interceptor stays unusable for the rest of
     * its life.
     */
    private var canceled = false

    @Synchronized
    override fun disconnect(chain: Interceptor.Chain, device: BluetoothDevice2, callback: OperationCallback) {
        // A canceled interceptor drops the request silently, so the callback is never invoked for
        // this request.
        if (canceled) {
            return
        }
        // Unlike the other operations, disconnect starts its work through disconnect(callback)
        // rather than enqueue.
        val task = GattDisconnector(gattInitializer.allocation.pool, device)
        task.disconnect(callback)
        pendingTasks.add(task)
    }

    @Synchronized
    override fun startDiscovery(chain: Interceptor.Chain, request: DiscoveryRequest, listener: ScanResultCallback) {
        if (canceled) {
            return
        }

        // The scanner is built from the request and the scan coordinator and is stored so that
        // cancelAll can call stop on it.
        val task = LeScanner(logger, periodicalDiscoveryService, request)
        task.start(listener)
        pendingTasks.add(task)
    }

    @Synchronized
    override fun requestMtu(chain: Interceptor.Chain, device: BluetoothDevice2, mtu: Int, callback: OperationCallback) {
        if (canceled) {
            return
        }
        val task = RequestMtuTask(gattInitializer, device, mtu)
        // The task is recorded only after enqueue returns, so a task that completes synchronously
        // still stays in pendingTasks until cancelAll.
        task.enqueue(callback)
        pendingTasks.add(task)
    }

    @Synchronized
    override fun readCharacteristic(chain: Interceptor.Chain, device: BluetoothDevice2,
                                    characteristicSpec: BluetoothCharacteristicSpec, callback: OperationCallback) {
        if (canceled) {
            return
        }
        val task = CharacteristicReadTask(gattInitializer, device, characteristicSpec)
        task.enqueue(callback)
        pendingTasks.add(task)
    }

    @Synchronized
    override fun writeCharacteristic(chain: Interceptor.Chain, device: BluetoothDevice2,
                                     characteristicSpec: BluetoothCharacteristicSpec, value: ByteArray, callback: OperationCallback) {
        if (canceled) {
            return
        }
        val task = CharacteristicWriteTask(gattInitializer, device, characteristicSpec, CharacteristicWriter(value))
        task.enqueue(callback)
        pendingTasks.add(task)
    }

    @Synchronized
    override fun connect(chain: Interceptor.Chain, device: BluetoothDevice2, callback: OperationCallback) {
        if (canceled) {
            return
        }
        val task = ConnectTask(gattInitializer, device)
        task.enqueue(callback)
        pendingTasks.add(task)
    }

    @Synchronized
    override fun writeCharacteristicWithoutResponse(chain: Interceptor.Chain, device: BluetoothDevice2,
                                                    characteristicSpec: BluetoothCharacteristicSpec, value: ByteArray, callback: OperationCallback) {
        if (canceled) {
            return
        }
        val task = CharacteristicWriteWithoutAckTask(gattInitializer, device, characteristicSpec, CharacteristicWriter(value))
        task.enqueue(callback)
        pendingTasks.add(task)
    }

    @Synchronized
    override fun subscribeCharacteristic(chain: Interceptor.Chain, device: BluetoothDevice2, characteristicSpec: BluetoothCharacteristicSpec, listener: GattOperationCallback) {
        if (canceled) {
            return
        }
        val task = CharacteristicObserveTask(gattInitializer, device, characteristicSpec)
        task.enqueue(listener)
        pendingTasks.add(task)
    }

    @Synchronized
    override fun readMtu(chain: Interceptor.Chain, device: BluetoothDevice2, callback: OperationCallback) {
        if (canceled) {
            return
        }
        val task = ReadMtuTask(gattInitializer, device)
        task.enqueue(callback)
        pendingTasks.add(task)
    }

    // Stops every pending task and rejects any task submitted afterwards.
    @Synchronized
    fun cancelAll() {
        canceled = true
        // Each entry is stopped by the first type it matches, checked in the order Cancellable,
        // CancelableRequest, LeScanner; an entry matching none of them is dropped without being
        // stopped.
        pendingTasks.forEach {
            if (it is Cancellable) {
                it.cancel()
            } else if (it is CancelableRequest) {
                it.cancel()
            } else if (it is LeScanner) {
                it.stop()
            }
        }
        // Clearing after the loop drops references to the stopped tasks, and the canceled flag
        // keeps the list from filling again.
        pendingTasks.clear()
    }

    /**
     * Steps through a shared interceptor list, handing out the following interceptor on each call
     * to next; copies start from the current position with a new timeout.
     */
    class Chain private constructor(
            private val interceptors: List<Interceptor>,
            private val timeout: Timeout,
            private val state: ChainState
    ) : Interceptor.Chain {
        /**
         * Position of the next interceptor to return; it only grows, so calling next past the end
         * of the list throws IndexOutOfBoundsException.
         */
        private var index: Int = 0
        /**
         * Accumulates the cancel hooks passed to copy; it starts as a no-op.
         */
        private var onCancel: () -> Unit = {}

        /**
         * A fresh chain gets its own ChainState, while copies reuse the state of the chain they
         * came from.
         */
        constructor(interceptors: List<Interceptor>, timeout: Timeout) :
                this(interceptors, timeout, ChainState())

        override val request: Timeout get() = timeout

        /**
         * Read from the shared state, so a connection set through any copy is visible here too.
         */
        override val connection: ConnectionState? get() = state.connection

        fun runOnCancel() = onCancel()

        fun setConnection(connection: ConnectionState?) {
            state.connection = connection
        }

        override fun next(): Interceptor {
            // The post-increment returns the current entry, for example with index 2 it returns
            // interceptors[2] and leaves index at 3 for the next call.
            return interceptors[index++]
        }

        override fun copy(timeout: Timeout, onCancel: () -> Unit): Interceptor.Chain {
            return Chain(interceptors, timeout, state).also {
                // Starting the copy at this chain's index lets an interceptor continue the chain
                // under a new timeout; after this the two indexes advance independently.
                it.index = index

                // The cancel hook is registered on this chain, so cancelling it also runs the copy's hook.
                val oldOnCancel = this.onCancel
                // Wrapping the previous hook keeps earlier registrations, so runOnCancel runs all
                // hooks in the order they were added.
                this.onCancel = {
                    oldOnCancel()
                    onCancel()
                }
            }
        }

        /**
         * Mutable holder shared by a chain and all of its copies, so a connection set on one
         * survives copying.
         */
        data class ChainState(var connection: ConnectionState? = null) {
            override fun toString(): String = "State(connnection=$connection)"
        }
    }
}
