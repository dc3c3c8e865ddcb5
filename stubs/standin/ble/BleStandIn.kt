/*
 * Stand-in for the BLE devices the app commissions and controls: lights, sensors, switches and
 * gateways within radio range of the phone. Under Robolectric's Bluetooth shadows each device
 * advertises a scan record the app parses, and a GATT connection to it offers the services and
 * characteristics the app looks up. A light answers what the app writes as a real one would: AKE
 * handshake on the authentication characteristic (with its certificate chain under the lighting
 * root), fragments with sequence headers, a session cipher (the app's own DefaultSecurityCipher),
 * and the ZigBee text protocol on the ZigBee output/input characteristics ([Connection,…],
 * [Zcl,…], [Zgp,…], [Zdp,…]). It keeps what the app sets — network key, short address, PAN id,
 * channel, groups, scenes, level, identify — and reports it back. Every reply is computed from what
 * the app sent.
 */
package standin.ble

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import org.robolectric.RuntimeEnvironment
import app.crypto.createCertificate
import app.crypto.parseCertificate
import app.security.DefaultSecurityCipher
import app.security.InMemorySessionParams
import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothServiceSpec
import com.rensabex.crypto.getBouncyCastleProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.util.ReflectionHelpers
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class BleStandIn {
  val devices = mutableListOf<StandInDevice>()

  /** Events (connection, notifications) go out one after another on their own thread. */
  internal val events = Executors.newSingleThreadExecutor { Thread(it, "ble-stand-in").apply { isDaemon = true } }
  /** The devices' advertising while the stand-in is installed (see [install]). */
  private val adverts = Executors.newSingleThreadScheduledExecutor { Thread(it, "ble-stand-in-adverts").apply { isDaemon = true } }

  fun light(address: String, name: String, typeId: Int = 0x0005, version: Int = 0x16, capabilities: Int = 0x01) =
    StandInLight(this, address, name, typeId, version, capabilities).also { devices += it }

  fun sensor(address: String, name: String) =
    StandInDevice(this, address, name, typeId = 0x0000, version = 0x16, family = 0x01).also { devices += it }

  /** The multisensors (ZGP devices, heard through the lights they are paired with), by source id. */
  val multisensors = mutableListOf<StandInMultisensor>()

  fun multisensor(sourceId: Long) = StandInMultisensor(this, sourceId).also { multisensors += it }

  fun switch(address: String, name: String) =
    StandInDevice(this, address, name, typeId = 0x0010, version = 0x16, family = 0x01).also { devices += it }

  fun gateway(address: String, name: String) = StandInGateway(this, address, name).also { devices += it }

  /** Green Power switches and sensors near the lights (heard by a light in GP commissioning). */
  val gpDevices = java.util.concurrent.CopyOnWriteArrayList<StandInGpDevice>()

  /** A ZGP switch (on/off) whose commissioning button is held. */
  fun gpSwitch(sourceId: Long) = StandInGpDevice(sourceId, deviceId = 0x02).also { gpDevices += it }

  /** A ZGP occupancy sensor in commissioning. */
  fun gpSensor(sourceId: Long) = StandInGpDevice(sourceId, deviceId = 0x12).also { gpDevices += it }

  /**
   * Switches Bluetooth on, grants the app its Bluetooth and location permissions, has the scanner
   * hand each scan the devices' advertisements and answers connections to them.
   */
  fun install() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(
      Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
      Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
      Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
    )
    val adapter = app.getSystemService(BluetoothManager::class.java).adapter
    shadowOf(adapter).setEnabled(true)
    shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
    for (device in devices) {
      val remote = adapter.getRemoteDevice(device.address)
      shadowOf(remote).setName(device.name)
      shadowOf(remote).setGattConnectionInterceptor { gatt -> device.connect(gatt) }
    }
    // The scanner's stored results, which it hands to each scan as it starts, are what the devices
    // advertise then (claimed, reset, readdressed since), not a copy taken now.
    ReflectionHelpers.setField(shadowOf(adapter.bluetoothLeScanner), "scanResults", object : AbstractSet<ScanResult>() {
      override val size get() = devices.size
      override fun iterator() = devices.map { result(adapter, it) }.iterator()
    })
    // The devices keep advertising, as lights nearby do: a scan that joins one already running
    // (the app shares one platform scan among its scans of the same settings) hears them too.
    adverts.scheduleWithFixedDelay({ runCatching { advertise(adapter) } }, 500, 500, java.util.concurrent.TimeUnit.MILLISECONDS)
  }

  /**
   * Each device advertises once more to the scans running now, as lights nearby keep doing (the
   * shadow scanner hands its results to a scan only when the scan starts).
   */
  fun advertise() = advertise(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java).adapter)

  private fun advertise(adapter: BluetoothAdapter) {
    for (device in devices) {
      val result = result(adapter, device)
      shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }
  }

  private fun result(adapter: BluetoothAdapter, device: StandInDevice) =
    ScanResult(adapter.getRemoteDevice(device.address), ScanRecord.parseFromBytes(device.scanRecord()), device.rssi, System.nanoTime())

  fun shutdown() {
    events.shutdownNow()
    adverts.shutdownNow()
  }

  companion object {
    val zigbeeService: UUID = UUID.fromString("3BC1B640-0000-4AA1-802F-846E3071B295")
    val zigbeeOutput: UUID = UUID.fromString("3BC1B640-0001-4AA1-802F-846E3071B295")
    val zigbeeInput: UUID = UUID.fromString("3BC1B640-0002-4AA1-802F-846E3071B295")
    val controlService: UUID = UUID.fromString("289081c9-0000-48cf-983b-4a63ed4a8f96")
    val reset: UUID = UUID.fromString("289081c9-0001-48cf-983b-4a63ed4a8f96")
    val reboot: UUID = UUID.fromString("289081c9-0002-48cf-983b-4a63ed4a8f96")
    val secureService: UUID = UUID.fromString("340826A1-0000-4884-BCA0-8211D8508034")
    val gattDb: UUID = UUID.fromString("340826A1-0002-4884-BCA0-8211D8508034")
    val provisioning: UUID = UUID.fromString("340826A1-0003-4884-BCA0-8211D8508034")
    val certificates: UUID = UUID.fromString("340826A1-0004-4884-BCA0-8211D8508034")
    val authentication: UUID = UUID.fromString("340826A1-1003-4884-BCA0-8211D8508034")
    val otaService: UUID = UUID.fromString("38fb27a2-0000-40d8-b389-54aafdd1f514")
    val otaCommand: UUID = UUID.fromString("38fb27a2-0001-40d8-b389-54aafdd1f514")
    val otaImage: UUID = UUID.fromString("38fb27a2-0002-40d8-b389-54aafdd1f514")
    val otaTransmit: UUID = UUID.fromString("38fb27a2-0003-40d8-b389-54aafdd1f514")
    val infoService: UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
    val modelNumber: UUID = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb")
    val firmwareRevision: UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb")
    val lightService: UUID = UUID.fromString("0000FD8A-0000-1000-8000-00805F9B34FB")
    val extendedMac: UUID = UUID.fromString("0000FD8A-0002-1000-8000-00805F9B34FB")
    val bleMac: UUID = UUID.fromString("0000FD8A-0003-1000-8000-00805F9B34FB")
    val deviceUuid: UUID = UUID.fromString("0000FD8A-0004-1000-8000-00805F9B34FB")
    val device12nc: UUID = UUID.fromString("0000FD8A-0005-1000-8000-00805F9B34FB")
    val deviceTag: UUID = UUID.fromString("0000FD8A-0006-1000-8000-00805F9B34FB")
    /** Commissioning info: the app writes a mask of the fields it wants, the reply is a TLV list. */
    val commissioningInfo: UUID = UUID.fromString("0000FD8A-FFFE-1000-8000-00805F9B34FB")
    val identifyService: UUID = UUID.fromString("941c0ae8-0000-4336-aede-f780803a0393")
    val identify: UUID = UUID.fromString("941c0ae8-0002-4336-aede-f780803a0393")
    val moveToLevel: UUID = UUID.fromString("941c0ae8-0003-4336-aede-f780803a0393")
    val cccd: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    /** Traffic on these is never encrypted; everything else is once a session stands. */
    val neverEncrypted = setOf(modelNumber, firmwareRevision, otaCommand, otaImage, otaTransmit)

    /** These carry fragments with a sequence header; the others whole messages. */
    val fragmented = setOf(authentication, certificates, provisioning)

    /**
     * The intermediate certificate of the lighting root the app trusts (see ClaimingCredentials)
     * and its key; the stand-in issues each device's certificate with it.
     */
    private const val INTERMEDIATE_CERTIFICATE =
      "MIIBwTCCAWigAwIBAgIUNUn/aMv4uKhuE+oWb37TrhsmhKMwCgYIKoZIzj0EAwIwNDERMA8GA1UECgwIVGFsc2FOaWExHzAdBgNVBAMMFlRhbHNhTmlhIExpZ2h0aW5nIFJvb3QwIBcNMjYxMjE1MDYwNjE0WhgPMjEyNjExMjEwNjA2MTRaMDcxETAPBgNVBAoMCFRhbHNhTmlhMSIwIAYDVQQDDBlUYWxzYU5pYSBMaWdodGluZyBEZXZpY2VzMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEAgEMdS+a0ukkirHPv4s/ym6qZ5mls/eaqtJFLOAXDLAUHYl+FwdeRCRfZjyumGRm9bqyyBgwkO+KQg1GKKqn06NTMFEwDwYDVR0TAQH/BAUwAwEB/zAdBgNVHQ4EFgQUuTtRrS/4ZmUclh6W0B1gPbioDKswHwYDVR0jBBgwFoAUbujZyLuuGa/NggqMZAOjVmvgQBUwCgYIKoZIzj0EAwIDRwAwRAIgAcTzKlPxaxRSonU5JeR4W2Xkb/KZdiMHjpoyQ4Wjze0CIG+ZODUFl4LXlCk2d/D9GRsfFZgH97L0mm8vC+wfV4wX"
    private const val INTERMEDIATE_KEY =
      "MIGHAgEAMBMGByqGSM49AgEGCCqGSM49AwEHBG0wawIBAQQgFdnHpNigBUyPk20lCeX53x9Zu9bIWzwwtqwppVBzFhShRANCAAQCAQx1L5rS6SSKsc+/iz/KbqpnmaWz95qq0kUs4BcMsBQdiX4XB15EJF9mPK6YZGb1urLIGDCQ74pCDUYoqqfT"

    internal val intermediate: Pair<X509Certificate, PrivateKey> by lazy {
      val certificate = Base64.getDecoder().decode(INTERMEDIATE_CERTIFICATE).parseCertificate()
      val key = KeyFactory.getInstance("EC", getBouncyCastleProvider())
        .generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(INTERMEDIATE_KEY)))
      certificate to key
    }
  }
}
