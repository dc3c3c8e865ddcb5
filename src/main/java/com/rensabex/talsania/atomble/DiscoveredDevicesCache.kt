package com.rensabex.talsania.atomble

import app.ble.device.Advertisement
import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.GattOperationCallback
import app.ble.device.OperationCallback
import app.ble.device.Request
import app.ble.device.ScanOperation
import app.ble.device.ScanResultCallback
import com.rensabex.talsania.obdazo.BleError
import com.rensabex.talsania.obdazo.DiscoveryRequest
import com.rensabex.talsania.obdazo.Interceptor
import java.lang.ref.WeakReference

/**
 * A scan cache for all devices found during the lifetime of the object.
 *
 * A cached [ScanOperation] instance is provided via [newCall], which will deliver a new list of
 * the cached devices on every operation invocation.
 *
 * The cache is populated with the results of every discovery session that passes through
 * [interceptor]. The cache is not time invalidated, meaning it will contain all devices
 * discovered so far.
 */
class DiscoveredDevicesCache {

  /**
   * Keyed by MAC address, so one entry per device. Insertion order puts the most recently
   * advertised device last. Guarded by synchronizing on the map itself.
   */
  private val devices = LinkedHashMap<String, Advertisement>()
  /**
   * Weak references let an operation that is never cancelled still be garbage collected. Cleared
   * references are skipped when delivering.
   */
  private val cachedCalls: MutableList<WeakReference<CachedCall>> = mutableListOf()

  val interceptor: Interceptor = CachingInterceptor()

  /**
   * Creates and returns a new [Request] instance on each invoke. All created
   * instances will see the same blob of discovered devices.
   */
  fun newCachedCall(): Request {
    return Mock.asyncCall { synchronized(devices) { devices.values.toList() } }
  }

  /**
   * Returns a [ScanOperation] based on all discovered devices. The returned
   * operation can be started and cancelled the same as any other [ScanOperation].
   *
   * While started and not cancelled, the returned operation also receives the updated device
   * list for every discovery that passes through [interceptor].
   */
  fun newCall(): ScanOperation {
    return CachedCall(DeviceListCall())
  }

  /**
   * Registers itself on construction, but deliver stays silent until start has set a callback and
   * while the delegate is not cancelled.
   */
  private inner class CachedCall(
    private val delegate: ScanOperation
  ) : ScanOperation {

    private var callback: ScanResultCallback? = null

    init {
      synchronized(cachedCalls) {
        cachedCalls.add(WeakReference(this))
      }
    }

    override fun start(callback: ScanResultCallback) {
      this.callback = callback
      delegate.start(callback)
    }

    override fun getNext(): ScanOperation {
      // Wrapping again registers the next operation too, so it also receives live updates once
      // started.
      return CachedCall(delegate.getNext())
    }

    override fun isDone(): Boolean {
      return delegate.isDone()
    }

    override fun cancel() {
      delegate.cancel()
      callback = null
      synchronized(cachedCalls) {
        // Matched by identity, so only this operation's entry is removed, not an equal one.
        cachedCalls.firstOrNull { it.get() === this }?.let {
          cachedCalls.remove(it)
          it.clear()
        }
      }
    }

    override fun isCancelled(): Boolean {
      return delegate.isCancelled()
    }

    fun deliver(values: List<Advertisement>) {
      // Read once into a local so a concurrent cancel clearing the field cannot null it between
      // the check and the call.
      val callback = this.callback
      if (!isCancelled() && callback != null) {
        callback.onSuccess(values)
      }
    }
  }

  private inner class DeviceListCall : ScanOperation {

    private val call = Mock.successCall(Unit)

    override fun start(callback: ScanResultCallback) {
      call.execute(DeviceListCallback(callback))
    }

    override fun getNext(): ScanOperation {
      return DeviceListCall()
    }

    override fun isDone(): Boolean {
      return call.isDone()
    }

    override fun cancel() {
      call.cancel()
    }

    override fun isCancelled(): Boolean {
      return call.isCancelled()
    }

    private inner class DeviceListCallback(
      private val callback: ScanResultCallback
    ) : OperationCallback {

      override fun onError(error: BleError) {
        callback.onError(error)
      }

      override fun onSuccess(value: Any?) {
        // The snapshot is taken when the call succeeds, not at construction. Copying under the
        // lock shields the callback from later inserts.
        val deviceList = synchronized(devices) { devices.values.toList() }
        callback.onSuccess(deviceList)
      }
    }
  }

  private inner class CachingInterceptor : Interceptor {

    private val forwarding = Interceptor.ForwardingInterceptor()

    override fun startDiscovery(
      chain: Interceptor.Chain,
      request: DiscoveryRequest,
      listener: ScanResultCallback
    ) {
      // The wrapped listener lets every result pass through the cache before reaching the original
      // listener.
      chain.next().startDiscovery(chain, request, AdvertisementCallback(listener))
    }

    override fun connect(chain: Interceptor.Chain, device: BluetoothDevice2, callback: OperationCallback) {
      forwarding.connect(chain, device, callback)
    }

    override fun requestMtu(chain: Interceptor.Chain, device: BluetoothDevice2, mtu: Int, callback: OperationCallback) {
      forwarding.requestMtu(chain, device, mtu, callback)
    }

    override fun readCharacteristic(
      chain: Interceptor.Chain,
      device: BluetoothDevice2,
      characteristicSpec: BluetoothCharacteristicSpec,
      callback: OperationCallback
    ) {
      forwarding.readCharacteristic(chain, device, characteristicSpec, callback)
    }

    override fun writeCharacteristic(
      chain: Interceptor.Chain,
      device: BluetoothDevice2,
      characteristicSpec: BluetoothCharacteristicSpec,
      value: ByteArray,
      callback: OperationCallback
    ) {
      forwarding.writeCharacteristic(chain, device, characteristicSpec, value, callback)
    }

    override fun disconnect(chain: Interceptor.Chain, device: BluetoothDevice2, callback: OperationCallback) {
      forwarding.disconnect(chain, device, callback)
    }

    override fun writeCharacteristicWithoutResponse(
      chain: Interceptor.Chain,
      device: BluetoothDevice2,
      characteristicSpec: BluetoothCharacteristicSpec,
      value: ByteArray,
      callback: OperationCallback
    ) {
      forwarding.writeCharacteristicWithoutResponse(chain, device, characteristicSpec, value, callback)
    }

    override fun subscribeCharacteristic(
      chain: Interceptor.Chain,
      device: BluetoothDevice2,
      characteristicSpec: BluetoothCharacteristicSpec,
      listener: GattOperationCallback
    ) {
      forwarding.subscribeCharacteristic(chain, device, characteristicSpec, listener)
    }

    override fun readMtu(chain: Interceptor.Chain, device: BluetoothDevice2, callback: OperationCallback) {
      forwarding.readMtu(chain, device, callback)
    }

    private inner class AdvertisementCallback(
      private val callback: ScanResultCallback
    ) : ScanResultCallback {

      override fun onError(error: BleError) {
        callback.onError(error)
      }

      override fun onSuccess(advertisements: List<Advertisement>) {
        // Re-insert so that the latest advertisement of a device moves to the end
        val deviceList = synchronized(devices) {
          advertisements.forEach {
            devices.remove(it.macAddress)
            devices[it.macAddress] = it
          }
          devices.values.toList()
        }

         // Delivery runs on a copy outside the lock, so a callback that cancels its operation can
         // change cachedCalls without a concurrent modification.
         synchronized(cachedCalls) { cachedCalls.toList() }.forEach {
           it.get()?.deliver(deviceList)
         }
        // The original listener gets only this batch; cached operations get the full list.
        callback.onSuccess(advertisements)
      }
    }
  }
}
