/*
 * Carries the sync info fragment's one required argument, mode, and moves it into and out of a
 * Bundle under the key "mode". toBundle stores it as Parcelable or Serializable, whichever Args
 * implements, and fromBundle reads it back from the same key. fromBundle throws on a missing key,
 * a stored null, or an Args type that is neither Parcelable nor Serializable.
 */
package com.rensabex.talsania.ui.cloudsync.syncinfo

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

data class CloudSyncInfoFragmentArgs(
    val mode: CloudSyncInfoFragment.Args
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CloudSyncInfoFragment.Args::class.java)) {
            result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CloudSyncInfoFragment.Args::class.java)) {
          result.putSerializable("mode", this.mode as Serializable)
        } else {
          throw UnsupportedOperationException(CloudSyncInfoFragment.Args::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): com.rensabex.talsania.ui.cloudsync.syncinfo.CloudSyncInfoFragmentArgs {
            // The class loader is set before reading so the stored Args value can be rebuilt from
            // the app's classes.
            bundle.classLoader = com.rensabex.talsania.ui.cloudsync.syncinfo.CloudSyncInfoFragmentArgs::class.java.classLoader
            val mode : CloudSyncInfoFragment.Args?
            if (bundle.containsKey("mode")) {
                if (Parcelable::class.java.isAssignableFrom(CloudSyncInfoFragment.Args::class.java) ||
                            Serializable::class.java.isAssignableFrom(CloudSyncInfoFragment.Args::class.java)) {
                    // bundle.get returns whatever was stored; a value of another type fails this
                    // cast with a ClassCastException.
                    mode = bundle.get("mode") as CloudSyncInfoFragment.Args?
                } else {
                    throw UnsupportedOperationException(CloudSyncInfoFragment.Args::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected like a missing key, with its
                // own message.
                if (mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
            } else {
              throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            return com.rensabex.talsania.ui.cloudsync.syncinfo.CloudSyncInfoFragmentArgs(mode)
        }
    }
}
