/*
 * Carries the one required fragment argument, projectId, to and from a Bundle under the key
 * "projectId", which both directions must share. The storage type is decided at runtime:
 * Parcelable is tried first, then Serializable. Any other type makes either method throw
 * UnsupportedOperationException.
 */
package com.rensabex.talsania.ui.cloudsync.syncsingle

import android.os.Bundle
import android.os.Parcelable
import com.rensabex.talsania.data.models.TalsaNiaId
import java.io.Serializable

data class CloudSyncSingleFragmentArgs(
    val projectId: TalsaNiaId
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        // If TalsaNiaId were both Parcelable and Serializable, this branch wins and the id is
        // stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TalsaNiaId::class.java)) {
            result.putParcelable("projectId", this.projectId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TalsaNiaId::class.java)) {
            result.putSerializable("projectId", this.projectId as Serializable)
        } else {
            throw UnsupportedOperationException(TalsaNiaId::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        fun fromBundle(bundle: Bundle): CloudSyncSingleFragmentArgs {
            // The class loader is set first so a Parcelable TalsaNiaId can be unparcelled
            // from the bundle.
            bundle.setClassLoader(CloudSyncSingleFragmentArgs::class.java.classLoader)
            val __projectId : TalsaNiaId?
            if (bundle.containsKey("projectId")) {
                if (Parcelable::class.java.isAssignableFrom(TalsaNiaId::class.java) ||
                        Serializable::class.java.isAssignableFrom(TalsaNiaId::class.java)) {
                    // Reading with get works for either storage form, because the cast only needs
                    // the stored object to be a TalsaNiaId.
                    __projectId = bundle.get("projectId") as TalsaNiaId?
                } else {
                    throw UnsupportedOperationException(TalsaNiaId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is rejected just like a missing key, so
                // the returned args always hold a non-null id.
                if (__projectId == null) {
                    throw IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue")
            }
            return CloudSyncSingleFragmentArgs(__projectId)
        }
    }
}
