/*
 * Wraps each BLE operation passed down an interceptor chain so that a failed call is re-issued on
 * the next interceptor for as long as retryIf accepts the errors gathered so far. Each retried
 * operation builds a lambda that refers to itself, calls the next interceptor with a copy of the
 * chain, and is stored inside the wrapping callback as that callback's retry action. Because of
 * this, every attempt reports into the same callback and the same error list. disconnect and
 * startDiscovery are forwarded once and are never wrapped. The shared cancelled flag, set by
 * cancel(), makes any later error be dropped rather than retried or reported.
 */
package com.rensabex.talsania.obdazo

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.GattOperationCallback
import app.ble.device.OperationCallback
import app.ble.device.ScanResultCallback
import java.util.concurrent.atomic.AtomicBoolean

/**
 * retryIf receives every error seen so far for one operation, oldest first; returning true starts
 * another attempt.
 */
abstract class RetryInterceptor(private val retryIf: (List<BleError>) -> Boolean) : Interceptor {
  /**
   * Shared by all wrappers this interceptor creates; only cancel() writes it, and nothing sets it
   * back to false.
   */
  private var cancelled = false

  // Collects errors and re-runs the action as long as retryIf accepts them.
  private inner class RetryingCallback(
      private val delegate: OperationCallback,
      private val retryIf: (List<BleError>) -> Boolean,
      private val retryAction: (OperationCallback) -> Unit
  ) : OperationCallback {
    /**
     * Grows across attempts, so after a third failure retryIf is given a list of three errors.
     */
    private val errors = mutableListOf<BleError>()

    override fun onError(error: BleError) {
      // After cancel(), errors are swallowed: there is no retry, and the delegate gets no onError.
      if (cancelled) return
      errors += error
      if (retryIf(errors)) {
        // Passing this wrapper to the retry action makes the next attempt report into the same
        // error list.
        retryAction(this)
      } else {
        // Only the latest error reaches the delegate; earlier ones were seen only by retryIf.
        delegate.onError(error)
      }
    }

    override fun onSuccess(data: Any?) {
      delegate.onSuccess(data)
    }
  }

  private fun wrapCallback(
      delegate: OperationCallback,
      retryIf: (List<BleError>) -> Boolean,
      retryAction: (OperationCallback) -> Unit
  ): OperationCallback {
    return RetryingCallback(delegate, retryIf, retryAction)
  }

  override fun readCharacteristic(
      chain: Interceptor.Chain,
      device: BluetoothDevice2,
      characteristicSpec: BluetoothCharacteristicSpec,
      callback: OperationCallback
  ) {
    with(chain.next()) {
      // lateinit lets the lambda hold a reference to itself, so the wrapper can re-run exactly
      // this read.
      lateinit var onReadCharacteristics: (OperationCallback) -> Unit
      onReadCharacteristics = { cb ->
        readCharacteristic(chain.copy(), device, characteristicSpec, cb)
      }
      // The first attempt runs at once, and its wrapper is given the same lambda as its retry
      // action.
      onReadCharacteristics(wrapCallback(callback, retryIf, onReadCharacteristics))
    }
  }

  override fun writeCharacteristic(
      chain: Interceptor.Chain,
      device: BluetoothDevice2,
      characteristicSpec: BluetoothCharacteristicSpec,
      value: ByteArray,
      callback: OperationCallback
  ) {
    with(chain.next()) {
      lateinit var onWriteCharacteristics: (OperationCallback) -> Unit
      onWriteCharacteristics = { cb ->
        writeCharacteristic(chain.copy(), device, characteristicSpec, value, cb)
      }
      onWriteCharacteristics(wrapCallback(callback, retryIf, onWriteCharacteristics))
    }
  }

  override fun writeCharacteristicWithoutResponse(
      chain: Interceptor.Chain,
      device: BluetoothDevice2,
      characteristicSpec: BluetoothCharacteristicSpec,
      value: ByteArray,
      callback: OperationCallback
  ) {
    with(chain.next()) {
      lateinit var onWriteCharacteristics: (OperationCallback) -> Unit
      onWriteCharacteristics = { cb ->
        writeCharacteristicWithoutResponse(chain.copy(), device, characteristicSpec, value, cb)
      }
      onWriteCharacteristics(wrapCallback(callback, retryIf, onWriteCharacteristics))
    }
  }

  override fun subscribeCharacteristic(
      chain: Interceptor.Chain,
      device: BluetoothDevice2,
      characteristicSpec: BluetoothCharacteristicSpec,
      listener: GattOperationCallback
  ) {
    with(chain.next()) {
      lateinit var onNotification: (GattOperationCallback) -> Unit
      onNotification = { listener ->
        subscribeCharacteristic(chain.copy(), device, characteristicSpec, listener)
      }
      // The interceptor is passed so the listener can read retryIf and the cancelled flag.
      onNotification(RetryingListener(listener, this@RetryInterceptor, onNotification))
    }
  }

  override fun requestMtu(chain: Interceptor.Chain, device: BluetoothDevice2, mtu: Int, callback: OperationCallback) {
    with(chain.next()) {
      lateinit var onReadMtu: (OperationCallback) -> Unit
      onReadMtu = { cb ->
        requestMtu(chain.copy(), device, mtu, cb)
      }
      onReadMtu(wrapCallback(callback, retryIf, onReadMtu))
    }
  }

  override fun readMtu(chain: Interceptor.Chain, device: BluetoothDevice2, callback: OperationCallback) {
    with(chain.next()) {
      lateinit var onReadMtu: (OperationCallback) -> Unit
      onReadMtu = { cb ->
        readMtu(chain.copy(), device, cb)
      }
      onReadMtu(wrapCallback(callback, retryIf, onReadMtu))
    }
  }

  override fun disconnect(chain: Interceptor.Chain, device: BluetoothDevice2, callback: OperationCallback) {
    with(chain.next()) {
      // Forwarded with the original chain and callback, so a failed disconnect is not retried.
      disconnect(chain, device, callback)
    }
  }

  override fun connect(chain: Interceptor.Chain, device: BluetoothDevice2, callback: OperationCallback) {
    with(chain.next()) {
      lateinit var onConnection: (OperationCallback) -> Unit
      onConnection = { cb ->
        connect(chain.copy(), device, cb)
      }
      onConnection(wrapCallback(callback, retryIf, onConnection))
    }
  }

  override fun startDiscovery(chain: Interceptor.Chain, request: DiscoveryRequest, listener: ScanResultCallback) {
    with(chain.next()) {
      // Discovery results go straight to the caller's listener, with no retry.
      startDiscovery(chain, request, listener)
    }
  }

  // Retries the observation on errors accepted by the interceptor's retryIf.
  private class RetryingListener(
      private val listener: GattOperationCallback,
      private val interceptor: RetryInterceptor,
      private val action: (GattOperationCallback) -> Unit
  ) : GattOperationCallback {
    /**
     * Guards only onCancel; errors and values are not affected by it.
     */
    private val completed = AtomicBoolean()
    private val errors = mutableListOf<BleError>()

    override fun onError(error: BleError) {
      if (interceptor.cancelled) return
      errors.add(error)
      if (interceptor.retryIf(errors)) {
        // Re-subscribes with this same wrapper, so errors keep accumulating across attempts.
        action(this)
      } else {
        listener.onError(error)
      }
    }

    override fun onSuccess() {
      listener.onSuccess()
    }

    override fun onValue(value: ByteArray) {
      listener.onValue(value)
    }

    // Cancellation is forwarded only once.
    override fun onCancel() {
      // compareAndSet lets only the first onCancel through, even when several arrive.
      if (completed.compareAndSet(false, true)) listener.onCancel()
    }
  }

  fun cancel() {
    // Wrappers already in flight check the flag on each error, so this also stops retries of
    // operations that have already started.
    cancelled = true
  }

}
