/*
 * Holds a device's reported identity and readings: firmware and tag strings, two MAC byte arrays,
 * a Uuid, dimming and tunable-white limits, usage totals and optional active-power bytes. equals
 * and hashCode are hand-written so the three ByteArray fields count by content, while the rest use
 * their own equality.
 */
package app.core.model

import app.model3.ConvertibleValue
import app.model3.Uuid

public data class DeviceInfoData(
  public val firmwareVersion: String,
  public val deviceTag: String,
  public val extendedMacAddress: ByteArray,
  public val bleMacAddress: ByteArray,
  public val uuid: Uuid,
  public val device12nc: String,
  public val dimmingLevelMin: Int,
  public val dimmingLevelMax: Int,
  public val tunableWhiteMin: ConvertibleValue?,
  public val tunableWhiteMax: ConvertibleValue?,
  public val burningHours: Double,
  public val energyConsumption: Double,
  public val activePower: ByteArray?
) {
  // Byte arrays are compared by content.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The runtime class must match exactly; since a data class cannot be subclassed, this acts
    // like an is check, and the cast below cannot fail.
    if (javaClass != other?.javaClass) return false

    other as DeviceInfoData

    if (firmwareVersion != other.firmwareVersion) return false
    if (deviceTag != other.deviceTag) return false
    if (!extendedMacAddress.contentEquals(other.extendedMacAddress)) return false
    if (!bleMacAddress.contentEquals(other.bleMacAddress)) return false
    if (uuid != other.uuid) return false
    if (device12nc != other.device12nc) return false
    if (dimmingLevelMin != other.dimmingLevelMin) return false
    if (dimmingLevelMax != other.dimmingLevelMax) return false
    if (tunableWhiteMin != other.tunableWhiteMin) return false
    if (tunableWhiteMax != other.tunableWhiteMax) return false
    if (burningHours != other.burningHours) return false
    if (energyConsumption != other.energyConsumption) return false
    // activePower may be null: two nulls match, while null against an array does not.
    if (!activePower.contentEquals(other.activePower)) return false

    return true
  }

  /**
   * Mixes the same thirteen fields as equals with multiplier 31, letting Int overflow wrap; arrays
   * go through contentHashCode, so equal contents give equal hashes.
   */
  override fun hashCode(): Int {
    var result = firmwareVersion.hashCode()
    result = 31 * result + deviceTag.hashCode()
    result = 31 * result + extendedMacAddress.contentHashCode()
    result = 31 * result + bleMacAddress.contentHashCode()
    result = 31 * result + uuid.hashCode()
    result = 31 * result + device12nc.hashCode()
    result = 31 * result + dimmingLevelMin
    result = 31 * result + dimmingLevelMax
    result = 31 * result + (tunableWhiteMin?.hashCode() ?: 0)
    result = 31 * result + (tunableWhiteMax?.hashCode() ?: 0)
    result = 31 * result + burningHours.hashCode()
    result = 31 * result + energyConsumption.hashCode()
    result = 31 * result + (activePower?.contentHashCode() ?: 0)
    return result
  }
}
