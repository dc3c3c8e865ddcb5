/*
 * Implements AtombleProvider by sending each request to one of two backends, chosen per device.
 * For every method, the device's MAC address text is converted to bytes and passed to the
 * connection-type provider. The resulting call is narrowed to Security and mapped onto the chosen
 * delegate's call for the same method and device. Unsecured devices go to the plain provider,
 * while secure devices go to whatever the selector returns for their security mode. No state is
 * kept between calls, so the lookup is repeated for every request.
 */
package com.rensabex.talsania.ble2core.internal.atomble

import app.ble.device.BluetoothDevice2
import app.ble.provider.AtombleProvider
import app.ble.provider.ProviderSelector
import app.core.model.MacConnectionProvider
import app.core.model.Security
import app.model3.textToByteString
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ext.typed
import com.rensabex.talsania.core.ext.map

/**
 * plain serves unsecured devices, secure picks a provider from a security mode, and
 * connectionTypeProvider answers the Security lookup keyed by the device's MAC bytes.
 */
class ConnectionTypeAtombleProvider(
  private val discovery: BleCallFactory,
  private val plain: AtombleProvider,
  private val secure: ProviderSelector,
  private val connectionTypeProvider: MacConnectionProvider
) : AtombleProvider {

  // Looks up the device's connection type and runs [resolve] on the plain or the matching secure provider.
  private fun resolveDelegate(
    device: BluetoothDevice2,
    resolve: (AtombleProvider) -> Call<BleCallFactory>
  ): Call<BleCallFactory> = connectionTypeProvider.provide(device.macAddress.textToByteString()).typed<Security>().map {
    // The when is used as a value with no else branch, so it must cover every Security case; a new
    // Security subtype would need its own branch here.
    when (it) {
      // Unsecured is matched as a single value, while Secure is a type check because each instance
      // carries its own securityMode. For example, a device reported as Secure with mode M is
      // served by secure.select(M).
      Security.Unsecured -> resolve(plain)
      is Security.Secure -> resolve(secure.select(it.securityMode))
    }
  }

  /**
   * Each override passes a lambda that calls the same-named method on the chosen delegate with the
   * same device, so that call becomes this method's result.
   */
  override fun provide(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.provide(device)
  }

  override fun zigbeeReset(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.zigbeeReset(device)
  }

  override fun deviceModel(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.deviceModel(device)
  }

  override fun zigbeeInput(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.zigbeeInput(device)
  }

  override fun deviceCommissioningInfo(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.deviceCommissioningInfo(device)
  }

  override fun otaTransmit(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.otaTransmit(device)
  }

  override fun reset(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.reset(device)
  }

  override fun authentication(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.authentication(device)
  }

  override fun zigbeeOutput(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.zigbeeOutput(device)
  }

  override fun otaImage(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.otaImage(device)
  }

  override fun certificates(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.certificates(device)
  }

  override fun gatewayJoin(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.gatewayJoin(device)
  }

  override fun reboot(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.reboot(device)
  }

  override fun firmwareRevision(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.firmwareRevision(device)
  }

  override fun gattDb(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.gattDb(device)
  }

  override fun moveToLevel(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.moveToLevel(device)
  }

  override fun extendedMacAddress(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.extendedMacAddress(device)
  }

  override fun provisioning(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.provisioning(device)
  }

  override fun device12nc(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.device12nc(device)
  }

  override fun deviceTag(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.deviceTag(device)
  }

  override fun deviceUuid(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.deviceUuid(device)
  }

  /**
   * identifyOld and identify are routed separately, and each one runs its own connection-type
   * lookup.
   */
  override fun identifyOld(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.identifyOld(device)
  }

  override fun identify(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.identify(device)
  }

  override fun gatewayStatus(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.gatewayStatus(device)
  }

  override fun bleMacAddress(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.bleMacAddress(device)
  }

  /**
   * A new abstract AtombleProvider method needs an override here following the same
   * resolveDelegate pattern, or this class will not compile.
   */
  override fun otaCommand(device: BluetoothDevice2): Call<BleCallFactory> = resolveDelegate(device) {
    it.otaCommand(device)
  }
}
