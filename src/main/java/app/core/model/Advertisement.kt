/*
 * Carries the fields of one device advertisement: MAC, optional name, signal strength, claim and
 * commissioning flags, light type, capabilities, version and an optional PAN id. equals and
 * hashCode are written out so that panId, a ByteArray, counts by its bytes, while every other
 * field uses its own equality.
 */
package app.core.model

import app.model3.ByteString
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.LightType

public data class Advertisement(
  public val macAddress: ByteString,
  public val deviceName: String?,
  public val rssi: Int,
  public val isClaimed: Boolean,
  public val type: LightType,
  public val capabilities: Capabilities,
  public val lightCapabilities: LightCapabilities?,
  public val isAutoCommissioned: Boolean,
  public val iaReadyVersion: Version,
  public val panId: ByteArray?
) {
  // The PAN id is compared by content.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Advertisement) return false
    if (macAddress != other.macAddress) return false
    if (deviceName != other.deviceName) return false
    if (rssi != other.rssi) return false
    if (isClaimed != other.isClaimed) return false
    if (type != other.type) return false
    if (capabilities != other.capabilities) return false
    if (lightCapabilities != other.lightCapabilities) return false
    if (isAutoCommissioned != other.isAutoCommissioned) return false
    if (iaReadyVersion != other.iaReadyVersion) return false
    if (!panId.contentEquals(other.panId)) return false
    return true
  }

  /**
   * Folds the same ten fields as equals with the multiplier-31 scheme, so equal advertisements
   * hash alike; rssi is included, so two readings of one device with different signal strength are
   * unequal.
   */
  override fun hashCode(): Int {
    var result = macAddress.hashCode()
    result = 31 * result + (deviceName?.hashCode() ?: 0)
    result = 31 * result + rssi
    result = 31 * result + isClaimed.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + capabilities.hashCode()
    result = 31 * result + (lightCapabilities?.hashCode() ?: 0)
    result = 31 * result + isAutoCommissioned.hashCode()
    result = 31 * result + iaReadyVersion.hashCode()
    result = 31 * result + (panId?.contentHashCode() ?: 0)
    return result
  }
}
