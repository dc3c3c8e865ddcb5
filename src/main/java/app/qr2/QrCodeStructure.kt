/*
 * Gathers the QR payload fields and turns them into a tag-length-value stream, with one entry for
 * each field that is present. Byte arrays are compared and hashed by content, so two structures
 * holding equal bytes in distinct arrays are equal.
 */
package app.qr2

import tlv.fromBytes
import tlv.toStreamEntry

internal data class QrCodeStructure(
    val userCertificate: ByteArray?,
    val userPrivateKey: ByteArray?,
    val siteCertificate: ByteArray?,
    val panId: ByteArray,
    val flags: QrFlags,
    val zoneAddress: ByteArray?
) {
    /**
     * Entries come out in fixed tag order, one to six. Null optional fields are dropped, while
     * panId and flags always produce an entry. For example, with only panId and flags set, the
     * list holds two entries.
     */
    internal fun toTlvList() = listOfNotNull(
        userCertificate?.fromBytes(QrTagConstants.TAG_ONE),
        userPrivateKey?.fromBytes(QrTagConstants.TAG_TWO),
        siteCertificate?.fromBytes(QrTagConstants.TAG_THREE),
        panId.fromBytes(QrTagConstants.TAG_FOUR),
        flags.toBytes().fromBytes(QrTagConstants.TAG_FIVE),
        zoneAddress?.fromBytes(QrTagConstants.TAG_SIX)
    ).map {it.toStreamEntry()}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as QrCodeStructure

        // Kotlin's nullable contentEquals treats two nulls as equal, and a null against an array
        // as unequal.
        if (!userCertificate.contentEquals(other.userCertificate)) return false
        if (!userPrivateKey.contentEquals(other.userPrivateKey)) return false
        if (!siteCertificate.contentEquals(other.siteCertificate)) return false
        if (!panId.contentEquals(other.panId)) return false
        if (flags != other.flags) return false
        if (!zoneAddress.contentEquals(other.zoneAddress)) return false

        return true
    }

    override fun hashCode(): Int {
        // A null array adds 0, matching how equals handles nulls.
        var result = userCertificate?.contentHashCode() ?: 0
        result = 31 * result + (userPrivateKey?.contentHashCode() ?: 0)
        result = 31 * result + (siteCertificate?.contentHashCode() ?: 0)
        result = 31 * result + panId.contentHashCode()
        result = 31 * result + flags.hashCode()
        result = 31 * result + (zoneAddress?.contentHashCode() ?: 0)
        return result
    }
}
