/*
 * Stand-in for a light of the lighting system (see BleStandIn): on top of a device's secure
 * session it keeps what the app sets over the ZigBee text protocol — network key and address,
 * groups, ZGP filters, scenes, on/off and level, identify, its time and emergency test schedule — and answers
 * each command from that state. Its OTA service stands in for the light's firmware update: it takes
 * an image, checks it and, started, runs it (reports the image's version as its firmware revision).
 */
package standin.ble

import java.util.UUID
import standin.ble.BleStandIn.Companion as Gatt

class StandInLight(
  standIn: BleStandIn,
  address: String,
  name: String,
  typeId: Int,
  version: Int,
  /** The capability bits it advertises (byte 25): 0x01 dimmable, 0x04 emergency. */
  private val capabilities: Int = 0x01,
) : StandInDevice(standIn, address, name, typeId, version, family = 0x01) {
  var on = false
  var level = 0
  var identifying = false
  var networkKey: String? = null
  var shortAddress = 0xFFFE
  var panId = 0
  var channel = 0
  val groups = mutableSetOf<Int>()
  /** The last ZCL frame written to each cluster the light keeps no other state for (its configuration). */
  val clusterFrames = mutableMapOf<Int, String>()
  /** The load behaviour the app configured at commissioning ([Behavior,Load,<value>]). */
  var initialLoad: String? = null

  /** The ZGP switches and sensors paired with the light, by their source ids. */
  val zgpDevices = mutableSetOf<Long>()

  /**
   * The light's ZGP filters (manufacturer-specific cluster 0xFD01, command 10 adds one, 11 clears
   * them all): which reports of ZGP devices reach it, each as sent after the command — the source
   * id (FFFFFFFF for any), then the kind of report (e.g. a daylight sensor's illuminance).
   */
  val zgpFilters = mutableListOf<String>()

  /** Scenes stored by id: the level each one sets (null where it only switches on or off). */
  val scenes = mutableMapOf<Int, Int?>()
  /** The metering counter (cluster 0x0702) and the lamp's burning hours (ballast cluster 0x0301). */
  var energy = 0L
  var burningHours = 0
  /** The time the app set (time cluster 0x000A), in seconds since 2000-01-01 UTC. */
  var time: Long? = null
  /**
   * The emergency test attributes the app wrote (cluster 0xFD0A): attribute id (as sent, little
   * endian) to its data type and value, e.g. the next function test's time and the test intervals.
   */
  val emergencyAttributes = mutableMapOf<String, String>()
  /** The daylight regulation's attributes (cluster 0xFD05) in the same form: the calibrated point (1100), the eco-on level (1000). */
  val daylightAttributes = mutableMapOf<String, String>()

  /** A torchlight shone at its light sensor: it advertises it in its trigger byte (18: 0x02 torchable, 0x08 torched). */
  var torched = false

  override fun scanRecord() = super.scanRecord().also { it[25] = capabilities.toByte(); if (torched) it[18] = 0x0A }

  override fun services() = super.services() + listOf(
    service(Gatt.zigbeeService, Gatt.zigbeeOutput, Gatt.zigbeeInput),
    service(Gatt.controlService, Gatt.reset, Gatt.reboot),
    service(Gatt.lightService, Gatt.extendedMac, Gatt.bleMac, Gatt.deviceUuid, Gatt.device12nc, Gatt.deviceTag, Gatt.commissioningInfo),
    service(Gatt.identifyService, Gatt.identify, Gatt.moveToLevel),
    service(Gatt.otaService, Gatt.otaCommand, Gatt.otaImage, Gatt.otaTransmit),
  )

  override fun read(connection: Connection, uuid: UUID): ByteArray = when (uuid) {
    Gatt.bleMac -> address.split(":").map { it.toInt(16).toByte() }.toByteArray()
    Gatt.extendedMac -> (address.split(":").map { it.toInt(16).toByte() } + listOf(0, 0)).toByteArray()
    Gatt.device12nc -> "929002500101".toByteArray()
    Gatt.deviceTag -> name.toByteArray()
    Gatt.deviceUuid -> UUID.nameUUIDFromBytes(address.toByteArray()).toString().toByteArray()
    Gatt.moveToLevel -> byteArrayOf(level.toByte())
    Gatt.identify -> byteArrayOf(if (identifying) 1 else 0)
    Gatt.firmwareRevision -> firmware.toByteArray()
    // Transmission check: the offset the image has reached and the bytes still to come (u32 LE each).
    Gatt.otaImage -> u32(imageReceived) + u32((image?.size ?: 0) - imageReceived)
    else -> super.read(connection, uuid)
  }

  /** The Green Power commissioning window, while open: it forwards the frames of GP devices it hears. */
  private var gpCommissioning: java.util.Timer? = null

  /**
   * The Green Power proxy and sink: [Zgp,<verb>,…] is answered [Zgp,<verb>,0] after it is done.
   * CommissioningEnter opens commissioning: every 300 ms the commissioning frame of each GP device
   * in commissioning is forwarded as a commissioning notification, followed by the device announce
   * of the light it is commissioned through, until CommissioningExit (or the window's timeout, in
   * seconds) closes it. GPSinkTableReq reads the sink entry for a source id (the light itself,
   * endpoint F2); PairingConfig adds (0x02) or removes (0x04) the device's pairing, EraseAll
   * forgets every one.
   */
  private fun zgp(fields: List<String>): List<String> {
    val verb = fields.getOrNull(1) ?: return listOf("[Zgp,A]")
    when (verb) {
      "EraseAll" -> zgpDevices.clear()
      "CommissioningEnter" -> {
        gpCommissioning?.cancel()
        val window = (fields.getOrNull(3)?.toLongOrNull() ?: 60) * 1000
        val opened = System.currentTimeMillis()
        gpCommissioning = java.util.Timer("gp-commissioning", true).apply {
          schedule(object : java.util.TimerTask() {
            override fun run() {
              if (System.currentTimeMillis() - opened > window) { cancel(); return }
              // Forwarded over the light's link as it stands now (the app may have connected anew).
              val link = connections.lastOrNull { it.open } ?: return
              for (gpd in standIn.gpDevices.filter { it.commissioning }) {
                for (frame in listOf(gpd.commissioningNotification(), "[Zdp,ReceivedDeviceAnnounce,0x%04X,%s]".format(shortAddress, address))) {
                  link.notify(Gatt.zigbeeInput, frame.toByteArray())
                  link.notify(Gatt.zigbeeOutput, frame.toByteArray())
                }
              }
            }
          }, 300, 300)
        }
      }
      "CommissioningExit" -> { gpCommissioning?.cancel(); gpCommissioning = null }
      "GPSinkTableReq" -> {
        val source = fields.getOrNull(3) ?: "0x0"
        // Status, source id, then the entry: sink id (12), group (13), address (15), endpoint (16).
        val entry = listOf("0", source) + List(8) { "0x0" } + listOf("0x%X".format(shortAddress), "0x%X".format(groups.firstOrNull() ?: 0), "0x0", "0x%X".format(shortAddress), "0xF2")
        return listOf("[Zgp,GPSinkTableReq,${entry.joinToString(",")}]")
      }
      // Sent to the group (G=0x…), it reaches the lights of the network too.
      "PairingConfig" -> fields.getOrNull(5)?.let { java.lang.Long.decode(it) }?.let { source ->
        standIn.devices.filterIsInstance<StandInLight>().filter { it === this || fields[2].startsWith("G=0x") && it.networkKey == networkKey }
          .forEach { if (fields[3].endsWith("04")) it.zgpDevices -= source else it.zgpDevices += source }
      }
    }
    return listOf("[Zgp,$verb,0]")
  }

  /**
   * A node address request ([Zdp,NwkAddrReq,L=<extended address>,0]) for the extended address (its
   * MAC and two zero bytes) of this light or of another light of its network (the request is
   * broadcast) is answered with that light's network address; others go unanswered.
   */
  private fun zdp(fields: List<String>): List<String> {
    val asked = fields.getOrNull(2)?.removePrefix("L=") ?: return emptyList()
    val light = standIn.devices.filterIsInstance<StandInLight>().firstOrNull {
      (it === this || it.networkKey == networkKey) && asked.replace(":", "").equals(it.address.replace(":", "") + "0000", ignoreCase = true)
    }
    if (fields[1] != "NwkAddrReq" || light == null) return emptyList()
    return listOf("[Zdp,ReceivedNwkAddrRsp,0,S=0x%04X.0,%s]".format(light.shortAddress, asked))
  }

  override fun answer(connection: Connection, uuid: UUID, message: ByteArray): List<Pair<UUID, ByteArray>> {
    when (uuid) {
      Gatt.identify -> { identifying = message.firstOrNull()?.toInt() == 1; return emptyList() }
      Gatt.moveToLevel -> { level = message.first().toInt() and 0xFF; on = level > 0; return emptyList() }
      Gatt.reset -> { factoryReset(); return emptyList() }
      Gatt.commissioningInfo -> return listOf(uuid to commissioningInfo(message))
      Gatt.otaCommand -> { otaCommand(message); return emptyList() }
      Gatt.otaTransmit -> { otaBlock(message); return emptyList() }
      Gatt.zigbeeOutput, Gatt.zigbeeInput -> Unit
      else -> return super.answer(connection, uuid, message)
    }
    val text = String(message).trim()
    val fields = text.removePrefix("[").removeSuffix("]").split(",")
    val replies = when (fields.firstOrNull()) {
      "Zcl" -> zcl(fields)
      "Connection" -> connectionCommand(fields)
      "Zdp" -> zdp(fields)
      "Zgp" -> zgp(fields)
      // Acknowledged, then the load behaviour it now has reported.
      "Behavior" -> { initialLoad = fields.getOrNull(2); listOf("[Behavior,LoadRsp,0]", "[Behavior,Load,$initialLoad]") }
      else -> listOf("[${fields.first()},A]")
    }
    // The reply goes out on whichever ZigBee characteristic the app listens to.
    return replies.flatMap { reply -> listOf(Gatt.zigbeeInput to reply.toByteArray(), Gatt.zigbeeOutput to reply.toByteArray()) }
  }

  /**
   * The fields whose bits the app set in the two-byte little-endian mask, each as a TLV of a
   * two-byte tag (the field's bit, little endian), a one-byte length and the value: firmware
   * version, tag, extended and BLE MAC, UUID, 12NC, level range, colour temperature range (all
   * ones: not tunable), burning hours and energy (u32) and active power.
   */
  private fun commissioningInfo(mask: ByteArray): ByteArray {
    val bits = (mask.getOrElse(0) { 0 }.toInt() and 0xFF) or ((mask.getOrElse(1) { 0 }.toInt() and 0xFF) shl 8)
    val mac = address.split(":").map { it.toInt(16).toByte() }.toByteArray()
    val uuid = UUID.nameUUIDFromBytes(address.toByteArray())
    fun u16(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte())
    fun u32(v: Int) = u16(v) + u16(v shr 16)
    val fields = listOf(
      "%d.%d.0".format(version shr 4, version and 0x0F).toByteArray(), name.toByteArray(), mac + byteArrayOf(0, 0), mac,
      java.nio.ByteBuffer.allocate(16).putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).array(),
      "929002500101".toByteArray(), u16(1), u16(254), u16(0xFFFF), u16(0xFFFF), u32(burningHours), u32(energy.toInt()),
    )
    return fields.withIndex().filter { (bit, _) -> bits and (1 shl bit) != 0 }
      .fold(ByteArray(0)) { out, (bit, value) -> out + u16(1 shl bit) + byteArrayOf(value.size.toByte()) + value }
  }

  /**
   * [Zcl,S,<address>,<cluster>,<hex frame>,144]: on/off (6), level (8), identify (3), groups (4).
   * A unicast to another light of the stand-in's network (S=0x<its short address>) reaches that
   * light, as the mesh would carry it, and the answer comes from it. A groupcast's switching,
   * dimming, identifying, scenes, group membership, factory reset (0x0015), ZGP filters and configuration (G=0x<group>; the bundled schemes'
   * clusters 0xFD05, 0xFD06) reach the other lights of the network too: the group's
   * own address (0x0001) each of them, a zone's the ones that joined it; a broadcast's group joining
   * (B=0x…, cluster 4) reaches each of them; the answer is this light's.
   */
  private fun zcl(fields: List<String>, carried: Boolean = false): List<String> {
    val destination = fields.getOrNull(2) ?: return listOf("[Zcl,A]")
    val unicast = destination.removePrefix("S=0x").substringBefore(".").takeIf { destination.startsWith("S=0x") }?.toIntOrNull(16)
    val peer = standIn.devices.filterIsInstance<StandInLight>().firstOrNull { it !== this && it.shortAddress == unicast && unicast != shortAddress }
    if (peer != null) return peer.zcl(fields)
    val cluster = fields.getOrNull(3)?.let { if (it.startsWith("0x")) it.substring(2).toInt(16) else it.toInt() } ?: 0
    val group = destination.removePrefix("G=0x").substringBefore(".").takeIf { destination.startsWith("G=0x") }?.toIntOrNull(16)
    val broadcast = destination.startsWith("B=0x")
    if (!carried && (group != null && cluster in setOf(3, 4, 5, 6, 8, 0x0015, 0xFD01, 0xFD05, 0xFD06) || broadcast && cluster == 4)) standIn.devices.filterIsInstance<StandInLight>()
      .filter { it !== this && it.networkKey == networkKey && (broadcast || group == 1 || group in it.groups) }.forEach { it.zcl(fields, carried = true) }
    // A zone's or area's switching, dimming, identifying or scene is not for a light outside it.
    if (group != null && group != 1 && group !in groups && cluster in setOf(3, 5, 6, 8)) return listOf("[Zcl,A]")
    val frame = fields.getOrNull(4) ?: ""
    if (cluster == 0xFD0A) {
      return listOf("[Zcl,A]", "[Zcl,Ind,S=0x%04X.%s,1,%d,%s]".format(shortAddress, destination.substringAfter(".", "67"), cluster, emergency(frame)))
    }
    // Daylight calibration: started for a group (cluster 0xFD04, command 00) or for the light
    // (0xFD05, command 01, answered with its status, 00 done), the light measures with the
    // multisensor it is paired with and keeps the reading as its calibrated point (0xFD05
    // attribute 0011, uint16). The daylight regulation's attributes (0xFD05, e.g. the eco-on
    // level 0010) are kept as written and read back. Other 0xFD05 frames are its configuration.
    if (cluster == 0xFD04 && frame.length >= 10 && frame.substring(8, 10) == "00") calibrate()
    if (cluster == 0xFD05 && frame.startsWith("0B10", 2) && frame.length >= 14) {
      val reply = if (frame.startsWith("05")) { calibrate(); "1D0B10${frame.substring(6, 10)}00" } else emergency(frame, daylightAttributes)
      return listOf("[Zcl,A]", "[Zcl,Ind,S=0x%04X.64,S=0x0000.144,%d,%s]".format(shortAddress, cluster, reply))
    }
    val command = frame.substring(4, 6.coerceAtMost(frame.length)).takeIf { frame.length >= 6 }?.toInt(16)
    when (cluster) {
      6 -> when (command) { 0 -> on = false; 1 -> on = true; 2 -> on = !on }
      8 -> if (frame.length >= 8) { level = frame.substring(6, 8).toInt(16); on = level > 0 }
      3 -> identifying = frame.length >= 8 && frame.substring(6).any { it != '0' }
      // The group id is little-endian, as ZCL sends it.
      4 -> if (frame.length >= 10) (frame.substring(8, 10) + frame.substring(6, 8)).toInt(16).let { if (command == 0) groups += it else groups -= it }
      5 -> if (command == 0 && frame.length >= 18) addScene(frame)
      // Write attributes: Time (0000), UTCTime (E2), seconds little-endian.
      0x000A -> if (command == 2 && frame.length >= 20) time = frame.substring(12, 20).chunked(2).reversed().joinToString("").toLong(16)
      else -> clusterFrames[cluster] = frame
    }
    val endpoint = destination.substringAfter(".", "64")
    // A read of attributes is answered with the attribute's value, little-endian.
    val attribute = frame.takeIf { command == 0 && it.length >= 10 }?.substring(6, 10)
    val value = when {
      cluster == 0x0702 && attribute == "0000" -> littleEndian(energy, 6)
      cluster == 0x0301 && attribute == "3300" -> littleEndian(burningHours.toLong(), 3)
      else -> "%02X".format(if (on) level.coerceAtLeast(1) else 0)
    }
    return listOf(
      "[Zcl,A]",
      "[Zcl,Ind,S=0x%04X.%s,1,%d,%s]".format(shortAddress, endpoint, cluster, value),
    ).also {
      // A factory reset sent over the network (cluster 0x0015, manufacturer-specific: the code 100B
      // follows the frame control) is answered, then the light leaves it; a reboot there is not one.
      if (cluster == 0x0015 && frame.startsWith("0B10", 2)) factoryReset()
      // The manufacturer-specific ZGP cluster's command 01 removes every ZGP device from the light.
      if (cluster == 0xFD01 && frame.startsWith("0B10", 2) && frame.length >= 10 && frame.substring(8, 10) == "01") zgpDevices.clear()
      if (cluster == 0xFD01 && frame.startsWith("0B10", 2) && frame.length >= 10) when (frame.substring(8, 10)) {
        "10" -> zgpFilters += frame.substring(10)
        "11" -> zgpFilters.clear()
      }
    }
  }

  /**
   * A manufacturer-specific frame of the emergency (or daylight) cluster: frame control, manufacturer code (2),
   * sequence number, command, then its payload. Written attributes (id (2), type, value) are kept
   * and acknowledged (write attributes response, 04, status 00; none for 05, write without
   * response); a read (00) is answered with the attribute's type and value (read attributes
   * response, 01), or status 86 (unsupported attribute) for one never written.
   */
  private fun emergency(frame: String, attributes: MutableMap<String, String> = emergencyAttributes): String {
    val sequence = frame.substring(6, 8)
    val attribute = frame.substring(10, 14)
    return when (frame.substring(8, 10)) {
      "00" -> "1C0B10${sequence}01$attribute" + (attributes[attribute]?.let { "00$it" } ?: "86")
      else -> { attributes[attribute] = frame.substring(14); "1C0B10${sequence}0400" }
    }
  }

  private fun calibrate() {
    standIn.multisensors.firstOrNull { it.sourceId in zgpDevices }?.let { daylightAttributes["1100"] = "21" + littleEndian(it.illuminance().toLong(), 2) }
  }

  /**
   * Add scene: group id (2), scene id (1), transition time (2), name (length-prefixed), then
   * extension fields of cluster id (2), length (1) and value; the level is that of cluster 8.
   */
  private fun addScene(frame: String) {
    var offset = 18 + 2 * frame.substring(16, 18).toInt(16)
    var level: Int? = null
    while (offset + 6 <= frame.length) {
      val cluster = frame.substring(offset, offset + 4)
      val length = frame.substring(offset + 4, offset + 6).toInt(16)
      if (cluster == "0800" && length > 0) level = frame.substring(offset + 6, offset + 8).toInt(16)
      offset += 6 + 2 * length
    }
    scenes[frame.substring(10, 12).toInt(16)] = level
  }

  // ---- firmware update (OTA service) ----

  /** The firmware revision the light reports (device information service). */
  var firmware = "%d.%d.0".format(version shr 4, version and 0x0F)
  /** The image being received (sized at prepare), how far it came, its CRC-32, and whether it checked out. */
  private var image: ByteArray? = null
  private var imageReceived = 0
  private var imageCrc = 0L
  private var validated = false

  private fun u32(v: Int) = java.nio.ByteBuffer.allocate(4).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(v).array()
  private fun u32At(bytes: ByteArray, at: Int) =
    java.nio.ByteBuffer.wrap(bytes, at, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).int.toLong() and 0xFFFFFFFFL

  /**
   * 00 prepare (…, image size and CRC-32, u32 LE each, last), 03 validate (whole and CRC matching),
   * 04 start the upgrade (a validated image runs: its version becomes the revision), 05 abort.
   */
  private fun otaCommand(message: ByteArray) {
    when (message.firstOrNull()?.toInt()) {
      0 -> {
        image = ByteArray(u32At(message, message.size - 8).toInt()); imageReceived = 0
        imageCrc = u32At(message, message.size - 4); validated = false
      }
      3 -> validated = image?.let { imageReceived == it.size && java.util.zip.CRC32().apply { update(it) }.value == imageCrc } == true
      4 -> if (validated) { imageVersion(image!!)?.let { firmware = it }; image = null; imageReceived = 0; validated = false }
      5 -> { image = null; imageReceived = 0; validated = false }
    }
  }

  /** A block of the image: its offset (u32 LE), then the bytes, taken where they follow what came. */
  private fun otaBlock(message: ByteArray) {
    val target = image ?: return
    val offset = u32At(message, 0).toInt()
    if (offset > imageReceived || offset + message.size - 4 > target.size) return
    message.copyInto(target, offset, 4)
    imageReceived = maxOf(imageReceived, offset + message.size - 4)
  }

  /**
   * The version an image carries: a ZigBee OTA file's file version (u32 LE at 14, as 0.major.minor.patch),
   * a GBL file's application tag (F40A0AF4) version (u32 LE, major.minor.patch.build); null for others.
   */
  private fun imageVersion(bytes: ByteArray): String? {
    val v = when {
      bytes.size >= 18 && u32At(bytes, 0) == 0x0BEEF11EL -> u32At(bytes, 14) shl 8
      u32At(bytes, 0) == 0x03A617EBL -> {
        var at = 0
        while (at + 8 <= bytes.size && u32At(bytes, at) != 0xF40A0AF4L) at += 8 + u32At(bytes, at + 4).toInt()
        if (at + 16 <= bytes.size) u32At(bytes, at + 12) else return null
      }
      else -> return null
    }
    return "%d.%d.%d".format(v shr 24 and 0xFF, v shr 16 and 0xFF, v shr 8 and 0xFF)
  }

  /** 00 written to the reset characteristic: the light leaves its network and site (advertising unclaimed) and forgets what it was set. */
  private fun factoryReset() {
    networkKey = null; shortAddress = 0xFFFE; panId = 0; channel = 0; siteCertificate = null; operationalCertificate = null
    groups.clear(); scenes.clear(); on = false; level = 0
  }

  private fun littleEndian(value: Long, bytes: Int) = (0 until bytes).joinToString("") { "%02X".format((value shr (8 * it)) and 0xFF) }

  /** A light that joins a network (given its key, or forming it) stops identifying: the app drops an added light from those it identifies. */
  private fun connectionCommand(fields: List<String>): List<String> = when (fields.getOrNull(1)) {
    "SetNwkKey" -> { networkKey = fields.getOrNull(2); identifying = false; listOf("[Connection,SetNwkKeyRsp,0]") }
    "OOBCommissioning" -> {
      panId = fields.getOrNull(2)?.removePrefix("0x")?.toIntOrNull(16) ?: panId
      channel = fields.getOrNull(3)?.toIntOrNull() ?: channel
      shortAddress = fields.getOrNull(4)?.removePrefix("0x")?.toIntOrNull(16) ?: shortAddress
      listOf("[Connection,OOBCommissionRsp,0]")
    }
    "StartCoordinatorDistributed" -> {
      networkKey = networkKey ?: "00112233445566778899AABBCCDDEEFF"; identifying = false
      channel = 15; panId = 0x1A2B; shortAddress = 0x0001
      // Status, PAN id, extended PAN id, channel, (unread), network key.
      listOf("[Connection,StartCoordinatorDone,0,%d,%d,$channel,0,$networkKey]".format(panId, panId))
    }
    // Status, PAN id, TX power, channel, stack profile, node type, node id, update id; -1 while the
    // light is in no network.
    "GetNwkParams" -> listOf(
      if (networkKey == null) "[Connection,GetNwkParamsRsp,0,-1,-1,-1,-1,-1,-1,0]"
      else "[Connection,GetNwkParamsRsp,0,%d,8,%d,2,1,%d,0]".format(panId, channel, shortAddress)
    )
    else -> listOf("[Connection,A]")
  }
}
