package addzone

import android.os.Bundle

/**
 * The add-zone screens' argument: the group the zone is made in. ZoneNavigator writes it; the
 * shared view model reads the group's id as projectId, the light-selection step as id.
 */
data class ZoneArgs(val id: Long) {
    val projectId: Long get() = id

    fun toBundle(): Bundle = Bundle().apply { putLong("groupId", id) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ZoneArgs = ZoneArgs(bundle.getLong("groupId"))
    }
}
