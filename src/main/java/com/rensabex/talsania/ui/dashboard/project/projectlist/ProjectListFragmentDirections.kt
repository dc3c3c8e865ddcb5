/*
 * Builds the navigation action that opens cloud sync from the project list, optionally carrying
 * project ids as a parcelable array argument. The class can't be instantiated; callers use the
 * companion's toCloudSync, which defaults to no ids.
 */
package com.rensabex.talsania.ui.dashboard.project.projectlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.rensabex.talsania.R
import com.rensabex.talsania.data.models.TalsaNiaId

class ProjectListFragmentDirections private constructor() {
  private data class ToCloudSyncAction(
    val projectIds: Array<TalsaNiaId>?
  ) : NavDirections {
    override val actionId: Int = R.id.to_cloudSync

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The unchecked cast means each TalsaNiaId must be Parcelable at runtime; a null array
            // is stored as null under projectIds.
            result.putParcelableArray("projectIds", this.projectIds as Array<out Parcelable>?)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToCloudSyncAction) return false

        // Arrays are compared by reference here, while hashCode hashes their contents.
        if (projectIds != other.projectIds) return false

        return true
    }

    override fun hashCode(): Int {
        return projectIds?.contentHashCode() ?: 0
    }

    override fun toString(): String = "ToCloudSync(projectIds=${projectIds?.contentToString()})"
}

public companion object {
    public fun toCloudSync(projectIds: Array<TalsaNiaId>? = null): NavDirections =
        ToCloudSyncAction(projectIds)
  }
}
