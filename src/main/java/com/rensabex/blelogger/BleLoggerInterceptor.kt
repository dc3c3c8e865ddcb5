/*
 * Wraps each BLE operation of an interceptor chain so its outcome and elapsed time are logged,
 * while every call still goes to chain.next() and every result still reaches the original callback
 * or listener. Connect, disconnect, read, both kinds of write and notification observing each
 * record a start time. They then pass on a ForwardingCallback or an anonymous listener whose hooks
 * build a message before forwarding the result. Messages travel logMessage → logAsync → executor →
 * writeLog, which builds a BleChunk for logSink and then calls logCleaner. MTU requests and
 * service discovery are forwarded without logging, and scanning is logged only when
 * passThroughDiscovery is false.
 */
package com.rensabex.blelogger

import android.content.Context
import app.ble.device.Advertisement
import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.ConnectionState
import app.ble.device.GattOperationCallback
import app.ble.device.OperationCallback
import app.ble.device.ScanResultCallback
import app.logging.logErrorDefault
import ble.logger.BleChunk
import com.rensabex.blelogger.internal.ContentProviderLogWriter
import com.rensabex.blelogger.internal.OldLogDeleter
import com.rensabex.talsania.obdazo.BleError
import com.rensabex.talsania.obdazo.DiscoveryRequest
import com.rensabex.talsania.obdazo.Interceptor
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import notification.AppNavigation
import notification.DeviceSelection

/**
 * [Interceptor] that logs BLE operations together with their timings.
 *
 * @param context The context used to create the log writer and the log deleter.
 * @param passThroughDiscovery If true, discovery results are passed through without logging.
 * Otherwise the listener set by the library consumer is wrapped for logging.
 * @param executor The [Executor] used for the background threading of the logging.  Defaults to
 * [Executors.newSingleThreadExecutor].
 */
class BleLoggerInterceptor(
    context: Context,
    private val passThroughDiscovery: Boolean = true,
    private val executor: Executor = Executors.newSingleThreadExecutor()
) : Interceptor {

    /**
     * Receives every BleChunk built in writeLog; it is backed by a ContentProviderLogWriter for
     * the same context.
     */
    private val logSink: DeviceSelection = AppNavigation(
        context,
        ContentProviderLogWriter(context)
    )

    /**
     * Built with an age of TimeUnit.DAYS.toMillis(1) = 86,400,000 ms; deleteExpired is called
     * after every chunk written, so cleanup runs on the logging executor rather than on a
     * schedule.
     */
    private val logCleaner: OldLogDeleter = OldLogDeleter(
        context,
        TimeUnit.DAYS.toMillis(1L)
    )

    override fun disconnect(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        callback: OperationCallback<BluetoothDevice2>
    ) {
        // Taken before the call is forwarded, so the hooks measure from request to callback: a
        // start of 1,000 and a callback at 1,250 logs 250 ms.
        var startTime = System.currentTimeMillis()
        // Inside these lambdas this is the interceptor itself, so logMessage needs no qualified
        // this, unlike in the anonymous objects further down.
        chain.next().disconnect(
            chain,
            device,
            wrapCallback(
                callback,
                { logMessage(this, "Disconnected in ${System.currentTimeMillis() - startTime} ms", device) },
                { logMessage(this, "Error while disconnecting after ${System.currentTimeMillis() - startTime} ms", device) }
            )
        )
    }

    override fun startDiscovery(
        chain: Interceptor.Chain,
        request: DiscoveryRequest,
        listener: ScanResultCallback
    ) {
        // With the default true, the consumer's listener goes to the next interceptor unchanged
        // and nothing about scanning is logged.
        if (passThroughDiscovery) {
            chain.next().startDiscovery(chain, request, listener)
        } else {
            chain.next().startDiscovery(
                chain,
                request,
                object : ScanResultCallback {
                    override fun onError(error: BleError) {
                        // A null error message is logged as an empty string; scan logs pass no
                        // device, so the chunk has a null MAC and name.
                        logMessage(this@BleLoggerInterceptor, error.message ?: "", null)
                        listener.onError(error)
                    }

                    override fun onSuccess(advertisements: List<Advertisement>) {
                        // Each advertisement is shown by its device name, falling back to its MAC
                        // address when the name is null; an empty list logs Discovered [].
                        logMessage(this@BleLoggerInterceptor, "Discovered ${advertisements.map { it.deviceName ?: it.macAddress }}", null)
                        listener.onSuccess(advertisements)
                    }
                }
            )
        }
    }

    override fun requestMtu(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        mtu: Int,
        callback: OperationCallback<Int>
    ) {
        // Forwarded with no timing or logging; the caller's callback is passed straight through.
        chain.next().requestMtu(
            chain,
            device,
            mtu,
            callback
        )
    }

    override fun readCharacteristic(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        characteristicSpec: BluetoothCharacteristicSpec,
        callback: OperationCallback<ByteArray>
    ) {
        // Read only when a hook fires, so the elapsed time covers the whole round trip through the
        // rest of the chain.
        var startTime = System.currentTimeMillis()
        chain.next().readCharacteristic(
            chain,
            device,
            characteristicSpec,
            wrapCallback(
                callback,
                {
                    // The bytes are decoded as UTF-8 text by String(ByteArray), so binary payloads
                    // may show replacement characters; unlike the writes, no hex form is logged.
                    logMessage(
                        this,
                        """Read characteristic:
                            |   ${String(it)}
                            |   ${System.currentTimeMillis() - startTime} ms
                        """.trimMargin(),
                        device
                    )
                },
                {
                    // Only the error message and elapsed time are recorded; the characteristic is
                    // not part of the text.
                    logMessage(
                        this,
                        """Read characteristic error:
                            |   ${it.message}
                            |   ${System.currentTimeMillis() - startTime} ms
                        """.trimMargin(),
                        device
                    )
                }
            )
        )
    }

    override fun writeCharacteristicWithoutAck(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        characteristicSpec: BluetoothCharacteristicSpec,
        value: ByteArray,
        callback: OperationCallback<ByteArray>
    ) {
        var startTime = System.currentTimeMillis()
        chain.next().writeCharacteristicWithoutAck(
            chain,
            device,
            characteristicSpec,
            value,
            wrapCallback(
                callback,
                {
                    // Logs the array passed to onSuccess, both as text and as colon-separated hex:
                    // the bytes 0x48 0x69 become Hi and 48:69.
                    logMessage(
                        this,
                        """Write characteristic without ack:
                            |   ${String(it)}
                            |   ${it.joinToString(":") { String.format("%02x", it) }}
                            |   ${System.currentTimeMillis() - startTime} ms
                        """.trimMargin(),
                        device
                    )
                },
                {
                    // Uses the same heading as writeCharacteristic's error message, so the two
                    // write modes look alike in the log when they fail.
                    logMessage(
                        this,
                        """Write characteristic error:
                            |   ${it.message}
                            |   ${System.currentTimeMillis() - startTime} ms
                        """.trimMargin(),
                        device
                    )
                }
            )
        )
    }

    override fun connect(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        callback: OperationCallback<ConnectionState>
    ) {
        var startTime = System.currentTimeMillis()
        // The success hook logs whichever ConnectionState is delivered; the state value is not
        // part of the message.
        chain.next().connect(
            chain,
            device,
            wrapCallback(
                callback,
                { logMessage(this, "Connection acquired in ${System.currentTimeMillis() - startTime} ms", device) },
                { logMessage(this, "Error while connecting after ${System.currentTimeMillis() - startTime} ms", device) }
            )
        )
    }

    override fun writeCharacteristic(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        characteristicSpec: BluetoothCharacteristicSpec,
        value: ByteArray,
        callback: OperationCallback<ByteArray>
    ) {
        var startTime = System.currentTimeMillis()
        chain.next().writeCharacteristic(
            chain,
            device,
            characteristicSpec,
            value,
            wrapCallback(
                callback,
                {
                    logMessage(
                        this,
                        """Write characteristic:
                            |   ${String(it)}
                            |   ${it.joinToString(":") { String.format("%02x", it) }}
                            |   ${System.currentTimeMillis() - startTime} ms
                        """.trimMargin(),
                        device
                    )
                },
                {
                    // The success hook formats the callback's value, but this error hook builds
                    // its text from the value that was sent, since a failure delivers no bytes.
                    logMessage(
                        this,
                        """Write characteristic error:
                            |   ${String(value)}
                            |   ${value.joinToString(":") { String.format("%02x", it) }}
                            |   ${it.message}
                            |   ${System.currentTimeMillis() - startTime} ms
                        """.trimMargin(),
                        device
                    )
                }
            )
        )
    }

    override fun observeCharacteristic(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        characteristicSpec: BluetoothCharacteristicSpec,
        listener: GattOperationCallback
    ) {
        // One start time covers the whole subscription, so each notification's elapsed time counts
        // from when observing began, not from the previous notification.
        var startTime = System.currentTimeMillis()
        chain.next().observeCharacteristic(
            chain,
            device,
            characteristicSpec,
            object : GattOperationCallback {
                override fun onError(error: BleError) {
                    // Called before the message is queued, in addition to it.
                    error.logErrorDefault()
                    logMessage(
                        this@BleLoggerInterceptor,
                        """Notification observing error:
                        |   ${error.message}
                        |   ${System.currentTimeMillis() - startTime} ms
                        """.trimMargin(),
                        device
                    )
                    listener.onError(error)
                }

                override fun onSuccess() {
                    logMessage(
                        this@BleLoggerInterceptor,
                        """Unsubscribed from notifications:
                            |   ${System.currentTimeMillis() - startTime} ms
                        """.trimMargin(),
                        device
                    )
                    listener.onSuccess()
                }

                override fun onValue(value: ByteArray) {
                    logMessage(
                        this@BleLoggerInterceptor,
                        """New notification:
                        |   ${String(value)}
                        |   ${value.joinToString(":") { String.format("%02x", it) }}
                        |   ${System.currentTimeMillis() - startTime} ms
                        """.trimMargin(),
                        device
                    )
                    // Each handler here logs first and then forwards; because logMessage only
                    // queues work on the executor, the listener is not held up by the write
                    // itself.
                    listener.onValue(value)
                }

                override fun onCancel() {
                    logMessage(
                        this@BleLoggerInterceptor,
                        """Subscribed to notifications:
                            |   ${System.currentTimeMillis() - startTime} ms
                        """.trimMargin(),
                        device
                    )
                    listener.onCancel()
                }
            }
        )
    }

    override fun discoverServices(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        callback: OperationCallback<Unit>
    ) {
        // Passed through unlogged, like requestMtu.
        chain.next().discoverServices(
            chain, device, callback
        )
    }

    /**
     * Hands the write to the executor so the thread delivering the BLE result never waits for the
     * content provider; with the default single-thread executor, chunks are written one at a time
     * in the order they were queued.
     */
    private fun logAsync(content: String, device: BluetoothDevice2?) {
        executor.execute {
            writeLog(this, device, content)
        }
    }

    /**
     * Builds the proxy that lets each operation attach a success hook and an error hook while the
     * caller's callback still receives every result.
     */
    private fun <T> wrapCallback(
        callback: OperationCallback<T>,
        onSuccessHook: (T) -> Unit,
        onErrorHook: (BleError) -> Unit
    ): OperationCallback<T> {
        return ForwardingCallback(onSuccessHook, callback, onErrorHook)
    }

    /**
     * For both outcomes the hook runs first and the result is then forwarded, so the log request
     * is queued before the consumer sees the result.
     */
    private class ForwardingCallback<T>(
        private val onSuccessHook: (T) -> Unit,
        private val callback: OperationCallback<T>,
        private val onErrorHook: (BleError) -> Unit
    ) : OperationCallback<T> {

        override fun onError(error: BleError) {
            onErrorHook.invoke(error)
            callback.onError(error)
        }

        override fun onSuccess(value: T) {
            onSuccessHook.invoke(value)
            callback.onSuccess(value)
        }
    }

    /**
     * These helpers take the interceptor as an explicit argument, which lets the anonymous
     * callbacks reach the private logAsync, logSink and logCleaner.
     */
    private companion object {

        fun logMessage(
            interceptor: BleLoggerInterceptor,
            content: String,
            device: BluetoothDevice2?
        ) {
            interceptor.logAsync(content, device)
        }

        fun writeLog(
            interceptor: BleLoggerInterceptor,
            device: BluetoothDevice2?,
            microContent: String
        ) {
            // The timestamp is taken when the executor runs this, so it can trail the BLE event by
            // the time spent in the queue; a null device gives a null MAC and name, and the text
            // is stored as UTF-8 bytes.
            interceptor.logSink.writeChunk(
                BleChunk(
                    System.currentTimeMillis(),
                    device?.macAddress,
                    device?.name,
                    microContent.toByteArray()
                )
            )
            // Runs after every chunk, so each logged message also triggers a deleteExpired pass
            // with the one-day age given at construction.
            interceptor.logCleaner.deleteExpired()
        }
    }
}
