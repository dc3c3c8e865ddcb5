/*
 * Reads the project info activity's required projectId extra from a Bundle. fromBundle throws
 * IllegalArgumentException when the key is missing or holds null. It throws
 * UnsupportedOperationException when TalsaNiaId is neither Parcelable nor Serializable. Unlike the
 * fragment's args, this class offers no toBundle.
 */
package com.rensabex.talsania.ui.cloudsync.syncinfo

import android.os.Bundle
import android.os.Parcelable
import com.rensabex.talsania.data.models.TalsaNiaId
import java.io.Serializable

data class ProjectInfoActivityArgs(
    val projectId: TalsaNiaId
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): com.rensabex.talsania.ui.cloudsync.syncinfo.ProjectInfoActivityArgs {
            // The app's class loader lets the Bundle rebuild TalsaNiaId.
            bundle.classLoader = com.rensabex.talsania.ui.cloudsync.syncinfo.ProjectInfoActivityArgs::class.java.classLoader
            val projectId : TalsaNiaId?
            if (bundle.containsKey("projectId")) {
                // TalsaNiaId must be Parcelable or Serializable to be stored in a Bundle at
                // all.
                if (Parcelable::class.java.isAssignableFrom(TalsaNiaId::class.java) ||
                            Serializable::class.java.isAssignableFrom(TalsaNiaId::class.java)) {
                    // A value under this key that is not a TalsaNiaId fails the cast with a
                    // ClassCastException.
                    projectId = bundle.get("projectId") as TalsaNiaId?
                } else {
                    throw UnsupportedOperationException(TalsaNiaId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This check runs only when the key exists, so a stored null gets its own message
                // instead of the missing-key one.
                if (projectId == null) {
                    throw IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.")
                }
            } else {
              // Presence is checked before the type, so a missing key is reported as missing
              // whatever TalsaNiaId implements.
              throw IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue")
            }
            return com.rensabex.talsania.ui.cloudsync.syncinfo.ProjectInfoActivityArgs(projectId)
        }
    }
}
