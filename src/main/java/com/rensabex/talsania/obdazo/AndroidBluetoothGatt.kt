/*
 * Wraps one Android BluetoothGatt connection behind the Gatt interface, covering connection,
 * service discovery, characteristic reads and writes, descriptor writes, MTU requests and
 * notification subscriptions. Every platform result arrives through the single gattCallbacks
 * object. Each operation registers a listener there, starts the platform call and forwards the
 * matching result to its OperationCallback; most of these listeners remove themselves once they
 * have handled a result. Descriptor writes, characteristic reads and writes, and MTU requests
 * share operationLatch, so each of them waits for the previous one to finish. Notifications are
 * grouped per characteristic instance in subscriptions and fanned out to every registered callback
 * through ListenerDispatcher, after passing through notificationAdapter.
 */
package com.rensabex.talsania.obdazo

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.BluetoothServiceSpec
import app.ble.device.Characteristic
import app.ble.device.Descriptor
import app.ble.device.DescriptorImpl
import app.ble.device.Gatt
import app.ble.device.GattOperationCallback
import app.ble.device.GattService
import app.ble.device.OperationCallback
import app.ble.device.ServiceImpl
import app.ble.write.DescriptorWriter
import app.ble.write.ValueWriter
import app.ble3.GattCallback
import app.ble3.GattExtensionsKt.characteristicString
import app.ble3.GattExtensionsKt.characteristicValue
import app.ble3.GattExtensionsKt.descriptorValue
import app.ble3.GattExtensionsKt.getEmptyBytes
import app.bluetooth.BleResultForwarder
import app.logging.logDebug
import app.logging.logDebugTagged
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CountDownLatch

/**
 * The constructor is private, so instances come only from the companion connect(), which also
 * starts the connection.
 */
class AndroidBluetoothGatt private constructor(
    private val device: BluetoothDevice, private val bluetoothManager: BluetoothManager
) : Gatt {
    /**
     * Stays null until connectGatt returns. While it is null, lookups find nothing and every
     * operation fails at its start check.
     */
    private var gatt: BluetoothGatt? = null
    /**
     * Null until an MTU callback reports GATT_SUCCESS; readMtu answers from this cached value.
     */
    private var mtu: Int? = null
    /**
     * Cached connection flag, written only through setConnected. isConnectedFlag() reads it, while
     * isConnected() asks BluetoothManager instead.
     */
    private var connected = false
    /**
     * Shared by descriptor writes, characteristic reads and writes, and MTU requests. Each of
     * these counts it down exactly once, either when its result arrives or when its start fails,
     * and that releases the next operation waiting in resetOperationLatch.
     */
    private var operationLatch: CountDownLatch? = null
    private val subscriptions = HashMap<String, CharacteristicSubscription>()
    /**
     * The one callback object handed to connectGatt. Every listener in this class is registered on
     * it and filters the events it receives.
     */
    private val gattCallbacks = GattCallback()
    /**
     * The default identity transform passes notification bytes through unchanged until
     * setNotificationAdapter replaces it.
     */
    private var notificationAdapter: ValueTransform = ValueTransform.IdentityValueTransform()

    init {
        // Caches the negotiated MTU and keeps the connection flag up to date.
        gattCallbacks.addMtuListener(object : GattCallback.MtuListener {
            override fun onError(error: BleGattError) = Unit

            override fun onMtuChanged(mtuValue: Int, status: Int) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mtu = mtuValue
                }
            }
        })
        // This listener is never removed, so the flag follows every later connection change, not
        // only the first one.
        gattCallbacks.addConnectionStateListener(object : GattCallback.ConnectionStateListener {
            override fun onConnectionStateChange(status: Int, newState: Int) {
                // The flag becomes true only for GATT_SUCCESS together with STATE_CONNECTED; for
                // example, a success status with STATE_DISCONNECTED sets it to false.
                setConnected(status == BluetoothGatt.GATT_SUCCESS && BluetoothProfile.STATE_CONNECTED == newState)
            }

            override fun onError(error: BleGattError) {
                setConnected(false)
            }
        })
    }

    /**
     * Maps the wrapper back to the platform object by UUID and instance ID inside the matching
     * service. It returns null when there is no connection or no match.
     */
    private fun findCharacteristic(characteristic: Characteristic): BluetoothGattCharacteristic? =
        findService(characteristic.service)?.characteristics?.find {
            it.uuid == characteristic.uuid && it.instanceId == characteristic.instanceId
        }

    /**
     * Built once at construction from the address and name the device reports at that moment.
     */
    private val deviceInfo: BluetoothDevice2 = BluetoothDevice2(device.address, device.name)

    /**
     * The descriptor is looked up by UUID only, on the matching characteristic.
     */
    private fun findDescriptor(descriptor: Descriptor): BluetoothGattDescriptor? {
        return findCharacteristic(descriptor.characteristic)?.getDescriptor(descriptor.uuid)
    }

    private fun findService(service: GattService) =
        gatt?.services?.find { it.uuid == service.uuid && it.instanceId == service.instanceId }

    private fun findCharacteristicBySpec(spec: BluetoothCharacteristicSpec) : Characteristic? {
        // Throws IllegalStateException when the service itself is missing, so callers such as
        // hasCharacteristic() throw rather than return false.
        return requireService(spec.service)
            .characteristics
            .find {
                // A null instanceId in the spec accepts any instance, and the first match in list
                // order wins.
                it.uuid == spec.uuid && (spec.instanceId == null || spec.instanceId == it.instanceId)
            }
    }

    /**
     * Same wildcard rule as the characteristic lookup; the result is returned as a ServiceImpl.
     */
    private fun findServiceBySpec(spec: BluetoothServiceSpec): GattService? {
        return gatt
            ?.services
            ?.find {
                it.uuid == spec.uuid && (spec.instanceId == null || spec.instanceId == it.instanceId)
            }
            ?.let { ServiceImpl(it) }
    }

    /**
     * error() throws IllegalStateException, with the spec included in the message.
     */
    fun requireCharacteristic(spec: BluetoothCharacteristicSpec): Characteristic {
        return findCharacteristicBySpec(spec) ?: error("Characteristic with spec $spec does not exist.")
    }

    fun requireService(spec: BluetoothServiceSpec): GattService {
        return (findServiceBySpec(spec) ?: error("Service with spec $spec does not exist."))
    }

    /**
     * ListenerDispatcher calls this for every notification, so a replaced adapter takes effect
     * from the next value onward.
     */
    fun getNotificationAdapter(): ValueTransform {
        return notificationAdapter
    }

    /**
     * Used by the connection listeners and by close().
     */
    fun setConnected(value: Boolean) {
        connected = value
    }


    /**
     * Writes a descriptor and reports the descriptor's value after the write on success.
     */
    fun writeDescriptor(
        writeDescriptor: Descriptor,
        writer: ValueWriter,
        callback: OperationCallback
    ) {
        val listener = object : GattCallback.DescriptorWriteListener {
            override fun onError(error: BleGattError) {
                operationLatch?.countDown()
                gattCallbacks.removeDescriptorWriteListener(this)
                callback.onError(error)
            }

            override fun onDescriptorWrite(descriptor: BluetoothGattDescriptor, status: Int) {
                // Results for other descriptors are ignored without touching the latch, so another
                // operation's callback cannot release this one.
                if (!matchesDescriptorInstance(writeDescriptor, descriptor)) return

                // copyOf gives the caller its own array, independent of later changes to the
                // platform object.
                val value = descriptorValue(descriptor)?.copyOf() ?: getEmptyBytes()

                // The latch is released before the callback runs, so a callback that starts the
                // next operation is not blocked by this one.
                operationLatch?.countDown()
                gattCallbacks.removeDescriptorWriteListener(this)
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onSuccess(value)
                } else {
                    callback.onError(BleGattError("Descriptor write error!"))
                }
            }
        }
        // Blocks until the previous latch-gated operation has finished, then installs a fresh
        // latch for this one.
        resetOperationLatch()
        gattCallbacks.addDescriptorWriteListener(listener)

        // The writer is applied to the descriptor wrapper before the platform write is started.
        writer.write(writeDescriptor)
        // The condition is also true when gatt is null. The start failure releases the latch and
        // unregisters the listener before reporting, so no later event reaches this callback.
        if (gatt?.writeDescriptor(findDescriptor(writeDescriptor)) != true) {
            operationLatch?.countDown()
            gattCallbacks.removeDescriptorWriteListener(listener)
            callback.onError(BleGattError("Cannot start descriptor write!"))
        }
    }

    @Synchronized
    private fun resetOperationLatch() {
        operationLatch?.apply {
            try {
                await()
            } catch (e: InterruptedException) {
                logDebug(this@AndroidBluetoothGatt, "Gatt has been released!")
                // On interruption the interrupt flag is restored and the operation goes ahead
                // anyway with a fresh latch.
                Thread.currentThread().interrupt()
            } finally {
                operationLatch = CountDownLatch(1)
            }
        }
        // Also covers the first call, when no latch exists yet.
        operationLatch = CountDownLatch(1)
    }

    /**
     * Starts an LE connection and reports only the first connection-state result to the callback.
     */
    private fun connect(
        context: Context, autoConnect: Boolean, callback: OperationCallback
    ) {
        val listener = object : GattCallback.ConnectionStateListener {
            override fun onConnectionStateChange(status: Int, newState: Int) {
                // The listener removes itself on the first state change; after that, only the init
                // listener keeps tracking the connection.
                gattCallbacks.removeConnectionStateListener(this)
                // 143: connection congested, 19: terminated by peer, 133: generic GATT error.
                if (status == BluetoothGatt.GATT_SUCCESS && BluetoothProfile.STATE_CONNECTED == newState) {
                    callback.onSuccess(this@AndroidBluetoothGatt)
                } else if (143 == status && BluetoothProfile.STATE_CONNECTED != newState) {
                    callback.onError(BleConnectionCongested())
                } else if (19 == status && BluetoothProfile.STATE_CONNECTED != newState) {
                    callback.onError(BleDisconnectedByPeer())
                } else if (133 == status) {
                    callback.onError(BleGattDeath())
                } else {
                    // Any other case carries both numbers; for example, status 8 with newState 0
                    // gives the message "8 0".
                    callback.onError(BleConnectionError(status, "$status $newState"))
                }
            }

            override fun onError(error: BleGattError) {
                gattCallbacks.removeConnectionStateListener(this)
                callback.onError(error)
            }
        }
        gattCallbacks.addConnectionStateListener(listener)
        // gattCallbacks receives every platform event for this connection from here on.
        gatt = device.connectGatt(context, autoConnect, gattCallbacks, BluetoothDevice.TRANSPORT_LE)
        // When connectGatt returns null, the error is reported at once and no state callback
        // follows.
        if (gatt == null) {
            gattCallbacks.removeConnectionStateOnceListener(listener)
            callback.onError(BleGattDeath("Cannot connect to GATT!"))
        }
    }


    /**
     * Writes the disable value to the characteristic's configuration descriptor.
     */
    private fun disableNotificationsRemote(characteristic: Characteristic, callback: GattOperationCallback?) {
        val descriptor = findCharacteristic(characteristic)
            ?.descriptors?.find { it.uuid == clientConfigUuid }
        if (descriptor != null) {
            // Both outcomes of the descriptor write report success, so a failed remote disable is
            // never surfaced to the caller.
            writeDescriptor(
                DescriptorImpl(descriptor), DescriptorWriter(
                    BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                ),
                BleResultForwarder<Any?>(
                    {callback?.onSuccess()},
                    {callback?.onSuccess()}
                )
            )
        } else if(callback != null) {
            // When the characteristic has no such descriptor, there is nothing to write remotely,
            // so success is reported straight away; with a null callback nothing is reported.
            callback.onSuccess()
        }
    }


    /**
     * Writes the enable value to the configuration descriptor. The callback receives onCancel when
     * setup is complete, and errorCallback receives any failure.
     */
    private fun enableNotificationsRemote(
        characteristic: Characteristic,
        callback: GattOperationCallback,
        errorCallback: (BleError) -> Unit
    ) {
        val descriptor = findCharacteristic(characteristic)
            ?.descriptors?.find { it.uuid == clientConfigUuid }
        if (descriptor != null) {
            // The indication value is chosen whenever PROPERTY_INDICATE is set, even if notify is
            // also supported; a notify-only characteristic gets the notification value.
            writeDescriptor(
                DescriptorImpl(descriptor), DescriptorWriter(
                    if ((descriptor.characteristic.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE) == 0)
                        BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    else BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                ),
                BleResultForwarder<Any?>(
                    {
                        // In this code onCancel marks a completed subscription setup, not an
                        // abort.
                        callback.onCancel()
                    }, {
                        // The caller first gets a generic error; errorCallback then receives the
                        // original BleError so the subscription can be rolled back.
                        callback.onError(BleGattError("Cannot subscribe."))
                        errorCallback(it)
                    })
            )
        } else {
            // With no descriptor, setup counts as complete and is reported the same way as a
            // successful write.
            callback.onCancel()
        }
    }


    /**
     * Returns an empty list when there is no connection or the platform has no service list.
     */
    override fun getServices(): List<GattService> =
        gatt?.services?.map { ServiceImpl(it) } ?: emptyList()

    /**
     * Returns true when a characteristic matches the spec and false when none does within an
     * existing service.
     */
    override fun hasCharacteristic(spec: BluetoothCharacteristicSpec) : Boolean =
        findCharacteristicBySpec(spec)?.let {
            return true
        } ?: false

    /**
     * Asks the system for the live GATT connection state of this device, independent of the cached
     * flag.
     */
    override fun isConnected(): Boolean = BluetoothProfile.STATE_CONNECTED == bluetoothManager.getConnectionState(device, BluetoothProfile.GATT)

    /**
     * Clears the flag, then disconnects and releases the platform object; nothing happens if
     * connectGatt never produced one.
     */
    override fun close() {
        gatt?.apply {
            setConnected(false)
            disconnect()
            close()
        }
    }

    /**
     * Reads a characteristic and reports a copy of its value, or an error that includes status,
     * value and UUID.
     */
    override fun readCharacteristic(
        readCharacteristic: Characteristic,
        callback: OperationCallback
    ) {
        val listener = object : GattCallback.CharacteristicReadListener {
            override fun onError(error: BleGattError) {
                operationLatch?.countDown()
                gattCallbacks.removeCharacteristicReadListener(this)
                callback.onError(error)
            }

            override fun onCharacteristicRead(
                characteristic: BluetoothGattCharacteristic, status: Int
            ) {
                // Reads of other characteristic instances are ignored, as in writeDescriptor.
                if (!matchesCharacteristicInstance(readCharacteristic, characteristic)) return

                val value = characteristicValue(characteristic)?.copyOf() ?: getEmptyBytes()

                operationLatch?.countDown()
                gattCallbacks.removeCharacteristicReadListener(this)
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onSuccess(value)
                } else {
                    callback.onError(
                        BleGattError(
                            "Characteristic read error!\n" + "status=" + status + "\n"
                                    + "value=${characteristicString(characteristic)}"
                                    + "\n" + "UUID=${characteristic.uuid}"
                        )
                    )
                }
            }
        }
        resetOperationLatch()
        gattCallbacks.addCharacteristicReadListener(listener)
        // The condition is also true when gatt is null or the lookup found no characteristic.
        if (gatt?.readCharacteristic(findCharacteristic(readCharacteristic)) != true) {
            operationLatch?.countDown()
            gattCallbacks.removeCharacteristicReadListener(listener)
            callback.onError(BleGattError("Cannot start characteristic read!"))
        }
    }

    /**
     * Unlike the private overload, this one throws IllegalStateException instead of returning
     * null.
     */
    override fun findCharacteristic(spec: BluetoothCharacteristicSpec): Characteristic {
        return requireCharacteristic(spec)
    }

    override fun getSubscriptionCount(): Int {
        return subscriptions.size
    }

    override fun discoverServices(callback: OperationCallback) {
        val services = gatt?.services

        // Services cached by the platform are returned directly. An empty or missing list triggers
        // a fresh discovery through refreshServices().
        if (services.isNullOrEmpty()) {
            refreshServices(callback)
        } else {
            callback.onSuccess(services.map { ServiceImpl(it) })
        }
    }

    /**
     * Performs a write with response. The callback fires only after the onCharacteristicWrite
     * acknowledgement that matches this instance.
     */
    override fun writeCharacteristic(
        writeCharacteristic: Characteristic,
        writer: ValueWriter,
        callback: OperationCallback
    ) {
        val listener = object : GattCallback.CharacteristicWriteListener {
            override fun onError(error: BleGattError) {
                operationLatch?.countDown()
                gattCallbacks.removeCharacteristicWriteListener(this)
                callback.onError(error)
            }

            override fun onCharacteristicWrite(
                characteristic: BluetoothGattCharacteristic,
                status: Int
            ) {
                if (!matchesCharacteristicInstance(writeCharacteristic, characteristic)) return

                val value = characteristicValue(characteristic)?.copyOf() ?: getEmptyBytes()

                operationLatch?.countDown()
                gattCallbacks.removeCharacteristicWriteListener(this)

                logDebug(
                    this,
                    "Characteristic ACK received with status $status."
                )

                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onSuccess(value)
                } else {
                    logDebugTagged(this, "Gatt error", "Status: $status")
                    callback.onError(
                        BleGattError(
                            "Characteristic write error!" + " " + characteristicString(
                                characteristic
                            )
                        )
                    )
                }
            }
        }
        resetOperationLatch()
        gattCallbacks.addCharacteristicWriteListener(listener)
        // The writer is applied to the wrapper before the platform characteristic is looked up and
        // written.
        writer.write(writeCharacteristic)
        val characteristic = findCharacteristic(writeCharacteristic)
        characteristic?.apply {
            writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        }
        if (gatt?.writeCharacteristic(characteristic) != true) {
            characteristic?.apply {
                writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            }
            operationLatch?.countDown()
            gattCallbacks.removeCharacteristicWriteListener(listener)
            // The start-failure message includes the device address and the current characteristic
            // value.
            callback.onError(
                BleGattError(
                    "Cannot start characteristic write!" + " - " + device.address + "\n value = " + characteristic?.let {
                        characteristicString(it)
                    })
            )
        } else {
            characteristic?.apply {
                writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            }

        }
    }

    /**
     * The same flow as writeCharacteristic, but the write type is no-response. It still waits for
     * a matching onCharacteristicWrite before it releases the latch and calls back.
     */
    override fun writeCharacteristicNoResponse(
        writeCharacteristic: Characteristic,
        writer: ValueWriter,
        callback: OperationCallback
    ) {
        val listener = object : GattCallback.CharacteristicWriteListener {
            override fun onError(error: BleGattError) {
                operationLatch?.countDown()
                gattCallbacks.removeCharacteristicWriteListener(this)
                callback.onError(error)
            }

            override fun onCharacteristicWrite(
                characteristic: BluetoothGattCharacteristic,
                status: Int
            ) {
                if (!matchesCharacteristicInstance(writeCharacteristic, characteristic)) return

                val value = characteristicValue(characteristic)?.copyOf() ?: getEmptyBytes()

                operationLatch?.countDown()
                gattCallbacks.removeCharacteristicWriteListener(this)

                logDebug(
                    this,
                    "Characteristic ACK received with status $status."
                )

                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onSuccess(value)
                } else {
                    callback.onError(
                        BleGattError(
                            """Characteristic write error:
                                        message: ${characteristicString(characteristic)}
                                        error: $status"""
                        )
                    )
                }
            }
        }
        resetOperationLatch()
        gattCallbacks.addCharacteristicWriteListener(listener)
        writer.write(writeCharacteristic)
        val characteristic = findCharacteristic(writeCharacteristic)
        characteristic?.apply {
            // The write type is set on the shared platform characteristic object before the write
            // starts.
            writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        }
        if (gatt?.writeCharacteristic(characteristic) != true) {
            operationLatch?.countDown()
            gattCallbacks.removeCharacteristicWriteListener(listener)
            callback.onError(
                BleGattError(
                    "Cannot start characteristic write!" + " - " + device.name + "\n value = " + characteristic?.let {
                        characteristicString(
                            it
                        )
                    })
            )
        } else {

            // The written value is logged as UTF-8 text.
            logDebugTagged(
                this, "CharacteristicWrite",
                "Characteristic written ${writeCharacteristic.value.toString(StandardCharsets.UTF_8)}"
            )
        }
    }

    /**
     * Returns the cached flag maintained by the callbacks and close().
     */
    override fun isConnectedFlag(): Boolean {
        return connected
    }

    /**
     * Answers from the cache when a successful MTU change has already been seen.
     */
    override fun readMtu(callback: OperationCallback) {
        mtu.let {
            if (it != null) {
                callback.onSuccess(it)
            } else {
                // Otherwise it asks for the largest MTU, which requestMtu caps; for example,
                // Int.MAX_VALUE becomes a request for 517.
                requestMtu(Int.MAX_VALUE, callback)
            }
        }
    }

    /**
     * Starts a fresh discovery. It does not use operationLatch, so it can overlap with other
     * operations.
     */
    override fun refreshServices(callback: OperationCallback) {
        val discoveredListener = object : GattCallback.ServicesDiscoveredListener {
            override fun onServicesDiscovered(status: Int) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    gatt?.apply {
                        // On success the service list is read after discovery has finished. If
                        // gatt is null at that point, a disconnected error is reported instead.
                        callback.onSuccess(services.map { ServiceImpl(it) })
                    } ?: callback.onError(BleDisconnectedError())
                } else {
                    callback.onError(BleGattError())
                }
            }

            override fun onError(error: BleGattError) {
                callback.onError(error)
            }
        }
        gattCallbacks.addServicesOnceListener(discoveredListener)
        // The condition is also true when gatt is null. The start failure unregisters the listener
        // and reports BleGattDeath.
        if (gatt?.discoverServices() != true) {
            gattCallbacks.removeServicesOnceListener(discoveredListener)
            callback.onError(BleGattDeath("Cannot start services discover."))
        }
    }

    /**
     * Returns the snapshot built at construction.
     */
    override fun getDevice(): BluetoothDevice2 {
        return deviceInfo
    }

    /**
     * Requests an MTU, capped at 517, and reports the value the platform returns.
     */
    override fun requestMtu(requestedMtu: Int, callback: OperationCallback) {
        val listener = object : GattCallback.MtuListener {
            override fun onError(error: BleGattError) {
                operationLatch?.countDown()
                callback.onError(error)
            }

            override fun onMtuChanged(
                mtuValue: Int, status: Int
            ) {
                // The latch is released for every MTU result, before the status is checked.
                operationLatch?.countDown()
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onSuccess(mtuValue)
                } else {
                    callback.onError(BleGattError("MTU change error!"))
                }
            }
        }
        resetOperationLatch()

        gattCallbacks.addMtuOnceListener(listener)
        // Requests above the cap are lowered, for example 600 becomes 517; smaller values are
        // passed on unchanged.
        if (gatt?.requestMtu(
                requestedMtu.coerceAtMost(
                    517
                )
            ) != true
        ) {
            operationLatch?.countDown()
            gattCallbacks.removeMtuOnceListener(listener)
            callback.onError(BleGattError("Cannot change MTU!"))
        }
    }

    /**
     * Adds the callback as a listener for value changes; only the first listener on a
     * characteristic triggers local and remote enabling.
     */
    @Synchronized
    override fun enableNotifications(
        characteristic: Characteristic,
        callback: GattOperationCallback
    ) {
        // One key per service instance and characteristic instance, so all callbacks for that
        // instance share one subscription.
        val key = formatCharacteristicKey(characteristic)
        var subscription = subscriptions[key]
        val isNew = subscription == null
        if (subscription == null) {
            subscription = CharacteristicSubscription(characteristic, ListenerDispatcher())
        }

        // The entry is stored before enabling starts, so the rollback in disableNotifications can
        // find it.
        subscriptions[key] = subscription

        subscription.dispatcher.addListener(callback)

        if (isNew) {
            // Only a new subscription is registered for change events, so each characteristic
            // instance gets a single changed listener.
            gattCallbacks.addCharacteristicChangedListener(subscription)
            if (gatt?.setCharacteristicNotification(
                    findCharacteristic(characteristic), true
                ) != true
            ) {
                // The error is reported first, then the rollback removes this callback; being the
                // only listener, it also tears down the subscription and attempts a remote
                // disable.
                callback.onError(BleGattError("Cannot subscribe!"))
                disableNotifications(characteristic, callback)
            } else {
                enableNotificationsRemote(
                    characteristic, callback, {
                        disableNotifications(characteristic, callback)
                    })
            }
        } else {
            // Later subscribers get the same onCancel that a completed first subscription
            // receives.
            callback.onCancel()
        }
    }

    /**
     * Removes one callback. The subscription is torn down only when its last listener is gone.
     */
    @Synchronized
    override fun disableNotifications(
        characteristic: Characteristic,
        callback: GattOperationCallback
    ) {
        val key = formatCharacteristicKey(characteristic)
        // An unknown key returns without calling the callback at all.
        val subscription = subscriptions[key] ?: return
        subscription.dispatcher.removeListener(callback)
        if (subscription.dispatcher.isEmpty()) {
            gattCallbacks.removeCharacteristicChangedListener(subscription)
            subscriptions.remove(key)
            // The map entry and changed listener are removed before the local and remote disables,
            // so no further values are dispatched.
            gatt?.setCharacteristicNotification(
                findCharacteristic(characteristic), false
            )
            disableNotificationsRemote(characteristic, callback)

        } else {
            // Other listeners remain, so notifications stay enabled and this callback just
            // succeeds.
            callback.onSuccess()
        }
    }

    /**
     * Takes effect for the next notification dispatched by any subscription.
     */
    override fun setNotificationAdapter(notificationAdapter: ValueTransform) {
       this.notificationAdapter = notificationAdapter
    }

    /**
     * Shows the cached flag, not the live system state.
     */
    override fun toString(): String {
        return "AndroidBluetoothGatt(address=${getDevice().macAddress} => ${if(isConnectedFlag()) "connected" else "disconnected"})"
    }

    /**
     * Receives every characteristic change on the connection and forwards only those for its own
     * instance to the dispatcher.
     */
    class CharacteristicSubscription(
        private val changeCharacteristic: Characteristic,
        val dispatcher: ListenerDispatcher
    ) :
        GattCallback.CharacteristicChangedListener {
        override fun onError(error: BleGattError) {
            dispatcher.notifyError(error)
        }

        override fun onCharacteristicChanged(characteristic: BluetoothGattCharacteristic) {
            // Matching also compares the service instance, so equal characteristic UUIDs in
            // different services are kept apart.
            if (matchesCharacteristicInstance(changeCharacteristic, characteristic)) {
                val value = characteristicValue(characteristic) ?: getEmptyBytes()
                // Each notification gets a fresh copy before it is transformed and dispatched.
                dispatcher.notifyValue(value.copyOf())
            }
        }
    }

    /**
     * This is an inner class, so each dispatcher reads the adapter of its owning connection.
     */
    inner class ListenerDispatcher {
        private val listeners: MutableList<GattOperationCallback> = ArrayList()

        fun notifyError(error: BleError) {
            // Listeners are notified from a snapshot taken under the lock, so they can subscribe
            // or unsubscribe during dispatch.
            val copy: List<GattOperationCallback> = synchronized(this) {
                ArrayList(listeners)
            }
            for (listener in copy) {
                listener.onError(error)
            }
        }

        /**
         * Transforms the value once and sends the same result to every listener.
         */
        fun notifyValue(value: ByteArray) {
            val transformedValue = try {
                getNotificationAdapter().transform(value)
            } catch ( t: Throwable) {
                // A failing adapter drops the value; its error goes to all listeners, wrapped in a
                // BleError unless it already is one.
                notifyError(if(t is BleError) t else BleError("Notification adapter threw!", t))
                return
            }
            val copy: List<GattOperationCallback> = synchronized(this) {
                ArrayList(listeners)
            }
            for (listener in copy) {
                listener.onValue(transformedValue)
            }
        }

        fun isEmpty(): Boolean {
            return synchronized(this) { listeners.isEmpty() }
        }

        fun addListener(listener: GattOperationCallback) {
            // A list is used, so the same callback added twice is stored twice.
            synchronized(this) { listeners.add(listener) }
        }

        fun removeListener(listener: GattOperationCallback) {
            // Removes one occurrence, so a callback added twice needs two removals before the
            // dispatcher is empty.
            synchronized(this) { listeners.remove(listener) }
        }
    }

    companion object {
        /**
         * UUID of the descriptor that receives the enable and disable values in the notification
         * methods.
         */
        private val clientConfigUuid: UUID =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        private fun matchesService(
            service: GattService,
            bluetoothService: BluetoothGattService
        ) = service.uuid == bluetoothService.uuid && service.instanceId == bluetoothService.instanceId

        /**
         * Compares UUID and instance ID at both characteristic and service level.
         */
        private fun matchesCharacteristicInstance(
            characteristic: Characteristic,
            bluetoothCharacteristic: BluetoothGattCharacteristic
        ): Boolean = characteristic.uuid == bluetoothCharacteristic.uuid
                && characteristic.instanceId == bluetoothCharacteristic.instanceId
                && matchesService(characteristic.service, bluetoothCharacteristic.service)

        /**
         * Descriptors are compared by UUID and by their owning characteristic instance.
         */
        private fun matchesDescriptorInstance(
            descriptor: Descriptor,
            bluetoothDescriptor: BluetoothGattDescriptor
        ) = descriptor.uuid == bluetoothDescriptor.uuid
                && matchesCharacteristicInstance(
            descriptor.characteristic,
            bluetoothDescriptor.characteristic
        )

        /**
         * Creates the wrapper and starts the connection, returning at once; the connection result
         * arrives later through the callback.
         */
        fun connect(
            context: Context, deviceAddress: String, autoConnect: Boolean,
            callback: OperationCallback
        ):
                AndroidBluetoothGatt {

            val bm = context.getSystemService(BluetoothManager::class.java)
            // getRemoteDevice rejects an address that is not a valid Bluetooth address.
            val gatt = AndroidBluetoothGatt(
                bm.adapter.getRemoteDevice(deviceAddress), bm
            )
            gatt.connect(context, autoConnect, callback)
            return gatt
        }

        /**
         * Builds the key from service UUID, service instance, characteristic UUID and
         * characteristic instance, separated by semicolons; for example, instances 0 and 12 give a
         * key like "serviceUuid;0;charUuid;12".
         */
        private fun formatCharacteristicKey(characteristic: Characteristic): String {
            val service = characteristic.service
            return String.format(
                Locale.GERMAN, "%s;%s;%s;%s", service.uuid,
                service.instanceId, characteristic.uuid, characteristic.instanceId
            )
        }
    }
}
