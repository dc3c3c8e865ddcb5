/*
 * Stand-in for a gateway of the lighting system (see BleStandIn): it advertises its service
 * (0xFFF7) with its name and, once it belongs to a network, the network's PAN id and its address;
 * over a plain connection it takes the join message (one TLV list on the join characteristic:
 * 07 = 03, 00 network update id, 01 PAN id, 02 channel mask, 03 network key reversed, 06 its
 * address reversed, 05 = 01) and answers on the status characteristic with TLV 0x0A = 2 (joined).
 * Each TLV is a one-byte tag and a one-byte length that is one less than the value's.
 */
package standin.ble

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

class StandInGateway(standIn: BleStandIn, address: String, name: String) :
  StandInDevice(standIn, address, name, typeId = 0x0020, version = 0x16, family = 0x03) {
  var networkKey: String? = null
  var panId: Int? = null
  var channel = 0
  var networkUpdateId = 0
  /** The address the app gave it in the network, as it was sent. */
  var shortAddress: ByteArray? = null

  override fun scanRecord(): ByteArray {
    val service = byteArrayOf(0xF7.toByte(), 0xFF.toByte())
    // Service data: the service, a version byte, the PAN id and the network address (FF FF: none).
    val pan = panId?.let { byteArrayOf(it.toByte(), (it shr 8).toByte()) } ?: byteArrayOf(-1, -1)
    val node = shortAddress?.copyOf(2) ?: byteArrayOf(-1, -1)
    return ad(0x01, byteArrayOf(0x06)) + ad(0x03, service) + ad(0x09, name.toByteArray()) +
      ad(0x16, service + byteArrayOf(0x01) + pan + node)
  }

  private fun ad(type: Int, data: ByteArray) = byteArrayOf((data.size + 1).toByte(), type.toByte()) + data

  override fun services() = listOf(service(gatewayService, join, status))

  override fun answer(connection: Connection, uuid: UUID, message: ByteArray): List<Pair<UUID, ByteArray>> {
    if (uuid != join) return super.answer(connection, uuid, message)
    val fields = mutableMapOf<Int, ByteArray>()
    var offset = 0
    while (offset + 2 <= message.size) {
      val length = (message[offset + 1].toInt() and 0xFF) + 1
      fields[message[offset].toInt() and 0xFF] = message.copyOfRange(offset + 2, offset + 2 + length)
      offset += 2 + length
    }
    networkUpdateId = fields.getValue(0x00).fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xFF) }
    panId = fields.getValue(0x01).fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xFF) }
    channel = Integer.numberOfTrailingZeros(ByteBuffer.wrap(fields.getValue(0x02)).order(ByteOrder.LITTLE_ENDIAN).int)
    networkKey = fields.getValue(0x03).reversedArray().joinToString("") { "%02X".format(it) }
    shortAddress = fields.getValue(0x06).reversedArray()
    return listOf(status to byteArrayOf(0x0A, 0x00, 0x02))
  }

  companion object {
    val gatewayService: UUID = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb")
    val join: UUID = UUID.fromString("7072377D-0002-421C-B163-491C27333A61")
    val status: UUID = UUID.fromString("7072377D-0005-421C-B163-491C27333A61")
  }
}
