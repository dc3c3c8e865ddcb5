/*
 * Builds the navigation action toward the add-switch screen: create wraps the switch type and
 * either a group id or a zone id in a private NavDirections whose argument bundle is rebuilt on
 * each read.
 */
package com.rensabex.talsania.ui.deviceadd.switches.destination

import android.os.Bundle
import androidx.navigation.NavDirections
import app.resources.ViewIds

abstract class SynoTroDirections {

    companion object {
        fun create(
            switchTypeId: Long,
            groupId: String? = null,
            zoneId: String? = null
        ): NavDirections = ToAddSwitch(switchTypeId, groupId, zoneId)
    }

    private data class ToAddSwitch(
        val switchTypeId: Long,
        val groupId: String?,
        val zoneId: String?
    ) : NavDirections {
        override val actionId: Int = ViewIds.toAddSwitch

        override val arguments: Bundle
            get() {
                val result = Bundle()

                result.putLong("switchTypeId", switchTypeId)
                // A null group or zone id is still stored under its key, so the bundle always
                // holds all three keys.
                result.putString("groupId", groupId)
                result.putString("zoneId", zoneId)

                return result
            }
    }
}
