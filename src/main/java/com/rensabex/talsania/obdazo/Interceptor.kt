package com.rensabex.talsania.obdazo

import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.ConnectionState
import app.ble.device.GattOperationCallback
import app.ble.device.OperationCallback
import app.ble.device.ScanResultCallback
import app.ble.device.Timeout

/**
 *  Interceptor handles BLE operations as a link of a processing chain
 *  Interceptors may or may not choose to proceed the processing chain
 */
interface Interceptor {

  /**
   * Carries the current operation through the interceptors; next() yields the interceptor that
   * should handle it after this one.
   */
  interface Chain {
    val request: Timeout

    /**
     * Nullable; interceptors must handle a chain that carries no connection.
     */
    val connection: ConnectionState?

    fun next(): Interceptor

    /**
     * Defaults keep the current request, and the callback defaults to a no-op.
     */
    fun copy(
        request: Timeout = this.request,
        callback: () -> Unit = {}
    ): Chain
  }

  /**
   * Used to read the current Mtu of the connection
   */
  fun readMtu(chain: Chain, device: BluetoothDevice2, callback: OperationCallback)

  /**
   *  Used to define subscription to characteristic
   */
  fun subscribeCharacteristic(
      chain: Chain,
      device: BluetoothDevice2,
      characteristicSpec: BluetoothCharacteristicSpec,
      listener: GattOperationCallback
  )

  /**
   * used to write a value to characteristic without response
   */
  fun writeCharacteristicWithoutResponse(
      chain: Chain,
      device: BluetoothDevice2,
      characteristicSpec: BluetoothCharacteristicSpec,
      value: ByteArray,
      callback: OperationCallback
  )

  /**
   * used to disconnect the connection
   */


  fun disconnect(
      chain: Chain,
      device: BluetoothDevice2,
      callback: OperationCallback
  )

  /**
   *  used to write a value to characteristic
   */
  fun writeCharacteristic(
      chain: Chain,
      device: BluetoothDevice2,
      characteristicSpec: BluetoothCharacteristicSpec,
      value: ByteArray,
      callback: OperationCallback
  )

  /**
   *  used to read a characteristic
   */
  fun readCharacteristic(
      chain: Chain,
      device: BluetoothDevice2,
      characteristicSpec: BluetoothCharacteristicSpec,
      callback: OperationCallback
  )

  /**
   *  used to Update Mtu during connection
   */
  fun requestMtu(
      chain: Chain,
      device: BluetoothDevice2,
      mtu: Int,
      callback: OperationCallback
  )

  /**
   * Used to start device discovery
   */
  fun startDiscovery(chain: Chain, request: DiscoveryRequest, listener: ScanResultCallback)

  /**
   * Used to initiate connection to device
   */
  fun connect(chain: Chain, device: BluetoothDevice2, callback: OperationCallback)

  /**
   *  Used to define a default interceptor
   */
  class ForwardingInterceptor : Interceptor {
    // Each method hands the same chain to chain.next(), so a subclass overrides only the
    // operations it wants to intercept and the rest pass through unchanged. Every operation
    // returns Unit; results arrive only through the callback or listener.
    override fun connect(
        chain: Chain,
        device: BluetoothDevice2,
        callback: OperationCallback
    ) = chain.next().connect(chain, device, callback)

    // The request is forwarded as given; an interceptor changing the scan would pass a different
    // DiscoveryRequest here.
    override fun startDiscovery(
        chain: Chain,
        request: DiscoveryRequest,
        listener: ScanResultCallback
    ) = chain.next().startDiscovery(chain, request, listener)

    // The mtu value is forwarded unchanged; no range check is applied here.
    override fun requestMtu(
        chain: Chain,
        device: BluetoothDevice2,
        mtu: Int,
        callback: OperationCallback
    ) = chain.next().requestMtu(chain, device, mtu, callback)

    override fun readCharacteristic(
        chain: Chain,
        device: BluetoothDevice2,
        characteristicSpec: BluetoothCharacteristicSpec,
        callback: OperationCallback
    ) = chain.next().readCharacteristic(chain, device, characteristicSpec, callback)

    override fun writeCharacteristic(
        chain: Chain,
        device: BluetoothDevice2,
        characteristicSpec: BluetoothCharacteristicSpec,
        value: ByteArray,
        callback: OperationCallback
    ) = chain.next().writeCharacteristic(chain, device, characteristicSpec, value, callback)

    override fun disconnect(
        chain: Chain,
        device: BluetoothDevice2,
        callback: OperationCallback
    ) = chain.next().disconnect(chain, device, callback)

    override fun writeCharacteristicWithoutResponse(
        chain: Chain,
        device: BluetoothDevice2,
        characteristicSpec: BluetoothCharacteristicSpec,
        value: ByteArray,
        callback: OperationCallback
    ) = chain.next().writeCharacteristicWithoutResponse(chain, device, characteristicSpec, value, callback)

    override fun subscribeCharacteristic(
        chain: Chain,
        device: BluetoothDevice2,
        characteristicSpec: BluetoothCharacteristicSpec,
        listener: GattOperationCallback
    ) = chain.next().subscribeCharacteristic(chain, device, characteristicSpec, listener)

    override fun readMtu(
        chain: Chain,
        device: BluetoothDevice2,
        callback: OperationCallback
    ) = chain.next().readMtu(chain, device, callback)
  }
}
