/*
 * Builds the NavDirections that lead to the cloud sync info screen. create wraps the chosen Args
 * in a private data class. Its action id targets that destination, and its arguments bundle stores
 * the mode under the key "mode".
 */
package com.rensabex.talsania.ui.cloudsync.syncall

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.rensabex.talsania.ui.cloudsync.syncinfo.CloudSyncInfoFragment
import java.io.Serializable
import app.resources.ViewIds

abstract class CloudSyncInfoNavigation {
    companion object Factory {
        fun create(mode: CloudSyncInfoFragment.Args): NavDirections = ToCloudSyncInfoFragment(mode)
    }

    private data class ToCloudSyncInfoFragment(val mode: CloudSyncInfoFragment.Args) : NavDirections {
        override val actionId: Int = ViewIds.toCloudSyncInfoFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The declared Args type is checked, not the instance, and Parcelable is tried
                // before Serializable. If neither applies, every read of arguments throws.
                if (Parcelable::class.java.isAssignableFrom(CloudSyncInfoFragment.Args::class.java)) {
                    result.putParcelable("mode", this.mode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CloudSyncInfoFragment.Args::class.java)) {
                    result.putSerializable("mode", this.mode as Serializable)
                } else {
                    throw UnsupportedOperationException("${CloudSyncInfoFragment.Args::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
