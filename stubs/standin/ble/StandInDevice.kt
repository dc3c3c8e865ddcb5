/*
 * Stand-in for one BLE device of the lighting system (see BleStandIn): its advertisement, its GATT
 * services and the secure session the app opens with it. Lights answer more (StandInLight).
 */
package standin.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_INDICATE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import org.robolectric.RuntimeEnvironment
import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothServiceSpec
import app.crypto.createCertificate
import app.crypto.findSubjectAttribute
import app.crypto.parseCertificate
import app.security.DefaultSecurityCipher
import app.security.InMemorySessionParams
import com.rensabex.crypto.getBouncyCastleProvider
import crypto.decodePublicKey
import crypto.deriveSharedSecret
import crypto.encodeRawPublicKey
import crypto.generateEcdhKeyPair
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.macs.HMac
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.jce.interfaces.ECPublicKey
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.PrivateKey
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import standin.ble.BleStandIn.Companion as Gatt

open class StandInDevice(
  protected val standIn: BleStandIn,
  val address: String,
  val name: String,
  /** Type id in bytes 12..13 of the scan record, as the app's LightTypeMatchers read it. */
  val typeId: Int,
  /** Byte 11: major and minor version as a nibble pair, 0x16 for 1.6. */
  val version: Int,
  /** Byte 8: 0x01 for the IA-Ready family, 0x02 for lamps, 0x03 for gateways. */
  val family: Int,
) {
  val rssi = -50

  /** What the device was sent, whole messages in order, for a test to look at. */
  val received = mutableListOf<String>()

  /**
   * The private key it takes part in the key exchange with: the one its certificate was issued
   * for, unless it was given another (a wrong key), with which no session agrees (see Handshake).
   */
  var key: PrivateKey? = null
  val certificate: X509Certificate by lazy {
    val now = System.currentTimeMillis()
    createCertificate(
      "device-${address.replace(":", "")}", null, null, Date(now - 60_000), Date(now + TimeUnit.DAYS.toMillis(3650)),
      BigInteger.valueOf(now), BleStandIn.intermediate
    ).also { if (key == null) key = it.second }.first
  }

  /** Scan record laid out as the app reads it (advertisement/LightTypeMatchers, CoreBridgeKt). */
  open fun scanRecord(): ByteArray {
    val record = ByteArray(62)
    // Complete list of 16-bit service UUIDs: 0xFD8A.
    record[0] = 3; record[1] = 0x03; record[2] = 0x8A.toByte(); record[3] = 0xFD.toByte()
    // Manufacturer specific data over bytes 5..30.
    record[4] = 26; record[5] = 0xFF.toByte(); record[6] = 0x10; record[7] = 0x06
    record[8] = family.toByte()
    record[11] = version.toByte()
    record[12] = (typeId shr 8).toByte(); record[13] = typeId.toByte()
    record[14] = 0xFF.toByte(); record[15] = 0xFF.toByte()
    record[25] = 0x01 // dimmable
    // Byte 22 is 1 while no site has claimed the device (the app reads it as unclaimed).
    record[22] = if (siteCertificate == null) 0x01 else 0x00
    // Scan response: one manufacturer record holding the address suffix (41..42) and the name (43..).
    record[31] = 30; record[32] = 0xFF.toByte()
    val mac = address.split(":").map { it.toInt(16).toByte() }
    record[41] = mac[4]; record[42] = mac[5]
    name.toByteArray().copyInto(record, 43, 0, minOf(name.length, 19))
    return record
  }

  // ---- GATT ----

  protected open fun services(): List<BluetoothGattService> = listOf(
    service(Gatt.secureService, Gatt.authentication, Gatt.provisioning, Gatt.certificates, Gatt.gattDb),
    service(Gatt.infoService, Gatt.modelNumber, Gatt.firmwareRevision),
  )

  protected fun service(uuid: UUID, vararg characteristics: UUID) =
    BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
      for (c in characteristics) {
        addCharacteristic(
          BluetoothGattCharacteristic(
            c,
            PROPERTY_READ or PROPERTY_WRITE or PROPERTY_WRITE_NO_RESPONSE or PROPERTY_NOTIFY or PROPERTY_INDICATE,
            BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE,
          ).apply {
            // Robolectric answers a read only for a characteristic that holds a value.
            value = ByteArray(0)
            addDescriptor(BluetoothGattDescriptor(Gatt.cccd, BluetoothGattDescriptor.PERMISSION_WRITE or BluetoothGattDescriptor.PERMISSION_READ))
          }
        )
      }
    }

  /** One GATT connection; the session and fragments live as long as it does. */
  inner class Connection(val gatt: BluetoothGatt, private val app: BluetoothGattCallback) : BluetoothGattCallback() {
    private val sessions = InMemorySessionParams()
    private val cipher = DefaultSecurityCipher(sessions)
    /** Written from the app's callback threads, read from the thread that answers its writes. */
    private val notifying: MutableSet<UUID> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    private val fragments = mutableMapOf<UUID, ByteArrayOutputStream>()
    private var handshake: Handshake? = null

    val secured get() = sessions.getSession(address).isEstablished

    /** The link stands until the app closes its gatt (as it does before it connects anew): then it is gone. */
    val open get() = !shadowOf(gatt).isClosed

    private fun spec(c: BluetoothGattCharacteristic) =
      BluetoothCharacteristicSpec(BluetoothServiceSpec(c.service.uuid), c.uuid)

    private fun encrypts(c: BluetoothGattCharacteristic) = secured && c.uuid !in Gatt.neverEncrypted

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
      app.onConnectionStateChange(gatt, status, newState)

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(gatt, mtu, status)

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
      val uuid = descriptor.characteristic.uuid
      if (descriptor.value?.firstOrNull()?.toInt() == 0) notifying -= uuid else notifying += uuid
      app.onDescriptorWrite(gatt, descriptor, status)
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
      val plain = read(this, c.uuid)
      val sent = if (encrypts(c)) cipher.encrypt(address, spec(c), plain) else plain
      c.value = sent
      app.onCharacteristicRead(gatt, c, sent, status)
    }

    @Deprecated("Deprecated in Java")
    override fun onCharacteristicRead(gatt: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) =
      onCharacteristicRead(gatt, c, c.value ?: ByteArray(0), status)

    override fun onCharacteristicWrite(gatt: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
      // The write is taken in before it is acknowledged: the app's next write (from any of its pool
      // threads) then finds the state and session it left, and writes are taken in one at a time.
      // A write on a gatt the app has closed reaches no device: it fails.
      if (!open) return app.onCharacteristicWrite(gatt, c, BluetoothGatt.GATT_FAILURE)
      try {
        synchronized(this@StandInDevice) { handle(c, c.value.copyOf()) }
      } finally {
        app.onCharacteristicWrite(gatt, c, status)
      }
    }

    private fun handle(c: BluetoothGattCharacteristic, written: ByteArray) {
      val value = if (encrypts(c)) cipher.decrypt(address, spec(c), written) else written
      if (c.uuid in Gatt.fragmented) {
        // Header byte: sequence in bits 0..5, bit 6 first fragment, bit 7 last fragment.
        val header = value[0].toInt()
        val buffer = if (header and 0x40 != 0) ByteArrayOutputStream().also { fragments[c.uuid] = it } else fragments.getValue(c.uuid)
        buffer.write(value, 1, value.size - 1)
        if (header and 0x80 != 0) message(c, buffer.toByteArray())
      } else {
        message(c, value)
      }
    }

    private fun message(c: BluetoothGattCharacteristic, message: ByteArray) {
      if (c.uuid == Gatt.authentication) {
        received += "AKE ${message[0]}"
        // A handshake it refuses ends with no answer: the device forgets it and waits for a new one.
        val reply = (handshake ?: Handshake().also { handshake = it }).answer(message) ?: run { handshake = null; return }
        // The session stands before AKE4 (sent in the clear) goes out: the app writes encrypted as
        // soon as it has AKE4, possibly on another thread while this one is still here.
        handshake?.established()?.let { (key, nonce) ->
          val session = sessions.getSession(address)
          session.key = key
          session.nonce = nonce
          session.sentCounter = 0
          session.responseCounter = 0
          handshake = null
        }
        notify(c.uuid, reply, inTheClear = true)
      } else {
        received += String(message)
        for ((uuid, reply) in answer(this, c.uuid, message)) notify(uuid, reply)
      }
    }

    /**
     * Sends a message on a characteristic the app listens to: split into fragments where the
     * characteristic carries them, each encrypted once a session stands. Nothing is sent where
     * the app does not listen, as a real device's notification would go nowhere.
     */
    fun notify(uuid: UUID, message: ByteArray, inTheClear: Boolean = false) {
      // Nor once its test has ended and the device is gone (the ended app may still be writing to it).
      if (uuid !in notifying || !open || standIn.events.isShutdown) return
      val c = gatt.services.firstNotNullOf { it.getCharacteristic(uuid) }
      val pieces = if (uuid in Gatt.fragmented) {
        val chunks = message.toList().chunked(16)
        chunks.mapIndexed { i, chunk ->
          val header = (i % 64) or (if (i == 0) 0x40 else 0) or (if (i == chunks.lastIndex) 0x80 else 0)
          byteArrayOf(header.toByte()) + chunk.toByteArray()
        }
      } else {
        listOf(message)
      }
      val sent = pieces.map { if (!inTheClear && encrypts(c)) cipher.encrypt(address, spec(c), it) else it }
      for (piece in sent) {
        standIn.events.execute {
          // Each notification on its own copy of the characteristic: the app writes through the shared
          // one (value set, then written), so a value set there could be read as its write, or its
          // write as this notification.
          val copy = BluetoothGattCharacteristic(uuid, c.properties, c.permissions)
          BluetoothGattService(c.service.uuid, c.service.type).addCharacteristic(copy)
          copy.value = piece
          app.onCharacteristicChanged(gatt, copy, piece)
        }
      }
    }
  }

  internal fun connect(gatt: BluetoothGatt) {
    val shadow = shadowOf(gatt)
    if (standIn.events.isShutdown) {
      // Its test has ended and the device is gone: a connection to it fails at once (GATT error 133). The work
      // an ended test's app leaves running then lets go of the connect lock all apps in this class loader
      // share (AddressLocks, one per process on a phone), which a connection left unanswered holds until its
      // timeout, while a later test's connection waits behind it past its own operation's timeout.
      Thread { shadow.gattCallback.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED) }.start()
      return
    }
    val services = services()
    services.forEach { service ->
      shadow.addDiscoverableService(service)
      service.characteristics.forEach { shadow.allowCharacteristicNotification(it) }
    }
    val connection = Connection(gatt, shadow.gattCallback)
    shadow.setGattCallback(connection)
    connections += connection
    val asking = Thread.currentThread()
    standIn.events.execute {
      // The link comes up over the air while the phone waits for it, never while its connect call
      // is still running: the app files the connection it makes (GattConnector2's pool) only once
      // connectGatt has returned, and an answer found nothing filed and was lost. So it waits until the
      // asking thread has left GattConnector2.connect (however long a loaded machine takes), then while it runs on.
      val end = System.nanoTime() + 2_000_000_000L
      while (asking.stackTrace.any { it.className == "app.ble3.GattConnector2" && it.methodName == "connect" } ||
        asking.state in setOf(Thread.State.RUNNABLE, Thread.State.BLOCKED) && System.nanoTime() < end) Thread.sleep(1)
      // BluetoothManager.getConnectionState (what the app asks) reads the devices listed here, and the device is
      // connected there before the app hears of it (notifyConnection tells the gatt's callback): the app lets go of its
      // connect lock once it has the link, and a connect waiting on it, finding the device not connected yet, opened
      // a second gatt that took the first one's place in its pool, and both results then ran their own handshake on it.
      val manager = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java)
      shadowOf(manager).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, gatt.device)
      shadow.notifyConnection(address)
      connection.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
    }
  }

  val connections: MutableList<Connection> = java.util.concurrent.CopyOnWriteArrayList()

  // ---- what the device answers ----

  protected open fun read(connection: Connection, uuid: UUID): ByteArray = when (uuid) {
    Gatt.modelNumber -> name.toByteArray()
    Gatt.firmwareRevision -> "%d.%d.0".format(version shr 4, version and 0x0F).toByteArray()
    Gatt.gattDb -> gattDatabaseHash(connection.gatt)
    else -> ByteArray(0)
  }

  /** The site certificate and the operational certificate issued with it, once provisioned. */
  var siteCertificate: X509Certificate? = null
  var operationalCertificate: X509Certificate? = null

  /**
   * Certificate reads (08 02 00 <0 selective | 1 all> <mask: 1 own, 2 site, 4 vendor>) are answered
   * with TLV 9 holding a TLV 1 for each certificate, own first, vendor last; operational
   * provisioning (07, length, TLV 1 site, TLV 1 own) is kept and acknowledged with F0 01 00 00.
   */
  protected open fun answer(connection: Connection, uuid: UUID, message: ByteArray): List<Pair<UUID, ByteArray>> = when {
    uuid == Gatt.certificates && message.size >= 5 && message[0].toInt() == 8 -> {
      val all = message[3].toInt() == 1
      val mask = message[4].toInt()
      val own = operationalCertificate ?: certificate
      val chosen = listOfNotNull(
        own.takeIf { all || mask and 1 != 0 },
        siteCertificate?.takeIf { all || mask and 2 != 0 },
        BleStandIn.intermediate.first.takeIf { all || mask and 4 != 0 },
      )
      listOf(uuid to tlv(9, chosen.fold(ByteArray(0)) { bytes, c -> bytes + tlv(1, c.encoded) }))
    }
    uuid == Gatt.provisioning && message.isNotEmpty() && message[0].toInt() == 7 -> {
      val certificates = readTlvs(message.copyOfRange(3, message.size)).map { it.second.parseCertificate() }
      siteCertificate = certificates[0]
      operationalCertificate = certificates[1]
      listOf(uuid to byteArrayOf(0xF0.toByte(), 0x01, 0x00, 0x00))
    }
    else -> emptyList()
  }

  /** SHA-256 over each service and characteristic UUID in discovery order, each followed by 00. */
  private fun gattDatabaseHash(gatt: BluetoothGatt): ByteArray {
    val bytes = ByteArrayOutputStream()
    for (service in gatt.services) for (c in service.characteristics) {
      bytes.write(uuidBytes(service.uuid)); bytes.write(0)
      bytes.write(uuidBytes(c.uuid)); bytes.write(0)
    }
    return MessageDigest.getInstance("SHA256", getBouncyCastleProvider()).digest(bytes.toByteArray())
  }

  private fun uuidBytes(uuid: UUID) =
    ByteBuffer.allocate(16).putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).array()

  // ---- AKE, the device's side ----

  /**
   * AKE1 (the app's header) is answered with AKE2: the certificate chain and an ephemeral key.
   * AKE3 brings the app's certificate, ephemeral key and MAC tag; AKE4 answers with the device's
   * tag. Both sides derive MAC key, session key and nonce from the two ECDH secrets.
   */
  private inner class Handshake {
    private val ephemeral = generateEcdhKeyPair()
    private val ephemeralRaw = (ephemeral.public as ECPublicKey).encodeRawPublicKey()
    private var withIntermediate = true
    private var result: Pair<ByteArray, ByteArray>? = null

    fun established() = result

    fun answer(message: ByteArray): ByteArray? = when (message[0].toInt()) {
      0x01 -> {
        withIntermediate = message[4].toInt() == 0
        val content = (if (withIntermediate) tlv(1, BleStandIn.intermediate.first.encoded) else ByteArray(0)) +
          tlv(1, certificate.encoded) + tlv(2, ephemeralRaw)
        frame(0x02, content)
      }
      0x03 -> {
        val fields = readTlvs(message.copyOfRange(3, message.size))
        val appCertificate = fields.last { it.first == 1 }.second.parseCertificate()
        val appEphemeral = fields.first { it.first == 2 }.second
        val appTag = fields.first { it.first == 3 }.second
        val appStatic = (appCertificate.publicKey as ECPublicKey).encodeRawPublicKey()
        val deviceStatic = (certificate.publicKey as ECPublicKey).encodeRawPublicKey()
        val secret = deriveSharedSecret(appEphemeral.decodePublicKey(), ephemeral.private) +
          deriveSharedSecret(appStatic.decodePublicKey(), key!!)
        val idU = findSubjectAttribute(certificate, "CN") ?: ""
        val idV = findSubjectAttribute(appCertificate, "CN") ?: ""
        val fixedInfo = fixedInfo(idU, idV, ephemeralRaw, deviceStatic, appEphemeral, appStatic)
        val keys = concatKdf(secret, 72, fixedInfo)
        val macKey = keys.copyOfRange(0, 32)
        // The app's MAC tag does not match where the two sides hold keys that do not belong together:
        // the device refuses the session.
        if (!hmac(macKey, macData("KC_2_V", idU, idV, ephemeralRaw, appEphemeral)).contentEquals(appTag)) null else {
          result = keys.copyOfRange(32, 64) to keys.copyOfRange(64, 72)
          frame(0x04, tlv(3, hmac(macKey, macData("KC_2_U", idU, idV, ephemeralRaw, appEphemeral))))
        }
      }
      else -> error("Unexpected AKE message ${message[0]}")
    }

    private fun macData(label: String, idU: String, idV: String, u: ByteArray, v: ByteArray) =
      label.toByteArray() + idU.toByteArray() + idV.toByteArray() + u + v

    private fun fixedInfo(idU: String, idV: String, eU: ByteArray, pU: ByteArray, eV: ByteArray, pV: ByteArray): ByteArray {
      fun int(i: Int) = ByteBuffer.allocate(4).putInt(i).array()
      val u = idU.toByteArray(Charsets.US_ASCII)
      val v = idV.toByteArray(Charsets.US_ASCII)
      return int(1) + byteArrayOf(0x31) + int(u.size) + u + int(v.size) + v + int(272) +
        int(eU.size) + eU + int(pU.size) + pU + int(eV.size) + eV + int(pV.size) + pV
    }

    private fun concatKdf(secret: ByteArray, length: Int, fixedInfo: ByteArray): ByteArray {
      val digest = MessageDigest.getInstance("SHA256", getBouncyCastleProvider())
      var out = ByteArray(0)
      var counter = 0
      while (out.size < length) {
        counter += 1
        out += digest.digest(ByteBuffer.allocate(4).putInt(counter).array() + secret + fixedInfo)
      }
      return out.copyOf(length)
    }

    private fun hmac(key: ByteArray, data: ByteArray): ByteArray {
      val mac = HMac(SHA256Digest())
      mac.init(KeyParameter(key))
      mac.update(data, 0, data.size)
      return ByteArray(mac.macSize).also { mac.doFinal(it, 0) }
    }
  }

  companion object {
    /** Type, two-byte little-endian length, value. */
    fun tlv(type: Int, value: ByteArray) =
      byteArrayOf(type.toByte()) + ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(value.size.toShort()).array() + value

    fun frame(type: Int, content: ByteArray) = tlv(type, content)

    fun readTlvs(bytes: ByteArray): List<Pair<Int, ByteArray>> {
      val out = mutableListOf<Pair<Int, ByteArray>>()
      var offset = 0
      while (offset + 3 <= bytes.size) {
        val length = ByteBuffer.wrap(bytes, offset + 1, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF
        out += bytes[offset].toInt() to bytes.copyOfRange(offset + 3, offset + 3 + length)
        offset += 3 + length
      }
      return out
    }
  }
}
