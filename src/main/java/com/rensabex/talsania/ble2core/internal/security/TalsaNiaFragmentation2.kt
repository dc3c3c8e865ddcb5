/*
 * Sits in an interceptor chain and changes characteristic traffic for one device link. Writes are
 * split into numbered fragments, encrypted one by one when the device's session is established,
 * and sent down the chain, while reads and notifications are decrypted on the way back. A write
 * runs in a request that blocks on each chain call in turn: it reads the MTU, may ask for a larger
 * one, builds fragments, then sends them in groups with retries. Subscriptions wrap the listener
 * so incoming fragments are decrypted, checked against the expected sequence number and joined
 * before the listener sees them. Connection, MTU and discovery calls go unchanged to a shared
 * forwarding interceptor.
 */
package com.rensabex.talsania.ble2core.internal.security

import app.ble.response.ByteBitOps.hasTopBitFlag
import app.ble.response.ByteBitOps.toLower6Bits
import app.ble.response.ByteBitOps.withBit6
import app.ble.response.ByteBitOps.withBit7
import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.GattOperationCallback
import app.ble.device.OperationCallback
import app.ble.device.Request
import app.ble.device.ScanResultCallback
import com.rensabex.talsania.atomble.Mock
import com.rensabex.talsania.core.utils.toColonHexString
import com.rensabex.talsania.obdazo.BleDisconnectedByPeer
import com.rensabex.talsania.obdazo.BleError
import com.rensabex.talsania.obdazo.DiscoveryRequest
import com.rensabex.talsania.obdazo.Interceptor
import kotlin.math.ceil
import kotlin.math.min
import app.logging.logDebug
import app.logging.logDebugTagged
import app.security.SecurityCipher
import app.security.SecurityUtils
import app.security.SessionParamsHolder
import app.security.SyncResultCallback

/**
 * Interceptor that splits outgoing characteristic writes into fragments, encrypts them while a
 * session is established, and decrypts and reassembles fragmented notifications.
 */
class TalsaNiaFragmentation2(
    private val security: SecurityCipher,
    private val chunkSize: Int,
    private val maxRetries: Int,
    encryptionEnable: Boolean,
    sessionParams: SessionParamsHolder,
) : Interceptor {
    /**
     * Taken straight from encryptionEnable. When true, writes go out as one piece and
     * notifications skip reassembly, but decryptIfEnabled is still called in both directions.
     */
    private val unfragmented = encryptionEnable
    /**
     * Looked up by device MAC to decide whether fragments are encrypted, and passed to the decrypt
     * helper in both callbacks.
     */
    private val sessionHolder = sessionParams


    companion object {
        /**
         * Shared by every instance through the companion object; only the pass-through overrides
         * at the end of the class use it.
         */
        private val defaultInterceptor = Interceptor.ForwardingInterceptor()
    }

    /**
     * Wraps a read callback so the raw value goes through decryptIfEnabled before the caller gets
     * it; errors from the read itself pass through untouched.
     */
    private class DecryptingCallback(
        private val delegate: OperationCallback,
        private val device: BluetoothDevice2,
        private val characteristicSpec: BluetoothCharacteristicSpec,
        private val security: SecurityCipher,
        private val sessionHolder: SessionParamsHolder,
    ) : OperationCallback {

        override fun onError(error: BleError) {
            delegate.onError(error)
        }

        /**
         * The value must be a ByteArray; this cast runs outside the try in decryptRead, so a
         * failed cast is not turned into a BleError.
         */
        override fun onSuccess(value: Any?) {
            decryptRead(value as ByteArray)
        }

        fun decryptRead(value: ByteArray) {
            try {
                logDebug(this, value.toColonHexString())
                delegate.onSuccess(
                    SecurityUtils.decryptIfEnabled(
                        sessionHolder,
                        security,
                        device,
                        characteristicSpec,
                        value,
                    ),
                )
            } catch (e: Throwable) {
                // Decryption failures, and anything the delegate's onSuccess throws, are reported
                // as a BleError carrying the operation name and the raw bytes.
                delegate.onError(SecurityUtils.toBleError(e, "read characteristic", value))
            }
        }
    }


    /**
     * Wraps a notification listener. Each notification is decrypted on its own, then its first
     * byte is read as a header: the low six bits must equal the expected sequence number, and
     * hasTopBitFlag marks the end of a message. Payload bytes after the header collect in buffer
     * until that end flag arrives, then the whole message goes to the delegate in one onValue
     * call.
     */
    private class FragmentReassembler(
        private val delegate: GattOperationCallback,
        private val device: BluetoothDevice2,
        private val characteristicSpec: BluetoothCharacteristicSpec,
        private val unfragmented: Boolean,
        private val sessionHolder: SessionParamsHolder,
        private val security: SecurityCipher,
    ) : GattOperationCallback {

        /**
         * Payload of the message being rebuilt, header bytes excluded; emptied after each
         * completed message.
         */
        private val buffer = mutableListOf<Byte>()
        /**
         * Counts 0 to 63 and wraps, matching the index % 64 that buildFragments writes.
         */
        private var nextIndex = 0

        override fun onError(error: BleError) {
            delegate.onError(error)
        }

        override fun onSuccess() {
            delegate.onSuccess()
        }

        override fun onValue(value: ByteArray) {
            try {
                logDebug(this@FragmentReassembler, value.toColonHexString())
                // Whole values are decrypted and delivered directly; no header byte is expected or
                // stripped.
                if (unfragmented) {
                    delegate.onValue(
                        SecurityUtils.decryptIfEnabled(
                            sessionHolder,
                            security,
                            device,
                            characteristicSpec,
                            value,
                        ),
                    )
                } else if (value.isNotEmpty()) {
                    // Empty notifications are skipped, since reassemble needs at least one header
                    // byte.
                    reassemble(value)
                }
            } catch (e: Throwable) {
                // An empty decrypted fragment also ends up here, through the index error at
                // copy[0]; buffer and nextIndex stay as they were, so reassembly goes on with the
                // next notification.
                delegate.onError(SecurityUtils.toBleError(e, "fragmentation observation", value))
            }
        }

        override fun onCancel() {
            delegate.onCancel()
        }

        /**
         * Synchronized so two onValue calls cannot interleave their updates to buffer and
         * nextIndex.
         */
        private fun reassemble(value: ByteArray) = synchronized(this) {
            val copy = SecurityUtils.decryptIfEnabled(
                sessionHolder,
                security,
                device,
                characteristicSpec,
                value,
            )
            val first = copy[0]

            // A fragment carrying any other sequence number is dropped without touching buffer:
            // with nextIndex 2, a repeated fragment 1 is ignored and fragment 2 is still awaited.
            if (nextIndex == toLower6Bits(first).toInt()) {
                buffer.addAll(copy.asIterable().drop(1))
                nextIndex = (nextIndex + 1) % 64
                // On the last fragment the counter returns to 0 and the buffer is copied out
                // before clearing, so the delegate gets its own array and the next message starts
                // empty.
                if (hasTopBitFlag(first)) {
                    nextIndex = 0
                    val bytes = buffer.toByteArray()
                    buffer.clear()
                    delegate.onValue(bytes)
                }
            }
        }
    }

    /**
     * Cuts bytes into pieces of at most chunkSize and gives each prefix leading bytes, left zero,
     * for the caller to fill. For 50 bytes, chunkSize 19 and prefix 1 the count is ceil(50 / 19) =
     * 3, giving arrays of 20, 20 and 13 bytes; an empty input gives no pieces, so nothing is sent.
     */
    private fun splitWithPrefix(bytes: ByteArray, chunkSize: Int, prefix: Int): Array<ByteArray> {
        val count = ceil((bytes.size * 1.0) / chunkSize).toInt()
        val result: Array<ByteArray> = Array(count) { ByteArray(0) }
        for (i in 0 until count) {
            val start = i * chunkSize
            val end = min((i + 1) * chunkSize, bytes.size)
            val chunk = ByteArray(prefix + (end - start))
            bytes.copyInto(chunk, prefix, start, end)

            result[i] = chunk
        }
        return result
    }

    /**
     * mtu here is the usable payload size worked out in prepareWrite; one byte of each fragment is
     * the header, so each carries at most mtu - 1 message bytes.
     */
    private fun buildFragments(mainMessage: ByteArray, mtu: Int): Array<ByteArray> {
        val fragments = splitWithPrefix(mainMessage, mtu - 1, 1)
        fragments.forEachIndexed { index, message ->
            // header byte: sequence number in the low 6 bits, flags for first and last fragment
            message[0] = withBit7(withBit6((index % 64).toByte(), index == 0), index == fragments.lastIndex)
        }
        return fragments
    }

    /**
     * The request body runs each chain call synchronously through executeOnChain, one after
     * another, and ends with the plain input value as its result once every fragment is written.
     * withResponse only decides how non-final fragments in a group are written.
     */
    private fun prepareWrite(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        service: BluetoothCharacteristicSpec,
        value: ByteArray,
        withResponse: Boolean,
    ): Request = Mock.asyncCall {
        logDebug(this, "About to write characteristic value: ${value.toColonHexString()}")

        // Compared with the current MTU: only when the value is longer is Integer.MAX_VALUE
        // requested, and the granted size used instead.
        val mtuHint = value.size
        val mtu = (executeOnChain(chain) { c, cb ->
            c.next().readMtu(c, device, cb)
        } as Number).toInt()
        // max gatt buffer size is 3 bytes less than the negotiated MTU
        val bufferSize = when (unfragmented) {
            true -> value.size
            // The largest possible MTU is requested only when the message is longer than the
            // current MTU, and 3 bytes are taken off in both cases. With mtu 23, a 50-byte value and
            // 185 granted, this gives 182 minus the security version. The version is subtracted in
            // both cases.
            false -> (if (mtu < mtuHint) (
                    executeOnChain(chain) { c, cb ->
                        c.next().requestMtu(
                            c,
                            device,
                            Integer.MAX_VALUE,
                            cb,
                        )
                    } as Number
                    ).toInt() else mtu) - 3 - security.getVersion()
        }

        // A 50-byte value with bufferSize 20 becomes three fragments with sequence numbers 0, 1
        // and 2.
        val fragments = when (unfragmented) {
            true -> arrayOf(value)
            false -> buildFragments(value, bufferSize)
        }

        val fragmentsHex = fragments.map { it.toColonHexString() }
        logDebugTagged("fragments", "$fragmentsHex")

        // Encryption is per fragment and after the header is written, so the receiver must decrypt
        // each notification before reading its header, as FragmentReassembler does.
        val task = when (sessionHolder.getSession(device.macAddress).isEstablished()) {
            true -> fragments.map { security.encrypt(device.macAddress, service, it) }
            else -> fragments.toList()
        }

        val encryptedFragmentsHex = task.map { it.toColonHexString() }
        logDebugTagged("encrypted fragments", "$encryptedFragmentsHex")

        // These values feed only the debug log below.
        val session = security.getSession(device.macAddress)
        val deviceInfo = device.macAddress
        val serviceInfo = service.service.uuid.toString()
        val characteristicsInfo = service.uuid.toString()
        val messages = fragments.map { it.toColonHexString() }.toString()
        val sessionKey = "<redacted>"
        val nonce = session.getNonce().toColonHexString()
        val encrypted = task.map { it.toColonHexString() }.toString()

        logDebugTagged(
            tag = "Obdazo",
            message =
            """
                        Sending encrypted fragments!
                        |   Device: $deviceInfo
                        |   Service: $serviceInfo
                        |   Characteristics: $characteristicsInfo
                        ----
                        |   Original command: $messages
                        |   Session key: $sessionKey
                        |   Nonce: $nonce
                        |   Encrypted message: $encrypted
            """.trimIndent(),
        )

        sendFragments(chain, device, service, task, withResponse)
        value
    }

    /**
     * Sends the list in groups of chunkSize. Within a group every message but the last is written
     * without response unless withResponse is set, and the last is always written with response.
     * With five fragments, chunkSize 2 and withResponse false: f0 without, f1 with, f2 without, f3
     * with, f4 with.
     */
    private fun sendFragments(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        service: BluetoothCharacteristicSpec,
        task: List<ByteArray>,
        withResponse: Boolean,
    ) {
        logDebug(this@TalsaNiaFragmentation2, "Sending fragments $task...")
        val chunks = task.chunked(chunkSize)
        logDebug(this@TalsaNiaFragmentation2, "Chunks = $chunks")

        // Shared by all groups and never reset, so maxRetries bounds retries for the whole write,
        // not per group.
        var errorCount = 0
        var index = 0
        while (index < chunks.size) {
            logDebug(this@TalsaNiaFragmentation2, "Processing chunk #$index...")
            val messages = chunks[index]
            logDebug(this@TalsaNiaFragmentation2, "Chunk #$index = $messages")

            for ((i, message) in messages.withIndex()) {
                logDebug(this@TalsaNiaFragmentation2, "Message #$i = ${messages[i]}")
                try {
                    when {
                        i == messages.lastIndex || withResponse -> {
                            logDebug(this@TalsaNiaFragmentation2, "Sending fragment $i")
                            executeOnChain(chain) { c: Interceptor.Chain, cb: OperationCallback ->
                                c.next().writeCharacteristic(
                                    c,
                                    device,
                                    service,
                                    message,
                                    cb,
                                )
                            }
                        }
                        else -> {
                            logDebug(this@TalsaNiaFragmentation2, "Sending fragment $i")
                            executeOnChain(chain) { c: Interceptor.Chain, cb: OperationCallback ->
                                c.next().writeCharacteristicWithoutResponse(c, device, service, message, cb)
                            }
                        }
                    }
                } catch (error: BleError) {
                    logDebugTagged("Error", "$error")
                    // A peer disconnect is rethrown at once; any other BleError restarts the
                    // current group from its first message, including messages already written,
                    // until maxRetries is used up. Exceptions that are not BleError are not caught
                    // here.
                    if (errorCount < maxRetries && error !is BleDisconnectedByPeer) {
                        errorCount += 1
                        index -= 1 // the increment below retries the same chunk from its first message
                        break
                    } else {
                        throw error
                    }
                }
            }
            index += 1
        }
    }

    /**
     * Each call is given chain.copy() rather than chain itself, and waits on a SyncResultCallback
     * whose awaitResult supplies the return value.
     */
    private fun executeOnChain(
        chain: Interceptor.Chain,
        block: (c: Interceptor.Chain, cb: OperationCallback) -> Unit,
    ): Any {
        val callback = SyncResultCallback<Any>()
        block(chain.copy(), callback)
        return callback.awaitResult()
    }

    override fun connect(chain: Interceptor.Chain, device: BluetoothDevice2, callback: OperationCallback) =
        defaultInterceptor.connect(chain, device, callback)

    override fun disconnect(chain: Interceptor.Chain, device: BluetoothDevice2, callback: OperationCallback) =
        defaultInterceptor.disconnect(chain, device, callback)

    override fun readMtu(chain: Interceptor.Chain, device: BluetoothDevice2, callback: OperationCallback) =
        defaultInterceptor.readMtu(chain, device, callback)

    override fun requestMtu(chain: Interceptor.Chain, device: BluetoothDevice2, mtu: Int, callback: OperationCallback) =
        defaultInterceptor.requestMtu(chain, device, mtu, callback)

    override fun startDiscovery(chain: Interceptor.Chain, request: DiscoveryRequest, listener: ScanResultCallback) =
        defaultInterceptor.startDiscovery(chain, request, listener)

    /**
     * Reads go straight to the next interceptor, not through executeOnChain, with the callback
     * wrapped so the value is decrypted before delivery.
     */
    override fun readCharacteristic(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        characteristicSpec: BluetoothCharacteristicSpec,
        callback: OperationCallback,
    ) = chain.next().readCharacteristic(
        chain,
        device,
        characteristicSpec,
        DecryptingCallback(callback, device, characteristicSpec, security, sessionHolder),
    )

    /**
     * Both write overrides share prepareWrite and differ only in withResponse.
     */
    override fun writeCharacteristic(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        characteristicSpec: BluetoothCharacteristicSpec,
        value: ByteArray,
        callback: OperationCallback,
    ) = prepareWrite(chain, device, characteristicSpec, value, true).execute(callback)

    override fun writeCharacteristicWithoutResponse(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        characteristicSpec: BluetoothCharacteristicSpec,
        value: ByteArray,
        callback: OperationCallback,
    ) = prepareWrite(chain, device, characteristicSpec, value, false).execute(callback)

    /**
     * Each subscription gets its own FragmentReassembler, so buffer and sequence state are never
     * shared between subscriptions.
     */
    override fun subscribeCharacteristic(
        chain: Interceptor.Chain,
        device: BluetoothDevice2,
        characteristicSpec: BluetoothCharacteristicSpec,
        listener: GattOperationCallback,
    ) =
        chain.next().subscribeCharacteristic(
            chain,
            device,
            characteristicSpec,
            FragmentReassembler(listener, device, characteristicSpec, unfragmented, sessionHolder, security),
        )
}
