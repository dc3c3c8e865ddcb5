/*
 * Logs each BLE operation that passes through an interceptor chain. Every overridden call forwards
 * to chain.next() with the same arguments, but swaps in a callback that records the outcome before
 * handing it to the caller's callback. Logging never runs inline: logText turns text into bytes,
 * logBytes turns a characteristic spec into a label, and both queue writeLog on the executor,
 * which builds a multi-line entry and emits it under the given tag. Connect and disconnect entries
 * carry elapsed time. Reads and notifications are marked as incoming, while writes and MTU
 * requests are marked as outgoing.
 */
package com.rensabex.talsania.ble2core.internal.logger

import app.ble.device.Advertisement
import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.ConnectionState
import app.ble.device.GattOperationCallback
import app.ble.device.OperationCallback
import app.ble.device.ScanResultCallback
import app.logging.logDebugTagged
import com.rensabex.talsania.core.utils.toColonHexString
import com.rensabex.talsania.obdazo.BleError
import com.rensabex.talsania.obdazo.DiscoveryRequest
import com.rensabex.talsania.obdazo.Interceptor
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The tag is attached to every entry. The executor runs all formatting and output, and the default
 * single-thread executor writes entries in the order they were queued.
 */
class TalsaNiaLoggerInterceptor
constructor(
    private val tag: String,
    private val skipDiscoveryLogging: Boolean = true,
    private val executor: Executor = Executors.newSingleThreadExecutor()
) : Interceptor {

    // Rendered as the arrow in an entry header: IN shows as <<< and OUT as >>>. Entries logged
    // without a direction pass null.
    private enum class Direction { OUT, IN }

    // Runs the logging callbacks before forwarding the result to the original callback.
    private fun <T> OperationCallback<T>.wrapCallback(
        onSuccessCallback: (value: T) -> Unit,
        onErrorCallback: (e: BleError) -> Unit
    ) = object : OperationCallback<T> {
        override fun onError(error: BleError) {
            onErrorCallback(error)
            this@wrapCallback.onError(error)
        }

        override fun onSuccess(value: T) {
            onSuccessCallback(value)
            this@wrapCallback.onSuccess(value)
        }
    }

    override fun disconnect(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        callback: OperationCallback<BluetoothDevice2>
    ) {
        // Captured before the operation is forwarded, so both callbacks can report elapsed time.
        // For example, a start at 1000 ms and a success at 1250 ms logs "Disconnected in 250 ms".
        val startedAt = System.currentTimeMillis()
        chain.next().disconnect(
            chain, device,
            callback.wrapCallback({
                val duration = System.currentTimeMillis() - startedAt
                logText("Disconnected in $duration ms", device)
            }, {
                val duration = System.currentTimeMillis() - startedAt
                logText("Error while disconnecting after $duration ms", device, error = it)
            })
        )
    }

    override fun startDiscovery(
        chain: Interceptor.Chain,
        request: DiscoveryRequest,
        listener: ScanResultCallback
    ) {
        // By default the caller's listener is passed through unchanged, so discovery adds neither
        // a wrapper nor log entries.
        if (skipDiscoveryLogging) {
            chain.next().startDiscovery(chain, request, listener)
        } else {
            chain.next().startDiscovery(chain, request, object : ScanResultCallback {
                override fun onError(error: BleError) {
                    // A null error message is logged as empty text. The stack trace still appears,
                    // because the error itself is passed along.
                    logText(error.message ?: "", error = error)
                    listener.onError(error)
                }

                override fun onSuccess(advertisements: List<Advertisement>) {
                    // Devices without a name are listed by MAC address. The list prints in
                    // Kotlin's bracketed, comma-separated form.
                    val deviceNames = advertisements.map { advertisement ->
                        advertisement.deviceName ?: advertisement.macAddress
                    }
                    logText("Discovered $deviceNames")
                    listener.onSuccess(advertisements)
                }
            })
        }
    }

    override fun requestMtu(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        mtu: Int,
        callback: OperationCallback<Int>
    ) {
        chain.next().requestMtu(
            chain, device, mtu,
            callback.wrapCallback({
                // The success value is the MTU reported back by the lower layer, which may differ
                // from the requested mtu. The error entry shows the requested value instead.
                logText("MTU: $it", device, direction = Direction.OUT)
            }, {
                logText("MTU $mtu: ${it.message}", device, direction = Direction.OUT, error = it)
            })
        )
    }

    override fun readCharacteristic(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        characteristicSpec: BluetoothCharacteristicSpec,
        callback: OperationCallback<ByteArray>
    ) {
        chain.next().readCharacteristic(
            chain, device, characteristicSpec,
            callback.wrapCallback({
                // Read results are logged as incoming bytes, labelled with the service and
                // characteristic UUIDs.
                logBytes(it, device, direction = Direction.IN, label = characteristicSpec)
            }, {
                logText(
                    "Error while reading characteristic",
                    device,
                    direction = Direction.IN,
                    label = characteristicSpec,
                    error = it
                )
            })
        )
    }

    override fun writeCharacteristicWithoutAck(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        characteristicSpec: BluetoothCharacteristicSpec,
        value: ByteArray,
        callback: OperationCallback<ByteArray>
    ) {
        chain.next().writeCharacteristicWithoutAck(
            chain, device, characteristicSpec, value,
            callback.wrapCallback({
                // Success logs the bytes handed back by the lower layer. An error has no result,
                // so the value the caller tried to write is logged along with the error.
                logBytes(it, device, direction = Direction.OUT, label = characteristicSpec)
            }, {
                logBytes(value, device, direction = Direction.OUT, label = characteristicSpec, error = it)
            })
        )
    }

    override fun connect(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        callback: OperationCallback<ConnectionState>
    ) {
        val startedAt = System.currentTimeMillis()
        chain.next().connect(chain, device,
            callback.wrapCallback({
                val duration = System.currentTimeMillis() - startedAt
                logText("Connection acquired in $duration ms", device)
            }, {
                val duration = System.currentTimeMillis() - startedAt
                logText("Error while connecting after $duration ms", device, error = it)
            })
        )
    }

    override fun writeCharacteristic(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        characteristicSpec: BluetoothCharacteristicSpec,
        value: ByteArray,
        callback: OperationCallback<ByteArray>
    ) {
        // Uses the same logging as writeCharacteristicWithoutAck; only the forwarded call differs.
        chain.next().writeCharacteristic(
            chain, device, characteristicSpec, value,
            callback.wrapCallback({
                logBytes(it, device, direction = Direction.OUT, label = characteristicSpec)
            }, {
                logBytes(value, device, direction = Direction.OUT, label = characteristicSpec, error = it)
            })
        )
    }

    override fun subscribeCharacteristic(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        characteristicSpec: BluetoothCharacteristicSpec,
        listener: GattOperationCallback
    ) {
        chain.next().subscribeCharacteristic(
            chain,
            device,
            characteristicSpec,
            object : GattOperationCallback {
                // Subscription success and cancellation are forwarded without logging. Only errors
                // and notified values produce entries.
                override fun onSuccess() = listener.onSuccess()

                override fun onError(error: BleError) {
                    logText(
                        "Error ${error.message}",
                        device,
                        direction = Direction.IN,
                        error = error
                    )
                    listener.onError(error)
                }

                override fun onValue(value: ByteArray) {
                    // Each notification is logged as incoming bytes without a characteristic
                    // label. Entries from different subscriptions on one device can therefore be
                    // told apart only by their content.
                    logBytes(value, device, direction = Direction.IN)
                    listener.onValue(value)
                }

                override fun onCancel() = listener.onCancel()
            }
        )
    }

    override fun readMtu(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        callback: OperationCallback<Int>
    ) {
        chain.next().readMtu(
            chain, device,
            callback.wrapCallback({
                logText("MTU: $it", device, direction = Direction.IN)
            }, {
                logText("MTU error: ${it.message}", device, direction = Direction.IN, error = it)
            })
        )
    }

    // Text goes through the byte path, so the entry shows it both decoded and as a hex dump. Calls
    // that give no label resolve to this overload, because the other one requires a
    // BluetoothCharacteristicSpec.
    private fun logText(
        text: String,
        bluetoothDevice: BluetoothDevice2? = null,
        error: BleError? = null,
        direction: Direction? = null,
        label: String? = null
    ) = logBytes(text.toByteArray(), bluetoothDevice, error, direction, label)

    private fun logText(
        text: String,
        device: BluetoothDevice2? = null,
        error: BleError? = null,
        direction: Direction? = null,
        label: BluetoothCharacteristicSpec
    ) = logBytes(text.toByteArray(), device, error, direction, label)

    // Only the enqueue happens on the calling thread. writeLog runs later on the executor, so its
    // timestamp marks when the task runs, not when the callback fired.
    private fun logBytes(
        content: ByteArray,
        bluetoothDevice: BluetoothDevice2? = null,
        error: BleError? = null,
        direction: Direction? = null,
        label: String? = null
    ) = executor.execute { writeLog(bluetoothDevice, direction, error, this, label, content) }

    // Builds the label as the service UUID, a dot, then the characteristic UUID, and delegates to
    // the String overload.
    private fun logBytes(
        content: ByteArray,
        bluetoothDevice: BluetoothDevice2? = null,
        error: BleError? = null,
        direction: Direction? = null,
        label: BluetoothCharacteristicSpec
    ) = logBytes(
        content,
        bluetoothDevice,
        error,
        direction,
        "${label.service.uuid}.${label.uuid}"
    )

    private companion object {
        // SimpleDateFormat holds mutable state, so each executor thread gets its own instance.
        // Locale.US keeps digits and separators the same whatever the device locale.
        val dateFormat = object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
        }

        fun writeLog(
            device: BluetoothDevice2?,
            direction: Direction?,
            error: BleError?,
            interceptor: TalsaNiaLoggerInterceptor,
            label: String?,
            content: ByteArray
        ) {
            val timestamp = dateFormat.get()?.format(Date(System.currentTimeMillis()))
            // A null direction yields a null arrow, which joinToString below writes as the text
            // null.
            val byteDirection = when (direction) {
                Direction.IN -> "<<<"
                Direction.OUT -> ">>>"
                null -> null
            }
            // An entry's lines, in order: a header with the timestamp, the arrow and the device
            // name or MAC; the label; the content decoded with the platform charset; the same
            // bytes as colon-separated hex; the error message and stack trace; and a single space
            // that ends the entry with a spacer line. joinToString writes null elements as the
            // text null, both inside the header and as whole lines.
            val format = listOf(
                listOf(timestamp, byteDirection, device?.name ?: device?.macAddress)
                    .joinToString(" "),
                label,
                String(content),
                toColonHexString(content),
                error?.run {
                    // The stack trace is written into a string, so it becomes part of this single
                    // log message.
                    val stringWriter = StringWriter()
                    printStackTrace(PrintWriter(stringWriter))
                    "$message${System.lineSeparator()}$stringWriter"
                },
                " "
            )
            // logDebugTagged is called on the interceptor with its own tag, so every entry from
            // one instance shares that tag.
            interceptor.logDebugTagged(interceptor.tag, format.joinToString(System.lineSeparator()))
        }
    }
}
