/*
 * Converts a group id, a nullable light address string and a ZoneSelectionType between a data
 * class and an Android Bundle. toBundle and fromBundle share the key names. A bundle written by
 * toBundle always has the groupId and lightAddress keys that fromBundle requires.
 */
package zoneselection

import android.os.Bundle
import android.os.Parcelable
import com.rensabex.talsania.ui.zone.selection.ZoneSelectionType
import java.io.Serializable

data class ZoneSelectionActivityArgs(
    val groupId: Long,
    val lightAddress: String?,
    val zoneSelectionType: ZoneSelectionType
) {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("groupId", groupId)
        // A null address is still stored under its key, so fromBundle's presence check passes and
        // null comes back.
        result.putString("lightAddress", lightAddress)
        // If ZoneSelectionType is neither Parcelable nor Serializable, nothing is written here,
        // and fromBundle later substitutes ZoneSelectionType.DEFAULT.
        if (Parcelable::class.java.isAssignableFrom(ZoneSelectionType::class.java)) {
            result.putParcelable("zoneSelectionType", zoneSelectionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ZoneSelectionType::class.java)) {
            result.putSerializable("zoneSelectionType", zoneSelectionType as Serializable)
        }
        return result
    }

    companion object {
        fun fromBundle(bundle: Bundle): ZoneSelectionActivityArgs {
            bundle.setClassLoader(ZoneSelectionActivityArgs::class.java.classLoader)
            if (!bundle.containsKey("groupId")) {
                throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
            }
            // getLong gives 0 when the stored value is not a Long.
            val groupId = bundle.getLong("groupId")
            if (!bundle.containsKey("lightAddress")) {
                throw IllegalArgumentException("Required argument \"lightAddress\" is missing and does not have an android:defaultValue")
            }
            val lightAddress = bundle.getString("lightAddress")
            val zoneSelectionType: ZoneSelectionType
            if (bundle.containsKey("zoneSelectionType")) {
                if (!Parcelable::class.java.isAssignableFrom(ZoneSelectionType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ZoneSelectionType::class.java)
                ) {
                    throw UnsupportedOperationException(ZoneSelectionType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike lightAddress, a key that is present with a null value is rejected here,
                // and a value of another class fails the cast.
                zoneSelectionType = bundle.get("zoneSelectionType") as ZoneSelectionType?
                    ?: throw IllegalArgumentException("Argument \"zoneSelectionType\" is marked as non-null but was passed a null value.")
            } else {
                // Only this argument is optional, and an absent key falls back to DEFAULT.
                zoneSelectionType = ZoneSelectionType.DEFAULT
            }
            return ZoneSelectionActivityArgs(groupId, lightAddress, zoneSelectionType)
        }
    }
}
