/*
 * Carries an optional group id, zone id and light address as a Parcelable, with value equality and
 * a hand-written parcel format.
 */
package com.rensabex.talsania.ui.configuration

import android.os.Parcel
import android.os.Parcelable

class ConfigurationArgs(
  val groupId: Long? = null,
  val zoneId: Long? = null,
  val lightAddress: String? = null,
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ConfigurationArgs> = ParcelCreator()
  }

  override fun describeContents(): Int = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ConfigurationArgs) return false

    if (groupId != other.groupId) return false
    if (zoneId != other.zoneId) return false
    if (lightAddress != other.lightAddress) return false

    return true
  }

  override fun hashCode(): Int {
    // Null fields hash as 0, so (null, null, null) gives 0; this agrees with equals, which treats
    // two nulls as equal.
    var result = groupId?.hashCode() ?: 0
    result = 31 * result + (zoneId?.hashCode() ?: 0)
    result = 31 * result + (lightAddress?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ConfigurationArgs(groupId=$groupId, zoneId=$zoneId, lightAddress=$lightAddress)"
  }

  /**
   * Each nullable Long is written as a flag int, 0 for null or 1 followed by the long, and
   * createFromParcel must read the fields in this same order; for example groupId 5 and zoneId
   * null write 1, 5, 0, then the string.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    if (groupId == null) out.writeInt(0) else {
      out.writeInt(1)
      out.writeLong(groupId)
    }
    if (zoneId == null) out.writeInt(0) else {
      out.writeInt(1)
      out.writeLong(zoneId)
    }
    out.writeString(lightAddress)
  }

  class ParcelCreator : Parcelable.Creator<ConfigurationArgs> {
    override fun createFromParcel(parcel: Parcel): ConfigurationArgs = ConfigurationArgs(
        groupId = if (parcel.readInt() == 0) null else parcel.readLong(),
        zoneId = if (parcel.readInt() == 0) null else parcel.readLong(),
        lightAddress = parcel.readString()
    )

    override fun newArray(size: Int): Array<ConfigurationArgs?> = arrayOfNulls(size)
  }
}
